/*
 * Checks that StartTimeMediaSourceFactory, wrapping another MediaSource.Factory, moves a live
 * window's default position to the epoch time in the item's "startTimeSinceUnixEpochMs" extra. It
 * also checks that an item without that extra gets the inner factory's source unchanged.
 * LiveSource publishes one dynamic, seekable SinglePeriodTimeline whose window starts at 1,000,000
 * ms since the epoch and lasts 60 s. The test reads the refreshed timeline through the
 * prepareSource caller.
 */
package app.player2

import androidx.core.os.bundleOf
import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.common.MediaMetadata
import androidx.media3.common.Timeline
import androidx.media3.datasource.TransferListener
import androidx.media3.exoplayer.analytics.PlayerId
import androidx.media3.exoplayer.drm.DrmSessionManagerProvider
import androidx.media3.exoplayer.source.BaseMediaSource
import androidx.media3.exoplayer.source.MediaPeriod
import androidx.media3.exoplayer.source.MediaSource
import androidx.media3.exoplayer.source.SinglePeriodTimeline
import androidx.media3.exoplayer.upstream.Allocator
import androidx.media3.exoplayer.upstream.LoadErrorHandlingPolicy
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class StartTimeMediaSourceFactoryTest {

    /** A live child whose window starts at 1,000,000 ms since the epoch. */
    private class LiveSource(private val item: MediaItem) : BaseMediaSource() {
        override fun getMediaItem() = item
        /**
         * The arguments, in order: presentation start unset, window start 1,000,000 ms, epoch
         * offset unset, period and window 60,000,000 µs each, window at 0 in the period, default
         * position 0 µs, seekable, dynamic, no manifest, the item and a default live
         * configuration.
         */
        override fun prepareSourceInternal(mediaTransferListener: TransferListener?) = refreshSourceInfo(
            SinglePeriodTimeline(
                C.TIME_UNSET, 1_000_000L, C.TIME_UNSET, 60_000_000L, 60_000_000L, 0L, 0L,
                true, true, null, item, MediaItem.LiveConfiguration.Builder().build()
            )
        )
        override fun maybeThrowSourceInfoRefreshError() {}
        /**
         * No period is ever created, because the test only reads the timeline.
         */
        override fun createPeriod(id: MediaSource.MediaPeriodId, allocator: Allocator, startPositionUs: Long): MediaPeriod =
            throw UnsupportedOperationException()
        override fun releasePeriod(mediaPeriod: MediaPeriod) {}
        override fun releaseSourceInternal() {}
    }

    private class LiveFactory : MediaSource.Factory {
        /**
         * The setters ignore their arguments and return the factory itself.
         */
        override fun setDrmSessionManagerProvider(provider: DrmSessionManagerProvider) = this
        override fun setLoadErrorHandlingPolicy(policy: LoadErrorHandlingPolicy) = this
        override fun getSupportedTypes() = intArrayOf(C.CONTENT_TYPE_HLS)
        override fun createMediaSource(mediaItem: MediaItem): MediaSource = LiveSource(mediaItem)
    }

    @Test
    fun liveItemWithStartTimeStartsAtThatTime() {
        val factory = StartTimeMediaSourceFactory(LiveFactory())
        val item = MediaItem.Builder().setUri("https://localhost/live.m3u8")
            .setMediaMetadata(MediaMetadata.Builder().setExtras(bundleOf("startTimeSinceUnixEpochMs" to 1_005_000L)).build())
            .build()
        var timeline: Timeline? = null
        // LiveSource refreshes its timeline inside prepareSource, so the lambda has captured it
        // before the assertion reads it.
        factory.createMediaSource(item).prepareSource({ _, refreshed -> timeline = refreshed }, null, PlayerId.UNSET)

        // Here 1,005,000 ms minus the window start of 1,000,000 ms gives 5,000 ms, which is
        // 5,000,000 µs into the window.
        assertEquals(5_000_000L, timeline!!.getWindow(0, Timeline.Window()).defaultPositionUs)
        // Without the extra, the wrapper returns the inner LiveSource itself, not a wrapped
        // source.
        assertTrue(factory.createMediaSource(MediaItem.fromUri("https://localhost/live.m3u8")) is LiveSource)
    }
}
