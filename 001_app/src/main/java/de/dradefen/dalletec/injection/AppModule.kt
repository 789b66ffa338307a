/*
 * Supplies app-wide objects built from a Context and a user agent string: preferences, resource
 * access, an idling resource, an error logger, and the event and video tracking stacks. Two
 * ATInternet Tracker instances feed ATITracker and ATIVideoTracker, and the singleton ATITracker
 * is shared by both the event and the video composite trackers. Each composite tracker decides
 * whether any backend is attached only once, when it is first built. That decision comes from the
 * tracking flag in the named settings preferences and from DebugConfig.UI_TESTING.
 */
package de.dradefen.dalletec.injection

import android.content.Context
import android.content.SharedPreferences
import androidx.preference.PreferenceManager
import com.atinternet.tracker.ATInternet
import com.atinternet.tracker.Tracker
import dagger.Module
import dagger.Provides
import de.fennevik.core.common.idlingresource.MutableIdlingResource
import de.fennevik.core.common.idlingresource.NoOpIdlingResource
import de.fennevik.core.common.resources.ContextResourceProvider
import de.fennevik.core.common.resources.ResourceProvider
import de.dradefen.dalletec.R
import de.dradefen.dalletec.preferences.AppPreferences
import de.dradefen.dalletec.tracking.TrackingErrorLogger
import de.dradefen.dalletec.tracking.events.ATITracker
import de.dradefen.dalletec.tracking.events.EventTracker
import de.dradefen.dalletec.tracking.events.SZMTracker
import de.dradefen.dalletec.tracking.video.ATIVideoTracker
import de.dradefen.dalletec.tracking.video.NielsenVideoTracker
import de.dradefen.dalletec.tracking.video.VideoTracker
import de.dradefen.dalletec.utils.CrashlyticsLogger
import de.dradefen.dalletec.utils.DebugConfig
import de.dradefen.dalletec.workers.ContentSyncManager
import javax.inject.Named
import javax.inject.Singleton

@Module
class AppModule(
        private val context: Context,
        private val userAgent: String
) {

    /**
     * Unscoped, so every injection point gets a fresh ContentSyncManager.
     */
    @Provides
    fun provideContentSyncManager(): ContentSyncManager = ContentSyncManager()

    @Provides
    fun provideResourceProvider(): ResourceProvider = ContextResourceProvider(this.context)

    @Provides
    fun provideAppPreferences(
            resourceProvider: ResourceProvider,
            @Named(PREFERENCES_SETTINGS) sharedPreferences: SharedPreferences
    ): AppPreferences = AppPreferences(resourceProvider, sharedPreferences)

    /**
     * Qualified with PREFERENCES_SETTINGS. Consumers must request the same Named value, as the
     * tracker providers below do, or Dagger finds no binding.
     */
    @Provides
    @Named(PREFERENCES_SETTINGS)
    fun provideSettingsSharedPreferences(): SharedPreferences =
            PreferenceManager.getDefaultSharedPreferences(this.context)

    @Provides
    @Singleton
    fun provideIdlingResource(): MutableIdlingResource = NoOpIdlingResource(IDLING_RESOURCE)

    @Provides
    @Singleton
    fun provideTrackingErroLogger(): TrackingErrorLogger = CrashlyticsLogger()

    /**
     * The return type is inferred as ATITracker, and this singleton is injected again into both
     * provideVideoTracker and provideEventTrackingManager.
     */
    @Provides
    @Singleton
    fun provideATIEventTracker(
            @Named("atiEventTracker") tracker: Tracker
    ) = ATITracker(tracker, userAgent)

    @Provides
    @Singleton
    fun provideVideoTracker(
            @Named(PREFERENCES_SETTINGS) preferences: SharedPreferences,
            @Named("atiVideoTracker") atiTracker: Tracker, atiEventTracker: ATITracker,
            errorLogger: TrackingErrorLogger
    ): VideoTracker {
        val tracker = VideoTracker(errorLogger)
        // The tracking flag defaults to true when it was never stored. Because the result is
        // Singleton, a later change to the flag does not add or remove backends from this
        // instance. With tracking off or UI testing on, an empty VideoTracker is returned.
        if (preferences.getBoolean(
                        context.getString(R.string.settings_tracking),
                        true
                ) && !DebugConfig.UI_TESTING
        ) {
            // nielsenAppId and nielsenAppName are declared further down, but their initializers
            // run at construction, before any provider method can be called.
            tracker.addTracker(
                    NielsenVideoTracker(
                            context,
                            false,
                            "7.5.9",
                            nielsenAppId,
                            nielsenAppName
                    )
            )
            tracker.addTracker(ATIVideoTracker(atiTracker, atiEventTracker, 59))
        }
        return tracker
    }

    @Provides
    @Singleton
    fun provideSZMTracker(): SZMTracker {
        return SZMTracker(this.context, false)
    }

    /**
     * The anonymous HashMap subclass fills the configuration in its init block. This config and
     * the video one differ only in the tracker name and the hashUserId flag.
     */
    @Provides
    @Named("atiEventTracker")
    @Singleton
    fun provideATIEventTrackerInstance(): Tracker = ATInternet.getInstance().getTracker("events", object : HashMap<String, Any>() {
        init {
            put("logSSL", "logs1242")
            put("domain", "xiti.com")
            put("pixelPath", "/hit.xiti")
            put("site", getATISiteID())
            put("secure", true)
            put("identifier", "androidId")
            put("enableCrashDetection", false)
            put("storage", "required")
            put("hashUserId", false)
            put("persistIdentifiedVisitor", true)
            put("tvtURL", "")
            put("tvtVisitDuration", 10)
            put("campaignLastPersistence", false)
            put("campaignLifetime", 30)
            put("sessionBackgroundDuration", 60)
        }
    })

    /**
     * The Named value must match the one requested in provideVideoTracker, and Singleton ensures
     * the video tracker always receives this same Tracker.
     */
    @Provides
    @Named("atiVideoTracker")
    @Singleton
    fun provideATIVideoTrackerInstance(): Tracker =
            ATInternet.getInstance().getTracker("video", object : HashMap<String, Any>() {
                init {
                    put("logSSL", "logs1242")
                    put("domain", "xiti.com")
                    put("pixelPath", "/hit.xiti")

                    put("site", getATISiteID())

                    put("secure", true)
                    put("identifier", "androidId")
                    put("enableCrashDetection", false)
                    put("storage", "required")
                    put("hashUserId", true)
                    put("persistIdentifiedVisitor", true)
                    put("tvtURL", "")
                    put("tvtVisitDuration", 10)
                    put("campaignLastPersistence", false)
                    put("campaignLifetime", 30)
                    put("sessionBackgroundDuration", 60)
                }
            })

    @Provides
    @Singleton
    fun provideEventTrackingManager(
            atiTracker: ATITracker,
            szmTracker: SZMTracker,
            errorLogger: TrackingErrorLogger,
            @Named(PREFERENCES_SETTINGS) preferences: SharedPreferences
    ): EventTracker {
        val tracker = EventTracker(errorLogger = errorLogger)

        // Same gate as provideVideoTracker: with tracking disabled or UI testing on, the returned
        // EventTracker holds no backends.
        if (preferences.getBoolean(
                        context.getString(R.string.settings_tracking),
                        true
                ) && !DebugConfig.UI_TESTING
        ) {
            tracker.addTracker(atiTracker)
            tracker.addTracker(szmTracker)
        }

        return tracker
    }

    /**
     * Qualifier strings shared by the providers above. Since every binding and request uses these
     * constants, changing one value changes all matching Named pairs together.
     */
    companion object {
        const val IDLING_RESOURCE = "idlingresource"
        const val PREFERENCES_SETTINGS = "settings"
    }

    private val nielsenAppId = "NIELSEN_APP_ID_PLACEHOLDER"

    private val nielsenAppName = "ARD Mediathek Android"

    /**
     * Called from both tracker configs, so the two always carry the same site value.
     */
    fun getATISiteID() = 511893
}
