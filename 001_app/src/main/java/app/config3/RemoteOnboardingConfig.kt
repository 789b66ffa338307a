package app.config3

import app.firebase.FirebaseEntryPoint
import app.remoteconfig.remoteConfig
import app.remoteconfig.remoteConfigSettings
import app.resources.ResourceStyles

/**
 * RemoteConfig implementation for onboarding feature control.
 */
class RemoteOnboardingConfig : RemoteConfigProvider {

    override fun isOnboardingEnabled(): Boolean =
        FirebaseEntryPoint.remoteConfig().getBoolean("onboarding_enabled")

    override fun setDevelopmentMode(enabled: Boolean) {
        FirebaseEntryPoint.remoteConfig().apply {
            setConfigSettingsAsync(remoteConfigSettings {
                // The settings block always runs, but only development mode calls d(0).
                if (enabled) {
                    d(0)
                }
            })

            // Defaults come from ResourceStyles.defaultStyle on every call, whatever the mode.
            setDefaultsAsync(ResourceStyles.defaultStyle)

            j()
        }
    }
}
