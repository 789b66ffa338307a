package app.config3

import com.google.firebase.Firebase
import app.remoteconfig.remoteConfig
import app.remoteconfig.remoteConfigSettings
import app.resources.ResourceStyles

/**
 * RemoteConfig implementation for onboarding feature control.
 */
class RemoteOnboardingConfig : RemoteConfigProvider {

    override fun isOnboardingEnabled(): Boolean =
        Firebase.remoteConfig().getBoolean("onboarding_enabled")

    override fun initialize(enabled: Boolean) {
        Firebase.remoteConfig().apply {
            setConfigSettingsAsync(remoteConfigSettings {
                // The settings block always runs, but only development mode sets a zero fetch interval.
                if (enabled) {
                    setMinimumFetchIntervalInSeconds(0)
                }
            })

            // Defaults come from ResourceStyles.defaultStyle on every call, whatever the mode.
            setDefaultsAsync(ResourceStyles.defaultStyle)

            fetchAndActivate()
        }
    }
}
