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
import javax.inject.Provider
import app.analytics.ClientInfo
import app.analytics.PageType
import logging.Logger2
import logging.Logs

class TrackingModule {

    /**
     * Both flags are required. useDebugPianoEndpoint alone in a non-debug build still sends to the
     * regular host, although PianoTracker still receives the raw flag.
     */
    private fun resolveTrackingHost(trackingConfig: TrackingConfig): String {
        return if (
            trackingConfig.debugMode &&
            trackingConfig.useDebugPianoEndpoint
        ) {
            "tm.media.example"
        } else {
            "image.media.example"
        }
    }

    /**
     * Wraps a null tracker. This is the variant chosen when doNotTrack is set.
     */
    fun createEmptyEventTracker(): PianoEventTracker {
        return PianoEventTracker(null)
    }

    fun createVideoTrackerGroup(): TrackerHolder {
        return TrackerHolder()
    }

    fun selectEventTracker(
        trackingConfig: TrackingConfig,
        eventTrackerEmpty: Provider<PianoEventTracker>,
        eventTrackerImpl: Provider<PianoEventTracker>
    ): PianoEventTracker {
        // Each provider's get() must not return null here, or !! throws NullPointerException.
        return if (trackingConfig.doNotTrack) {
            eventTrackerEmpty.get()!!
        } else {
            eventTrackerImpl.get()!!
        }
    }

    fun createPianoEventTracker(pianoTracker: PianoTracker, trackingConfig: TrackingConfig): PianoEventTracker {
        // The opt-out is checked again here, so the tracker holds null even when this is reached
        // through the impl provider.
        val tracker = if (trackingConfig.doNotTrack) null else pianoTracker
        return PianoEventTracker(tracker)
    }

    fun createCompositeVideoTracker(
        nielsenTracker: NielsenVideoTracker,
        pianoTracker: PianoTrackerAdapter,
        trackingConfig: TrackingConfig
    ): TrackerHolder {
        val holder = TrackerHolder()
        // With doNotTrack set, both trackers stay unset and the holder matches
        // createVideoTrackerGroup's empty one.
        if (!trackingConfig.doNotTrack) {
            holder.setNielsenVideoTracker(nielsenTracker)
            holder.setPianoVideoTracker(pianoTracker)
        }
        return holder
    }

    fun createNielsenVideoTracker(
        applicationContext: Context,
        trackingConfig: TrackingConfig,
    ): NielsenVideoTracker {
        return NielsenVideoTracker(
            applicationContext,
            trackingConfig.debugMode,
            trackingConfig.versionName,
            trackingConfig.getAppKey(),
            trackingConfig.getAppName(),
        )
    }

    @Suppress("HardCodedStringLiteral")
    fun createPianoAnalytics(applicationContext: Context, trackingConfig: TrackingConfig): PianoAnalytics {
        val pianoConfiguration = PianoAnalyticsConfigBuilder(
            resolveTrackingHost(trackingConfig),
            trackingConfig.pianoSiteID,
            "",
            ClientInfo.current(),
            PageType.CUSTOM,
        ).build()
        val pianoAnalytics = PianoAnalytics.getInstance(applicationContext, pianoConfiguration)
        return pianoAnalytics
    }

    fun createPianoTracker(
        applicationContext: Context,
        pianoAnalytics: PianoAnalytics,
        logger: Logger2,
        trackingConfig: TrackingConfig
    ): PianoTracker {
        // The Build fields describe the running device. Tracking state is stored in the private
        // "tracking" preferences file.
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

    fun createPianoVideoTracker(pianoTracker: PianoTracker): PianoTrackerAdapter {
        return PianoTrackerAdapter(pianoTracker)
    }

    fun createLogger(trackingConfig: TrackingConfig): Logger2 {
        // Logging happens only in debugMode. Otherwise every message goes to a no-op logger.
        return if (trackingConfig.debugMode) {
            Logs.compositeLogger
        } else {
            Logs.noopLogger
        }
    }

    fun selectVideoTracker(
        trackingConfig: TrackingConfig,
        videoTrackerEmpty: Provider<TrackerHolder>,
        videoTrackerImpl: Provider<TrackerHolder>
    ): TrackerHolder {
        // Same rule as selectEventTracker: doNotTrack picks the empty holder, and a null from
        // get() throws.
        return if (trackingConfig.doNotTrack) {
            videoTrackerEmpty.get()!!
        } else {
            videoTrackerImpl.get()!!
        }
    }
}
