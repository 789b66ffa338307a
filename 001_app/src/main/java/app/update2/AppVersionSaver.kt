/*
 * Writes the current version name from TrackingConfig to the settings preferences under
 * onboarding_shown_version. The write runs on the IO dispatcher, away from the suspending caller's
 * thread.
 */
package app.update2

import android.content.SharedPreferences
import app.injection.Settings
import app.tracking2.TrackingConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import javax.inject.Inject

/** Remembers the app version in which the onboarding was last shown. */
class AppVersionSaver @Inject constructor(
    @Settings private val preferences: SharedPreferences,
    private val trackingConfig: TrackingConfig,
) {
    suspend fun storeVersionName() = withContext(Dispatchers.IO) {
        preferences.edit().putString("onboarding_shown_version", trackingConfig.versionName).apply()
    }
}
