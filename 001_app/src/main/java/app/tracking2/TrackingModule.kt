/*
 * Provides the tracking graph for the app-wide Hilt component, and TrackingConfig steers its
 * choices. The event tracker and the video tracker each have an "empty" and an "impl" binding, and
 * a @Singleton selector picks one of them through a Provider, so only the chosen variant is built.
 * On the impl side, PianoAnalytics feeds PianoTracker, which backs both PianoEventTracker and
 * PianoTrackerAdapter. Debug mode also switches the tracking logger, and together with
 * useDebugPianoEndpoint it switches the Piano host.
 */
package app.tracking2

import android.content.Context
import android.os.Build
import app.path.PianoAnalytics
import app.path.PianoAnalyticsConfigBuilder
import de.dradefen.dalletec.tracking.events.PianoEventTracker
import de.dradefen.dalletec.tracking.events.PianoTracker
import app.tracking3.NielsenVideoTracker
import app.tracking3.PianoTrackerAdapter
import app.tracking3.TrackerHolder
import javax.inject.Named
import javax.inject.Provider
import javax.inject.Singleton
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import app.analytics.ClientInfo
import app.analytics.PageType
import logging.Logger2
import logging.Logs
import de.dradefen.dalletec.tracking.TrackingErrorLogger
import de.dradefen.dalletec.tracking.events.EventTracker

@Module
@InstallIn(SingletonComponent::class)
class TrackingModule {

    /**
     * The debug host needs both flags, so a release build with useDebugPianoEndpoint set still
     * gets "image.media.example".
     */
    private fun resolveTrackingHost(trackingConfig: TrackingConfig): String {
        return if (
            trackingConfig.isDebugMode &&
            trackingConfig.useDebugPianoEndpoint
        ) {
            "tm.media.example"
        } else {
            "image.media.example"
        }
    }

    /**
     * This binding is unscoped, so each injection builds a new PianoEventTracker with a null
     * tracker; selectEventTracker is what keeps a single one.
     */
    @Provides
    @Named("empty")
    fun createEmptyEventTracker(): PianoEventTracker {
        return PianoEventTracker(null)
    }

    @Provides
    @Named("empty")
    fun createVideoTrackerGroup(): TrackerHolder {
        return TrackerHolder()
    }

    /**
     * Injecting Providers instead of instances defers construction, so under do-not-track this
     * method never calls into the Piano chain behind the impl binding.
     */
    @Provides
    @Singleton
    fun selectEventTracker(
        trackingConfig: TrackingConfig,
        @Named("empty") eventTrackerEmpty: Provider<PianoEventTracker>,
        @Named("impl") eventTrackerImpl: Provider<PianoEventTracker>
    ): PianoEventTracker {
        return if (trackingConfig.isDoNotTrack) {
            eventTrackerEmpty.get()!!
        } else {
            eventTrackerImpl.get()!!
        }
    }

    @Provides
    @Named("impl")
    fun createPianoEventTracker(pianoTracker: PianoTracker, trackingConfig: TrackingConfig): PianoEventTracker {
        // Repeats the do-not-track check so that the impl binding passes a null tracker even when
        // it is injected directly by name.
        val tracker = if (trackingConfig.isDoNotTrack) null else pianoTracker
        return PianoEventTracker(tracker)
    }

    @Provides
    @Named("impl")
    fun createCompositeVideoTracker(
        nielsenTracker: NielsenVideoTracker,
        pianoTracker: PianoTrackerAdapter,
        trackingConfig: TrackingConfig
    ): TrackerHolder {
        val holder = TrackerHolder()
        // Under do-not-track the holder is returned with no trackers set, which is the same state
        // the empty binding produces.
        if (!trackingConfig.isDoNotTrack) {
            holder.setNielsenVideoTracker(nielsenTracker)
            holder.setPianoVideoTracker(pianoTracker)
        }
        return holder
    }

    @Provides
    @Singleton
    fun createNielsenVideoTracker(
        @ApplicationContext applicationContext: Context,
        trackingConfig: TrackingConfig,
    ): NielsenVideoTracker {
        // The app key and app name follow buildType alone, so a FireTV build gets the FireTV key
        // whatever the device model is.
        return NielsenVideoTracker(
            applicationContext,
            trackingConfig.isDebugMode,
            trackingConfig.versionName,
            trackingConfig.getAppKey(),
            trackingConfig.getAppName(),
        )
    }

    @Suppress("HardCodedStringLiteral")
    @Provides
    @Singleton
    fun createPianoAnalytics(@ApplicationContext applicationContext: Context, trackingConfig: TrackingConfig): PianoAnalytics {
        // The host comes from resolveTrackingHost and the site ID from config.
        // ClientInfo.current() is read only once, when this singleton is first built.
        val pianoConfiguration = PianoAnalyticsConfigBuilder(
            resolveTrackingHost(trackingConfig),
            trackingConfig.pianoSiteID,
            "",
            ClientInfo.current(),
            PageType.CUSTOM,
        ).build()
        return PianoAnalytics.getInstance(applicationContext, pianoConfiguration)
    }

    @Provides
    @Singleton
    fun createPianoTracker(
        @ApplicationContext applicationContext: Context,
        pianoAnalytics: PianoAnalytics,
        @Named("tracking") logger: Logger2,
        trackingConfig: TrackingConfig
    ): PianoTracker {
        // Device details are read from Build at construction. The tracker gets its own private
        // "tracking" SharedPreferences file and the config's trackingErrorHandler.
        return PianoTracker(
            applicationContext,
            pianoAnalytics,
            logger,
            trackingConfig.getDeviceType(),
            Build.MANUFACTURER,
            Build.PRODUCT,
            Build.MODEL,
            trackingConfig.versionName,
            trackingConfig.playerVersion,
            trackingConfig.getTrackingPlatform(),
            applicationContext.getSharedPreferences("tracking", Context.MODE_PRIVATE),
            trackingConfig.appBuild,
            trackingConfig.useDebugPianoEndpoint,
            trackingConfig.timeStampWhenDebugPianoEndpointWasEnabled,
            trackingConfig.trackingErrorHandler
        )
    }

    /**
     * This binding is unscoped, so each injection gets a new adapter, but every one of them wraps
     * the single PianoTracker.
     */
    @Provides
    fun createPianoVideoTracker(pianoTracker: PianoTracker): PianoTrackerAdapter {
        return PianoTrackerAdapter(pianoTracker)
    }

    @Provides
    @Named("tracking")
    fun createLogger(trackingConfig: TrackingConfig): Logger2 {
        // Debug builds log tracking through the composite logger; other builds get the no-op
        // logger, which PianoTracker then receives as well.
        return if (trackingConfig.isDebugMode) {
            Logs.compositeLogger
        } else {
            Logs.noopLogger
        }
    }

    @Provides
    @Singleton
    fun selectVideoTracker(
        trackingConfig: TrackingConfig,
        @Named("empty") videoTrackerEmpty: Provider<TrackerHolder>,
        @Named("impl") videoTrackerImpl: Provider<TrackerHolder>
    ): TrackerHolder {
        // Uses the same lazy selection as selectEventTracker, and keeps the chosen holder for the
        // app's lifetime.
        return if (trackingConfig.isDoNotTrack) {
            videoTrackerEmpty.get()!!
        } else {
            videoTrackerImpl.get()!!
        }
    }

    /** The search and A-Z pages' tab events; errors of a tracker go to the app's log. */
    @Provides
    @Singleton
    fun provideEventTracker(): EventTracker = EventTracker(object : TrackingErrorLogger {
        override fun log(exception: Exception) {
            Logs.logException(exception)
        }
    })
}
