package player.bridge

import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.exoplayer.LoadControl
import androidx.media3.exoplayer.analytics.PlayerId
import androidx.media3.exoplayer.source.MediaSource
import androidx.media3.exoplayer.source.SinglePeriodTimeline
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class NetworkAwareLoadControlTest {

    // One streamed (not local) item, as the player holds it while it plays.
    private val timeline = SinglePeriodTimeline(C.TIME_UNSET, true, false, false, null,
        MediaItem.fromUri("https://example.invalid/master.m3u8"))

    private fun rebufferedFor(ms: Long) = LoadControl.Parameters(
        PlayerId.UNSET, timeline, MediaSource.MediaPeriodId(timeline.getUidOfPeriod(0)), 0L, ms * 1000, 1f,
        true, true, C.TIME_UNSET, C.TIME_UNSET
    )

    @Test
    fun onlyTheFirstStartAfterRebufferingUsesTheShortThreshold() {
        val control = NetworkAwareLoadControl(RuntimeEnvironment.getApplication())
        control.onPrepared(PlayerId.UNSET)

        // 2 s of buffer pass the 1.5 s start threshold the first time ...
        assertTrue(control.shouldStartPlayback(rebufferedFor(2000)))
        // ... and from then on a rebuffer needs the 4 s threshold.
        assertFalse(control.shouldStartPlayback(rebufferedFor(2000)))
        assertTrue(control.shouldStartPlayback(rebufferedFor(4000)))
    }
}
