package app.config3

import com.google.firebase.Firebase
import app.remoteconfig.remoteConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class RemoteOnboardingConfigTest {

    @Test
    fun initializeLoadsInAppDefaultsAndUnknownKeysFallBack() {
        val config = RemoteOnboardingConfig()
        config.initialize(false)

        assertTrue(config.isOnboardingEnabled())
        assertEquals(0L, Firebase.remoteConfig().getLong("no_such_key"))
    }
}
