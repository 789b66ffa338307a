/*
 * Stores an ApiOrigin's ordinal as the debug preference rest_api_server, then checks that a client
 * built by NetworkClientFactory takes its base URL from that origin. A set
 * EndpointConfig.localBaseUrl then overrides both the API and accounts URLs. The test changes
 * global state (AppEnvironment.environment, EndpointConfig.localBaseUrl, WorkManager), so reset
 * restores it after each test.
 */
package app.config2

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.api.ApiAuthToken
import app.config2.EndpointConfig.ApiOrigin
import app.config3.AppEnvironment
import app.network2.NetworkClientFactory
import app.store2.BuildInfo
import app.store2.ClientType
import app.store2.StoreTarget
import buildinfo.BuildInfoProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The debug setting rest_api_server chooses the origin whose URLs the network settings get; the local setting points them at this machine. */
@RunWith(RobolectricTestRunner::class)
@Config(application = de.dradefen.dalletec.DalleTecApp::class)
class EndpointConfigTest {

    @After
    fun reset() {
        // These are static, so without this they would carry over into later tests in the same
        // JVM.
        AppEnvironment.environment = ApiOrigin.LIVE
        EndpointConfig.localBaseUrl = null
        de.dradefen.dalletec.resetWorkManager()
    }

    @Test
    fun restApiServerSettingChoosesTheOriginAndLocalSettingPointsItHere() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val debug = object : BuildInfoProvider {
            override val buildInfo = BuildInfo("11.8.1", 1, true, ClientType.MT_MOBILE, "x", StoreTarget.GOOGLE_PLAY)
        }
        // The origin is saved as its ordinal, so reordering ApiOrigin's constants changes which
        // origin a stored setting selects.
        context.getSharedPreferences("debug", Context.MODE_PRIVATE).edit().putInt("rest_api_server", ApiOrigin.TEST_ORIGIN.ordinal).commit()

        val test = NetworkClientFactory().createClient(context, debug, ApiAuthToken("token"))
        assertEquals("https://api-origin-test.dalletec.de/", test.ardBaseUrl)
        assertEquals("token", test.testAuthenticationHeader)

        // Set after the first client was built, so only clients created from here on use it.
        EndpointConfig.localBaseUrl = "http://localhost:8080/"
        val local = NetworkClientFactory().createClient(context, debug, ApiAuthToken("token"))
        assertEquals("http://localhost:8080/", local.ardBaseUrl)
        assertEquals("http://localhost:8080/", local.accountsBaseUrl)
    }
}
