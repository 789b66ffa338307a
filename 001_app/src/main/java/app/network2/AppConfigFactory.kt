/*
 * Hilt module that supplies one app-wide TrackingConfig, built from the build info, the current
 * AppEnvironment, the user's tracking preference and the debug server settings. Tracking is turned
 * off when verbose logging is on or when the user preference is false. If the preference has never
 * been set, it counts as true. Tracking errors go to the composite logger.
 */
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
import buildinfo.BuildInfoProvider
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
class AppConfigFactory {

    /**
     * Picks the site ID. Release builds ignore the origin and always use one fixed ID. Debug
     * builds give both DEV origins one ID and all other origins another.
     */
    private fun environmentId(origin: EndpointConfig.ApiOrigin, isDebug: Boolean): Int {
        // The when is the value of the else branch, so it must cover every ApiOrigin. Adding a new
        // origin will not compile until it is mapped here.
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

    @Provides
    @Singleton
    fun createConfig(
        @ApplicationContext context: Context,
        preferences: SharedPreferences,
        buildInfoProvider: BuildInfoProvider
    ) : TrackingConfig {
        // AppEnvironment.instance.environment is read without depending on NetworkConfig. In debug
        // builds, NetworkClientFactory.createClient is what sets it from ServerConfig.
        val buildInfo = buildInfoProvider.buildInfo

        // When no debug-endpoint timestamp is stored, an empty string is passed instead. The
        // fourth constructor argument is given by position, not by name.
        return TrackingConfig(
            isDebugMode = buildInfo.isDebug,
            versionName = buildInfo.versionName,
            buildType = DevicePlatform.Mobile,
            0,
            pianoSiteID = environmentId(AppEnvironment.instance.environment, buildInfo.isDebug),
            isDoNotTrack = AppEnvironment.instance.isVerboseLogging
                    || !preferences.getBoolean(context.getString(StringResources.trackingPreferenceKey), true),
            playerVersion = "7.1.1",
            appBuild = buildInfo.versionCode.toString(),
            useDebugPianoEndpoint = ServerConfig.isPianoEndpointEnabled(context),
            timeStampWhenDebugPianoEndpointWasEnabled = ServerConfig.getPianoEnabledTimestamp(context) ?: "",
            trackingErrorHandler = {
                Logs.compositeLogger.logException(it)
            }
        )
    }
}
