package app.config3

import androidx.test.core.app.ApplicationProvider
import app.remoteconfig.remoteConfig
import com.google.firebase.Firebase
import de.dradefen.dalletec.DalleTecApp
import de.dradefen.dalletec.resetWorkManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The app's start loads the in-app remote config defaults; keys without one read false / 0. */
@RunWith(RobolectricTestRunner::class)
@Config(application = DalleTecApp::class)
class RemoteOnboardingConfigTest {

    @After
    fun reset() = resetWorkManager()

    @Test
    fun startLoadsTheInAppDefaultsAndUnknownKeysFallBack() {
        val app = ApplicationProvider.getApplicationContext<DalleTecApp>()

        assertTrue(app.remoteConfigProvider.isOnboardingEnabled())
        assertEquals(0L, Firebase.remoteConfig().getLong("no_such_key"))
    }
}
