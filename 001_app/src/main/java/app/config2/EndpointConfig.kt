package app.config2

/**
 * The API origins (servers) the app can talk to and the base URLs and client ids of each.
 * [localBaseUrl], when set (or given as the system property "endpoint.local"), points every base
 * URL at one local server, e.g. the stand-in backend in stubs/.
 */
object EndpointConfig {

    /** The order is the stored index of the debug setting "rest_api_server". */
    enum class ApiOrigin(val label: String, val apiHost: String) {
        LIVE("live", "api"),
        DEV("dev", "api-dev"),
        DEV_ORIGIN("dev-origin", "api-origin-dev"),
        TEST("test", "api-test"),
        TEST_ORIGIN("test-origin", "api-origin-test"),
        BETA("beta", "api-beta"),
    }

    /** The stages under their environment names. */
    object Environment {
        val LIVE = ApiOrigin.LIVE
        val BETA = ApiOrigin.BETA
    }

    private const val ACCOUNTS_URL = "https://accounts.mediaportal.example/"

    private const val CLIENT_ID = "API_KEY_PLACEHOLDER"

    @JvmStatic
    var localBaseUrl: String? = System.getProperty("endpoint.local")

    @JvmStatic
    fun getApiUrl(origin: ApiOrigin): String = localBaseUrl ?: "https://${origin.apiHost}.dalletec.de/"

    @JvmStatic
    fun getAccountsUrl(origin: ApiOrigin): String = localBaseUrl ?: ACCOUNTS_URL

    @JvmStatic
    fun getClientId(origin: ApiOrigin): String = CLIENT_ID

    @JvmStatic
    fun isTestEnvironment(origin: ApiOrigin): Boolean =
        origin != ApiOrigin.LIVE && origin != ApiOrigin.BETA

    @JvmStatic
    fun isAccountsLink(link: String): Boolean = link.startsWith(ACCOUNTS_URL)
}
