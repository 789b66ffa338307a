package app.network2

import android.content.Context
import android.content.SharedPreferences
import app.config2.EndpointConfig
import app.config3.AppEnvironment
import app.player.ServerConfig
import app.tracking2.TrackingConfig
import de.dradefen.dalletec.tracking.events.DevicePlatform
import logging.Logs
import res.StringResources
import app.build.BuildInfoProvider

class AppConfigFactory {

    /**
     * Release builds always get one id whatever the origin. Debug builds share one id for DEV and
     * DEV_ORIGIN and another for every other origin.
     */
    private fun environmentId(origin: EndpointConfig.ApiOrigin, isDebug: Boolean): Int {
        return if (!isDebug) return 634408 else {
            when (origin) {
                EndpointConfig.ApiOrigin.DEV -> 632723
                EndpointConfig.ApiOrigin.DEV_ORIGIN -> 632723
                EndpointConfig.ApiOrigin.BETA -> 634407
                EndpointConfig.ApiOrigin.LIVE -> 634407
                EndpointConfig.ApiOrigin.TEST -> 634407
                EndpointConfig.ApiOrigin.TEST_ORIGIN -> 634407
            }
        }
    }

    fun createConfig(
        context: Context,
        preferences: SharedPreferences,
        buildInfoProvider: BuildInfoProvider
    ) : TrackingConfig {
        val buildInfo = buildInfoProvider.getBuildInfo()

        return TrackingConfig(
            isDebug = buildInfo.isDebug,
            appVersion = buildInfo.versionName,
            devicePlatform = DevicePlatform.Mobile,
            0,
            environmentId = environmentId(AppEnvironment.instance.environment, buildInfo.isDebug),
            isTrackingEnabled = AppEnvironment.instance.isVerboseLogging
                    || !preferences.getBoolean(context.getString(StringResources.trackingPreferenceKey), true),
            analyticsLibraryVersionName = "7.1.1",
            analyticsLibraryVersionCode = buildInfo.versionCode.toString(),
            isPianoEnabled = ServerConfig.isPianoEndpointEnabled(context),
            pianoEnabledTimestamp = ServerConfig.getPianoEnabledTimestamp(context) ?: "",
            onException = {
                Logs.compositeLogger.logException(it)
            }
        )
    }
}
