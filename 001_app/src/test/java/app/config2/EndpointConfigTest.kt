package app.config2

import app.config2.EndpointConfig.ApiOrigin
import app.config3.AppEnvironment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class EndpointConfigTest {

    @After
    fun reset() {
        AppEnvironment.environment = ApiOrigin.LIVE
        EndpointConfig.localBaseUrl = null
    }

    @Test
    fun chosenOriginGivesItsServersAndLocalSettingPointsAllUrlsAtIt() {
        assertEquals("https://api.dalletec.de/", EndpointConfig.getApiUrl(AppEnvironment.environment))
        assertFalse(AppEnvironment.isNonProduction)

        AppEnvironment.environment = ApiOrigin.TEST_ORIGIN
        assertEquals("https://api-origin-test.dalletec.de/", EndpointConfig.getApiUrl(AppEnvironment.instance.environment))
        assertTrue(AppEnvironment.isNonProduction)
        assertTrue(EndpointConfig.isTestEnvironment(AppEnvironment.currentStage))

        EndpointConfig.localBaseUrl = "http://127.0.0.1:8080/"
        assertEquals("http://127.0.0.1:8080/", EndpointConfig.getApiUrl(AppEnvironment.environment))
        assertEquals("http://127.0.0.1:8080/", EndpointConfig.getAccountsUrl(AppEnvironment.environment))
    }
}
