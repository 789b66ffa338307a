/*
 * Gives each store target a web prefix and an app-store scheme prefix. marketLink and webLink
 * simply append a package name to the chosen prefix, adding no separator or encoding, so the
 * package name must be passed exactly as the store expects it.
 */
package app.store2

enum class StoreTarget(private val webUrlPrefix: String, private val marketUrlPrefix: String) {
    AUTOMOTIVE(
        webUrlPrefix = "TODO",
        marketUrlPrefix = "TODO"
    ),
    GOOGLE_PLAY(
        webUrlPrefix = "https://play.google.com/store/apps/details?id=",
        marketUrlPrefix = "market://details?id="
    ),
    AMAZON(
        webUrlPrefix = "https://www.amazon.com/gp/mas/dl/android?id=",
        marketUrlPrefix = "amzn://apps/android?p="
    );

    fun marketLink(packageName: String): String {
        return marketUrlPrefix + packageName
    }

    fun webLink(packageName: String): String {
        return webUrlPrefix + packageName
    }
}
