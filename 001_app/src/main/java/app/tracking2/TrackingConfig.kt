/*
 * Holds the build and user settings that tracking needs and derives platform-specific values from
 * them. getTrackingPlatform, getDeviceType, getAppKey and getAppName each switch on buildType. In
 * the FireTV branch, the first two also check Build.MODEL through ModelMatcher, so their results
 * depend on the device at call time.
 */
package app.tracking2

import android.os.Build
import app.model.ModelMatcher
import de.dradefen.dalletec.tracking.events.DevicePlatform
import de.dradefen.dalletec.tracking.events.DistributionChannel

data class TrackingConfig(
    val isDebugMode: Boolean,
    val versionName: String,
    val buildType: DevicePlatform,
    val clientManufacturerId: Int,
    val pianoSiteID: Int,
    val isDoNotTrack: Boolean,
    val playerVersion: String,
    val appBuild: String,
    val useDebugPianoEndpoint: Boolean,
    val timeStampWhenDebugPianoEndpointWasEnabled: String,
    val trackingErrorHandler: (Throwable) -> Unit,
) {

    /**
     * Tests only the text before the first hyphen: "a7.1-beta" gives true, while "7.1-a" gives
     * false.
     */
    private val isAlphaVersion
        get() = this.versionName.split("-")[0].startsWith("a")

    fun getTrackingPlatform(): DistributionChannel {
        return when (this.buildType) {
            // Only Mobile depends on isAlphaVersion, and a build whose name is alpha-style reports
            // AmazonMobile.
            DevicePlatform.Mobile -> if (isAlphaVersion) {
                DistributionChannel.AmazonMobile
            } else {
                DistributionChannel.GooglePlayMobile
            }
            DevicePlatform.AndroidTV -> DistributionChannel.AndroidTV
            DevicePlatform.FireTV -> if (ModelMatcher.isAftModel(Build.MODEL)) {
                DistributionChannel.FireTVAuto
            } else {
                DistributionChannel.FireTV
            }
        }
    }

    /**
     * Returns a fixed code for each platform. For FireTV, the code depends on the same
     * ModelMatcher check as getTrackingPlatform, so the two results agree on any one device.
     */
    fun getDeviceType(): Int {
        return when (this.buildType) {
            DevicePlatform.Mobile -> 3
            DevicePlatform.AndroidTV -> 4
            DevicePlatform.FireTV -> if (ModelMatcher.isAftModel(Build.MODEL)) {
                29
            } else {
                12
            }
        }
    }

    fun getAppKey(): String {
        return when (this.buildType) {
            DevicePlatform.Mobile -> "<APP_ID_MOBILE>"
            DevicePlatform.AndroidTV -> "<APP_ID_ANDROID_TV>"
            DevicePlatform.FireTV -> "<APP_ID_FIRE_TV>"
        }
    }

    fun getAppName(): String {
        return when (this.buildType) {
            DevicePlatform.Mobile -> "Example Media Android"
            DevicePlatform.AndroidTV -> "Example Media Android TV"
            DevicePlatform.FireTV -> "Example Media Fire TV"
        }
    }

    companion object {}
}
