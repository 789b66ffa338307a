package app.onboarding

import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.tracking2.TrackingConfig
import app.update2.AppVersionSaver
import de.dradefen.dalletec.tracking.events.DevicePlatform
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Finishing the onboarding remembers the app version it was shown in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class OnboardingViewModelTest {

    @Test
    fun finishingStoresTheShownVersion() {
        val prefs = ApplicationProvider.getApplicationContext<Context>().getSharedPreferences("settings", 0)
        val config = TrackingConfig(false, "11.8.1", DevicePlatform.Mobile, 0, 1, false, "7.1.1", "469", false, "", {})

        OnboardingViewModel(AppVersionSaver(prefs, config)).markOnboardingShown()

        val deadline = System.currentTimeMillis() + 5000
        while (prefs.getString("onboarding_shown_version", null) == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertEquals("11.8.1", prefs.getString("onboarding_shown_version", null))
    }
}
