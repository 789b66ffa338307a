/*
 * For live content, wraps a media source so that playback starts at a given wall-clock time rather
 * than the stream's default position. Each timeline the child reports is wrapped in
 * StartTimeTimeline before it is published, and that wrapper rewrites the window's default
 * position on every read.
 */
package app.player2

import androidx.annotation.OptIn
import androidx.media3.common.C
import androidx.media3.common.Timeline
import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.source.ForwardingTimeline
import androidx.media3.exoplayer.source.MediaSource
import androidx.media3.exoplayer.source.WrappingMediaSource

internal class StartTimeMediaSource(
	source: MediaSource,
	private val startTimeMs: Long,
) : WrappingMediaSource(source) {
	override fun onChildSourceInfoRefreshed(newTimeline: Timeline) {
		refreshSourceInfo(StartTimeTimeline(newTimeline, startTimeMs))
	}

	private class StartTimeTimeline(
		timeline: Timeline,
		private val startTimeMs: Long,
	) : ForwardingTimeline(timeline) {
		@OptIn(UnstableApi::class)
		override fun getWindow(
			windowIndex: Int,
			window: Timeline.Window,
			defaultPositionProjectionUs: Long,
		): Timeline.Window {
			super.getWindow(windowIndex, window, defaultPositionProjectionUs)
			if (window.isLive() && window.windowStartTimeMs != C.TIME_UNSET) {
				// Milliseconds become microseconds, clamped at zero. A start of 1,000,000 ms with
				// a window start of 995,000 ms gives 5,000,000 µs; a start before the window gives
				// 0.
				window.defaultPositionUs = 0L.coerceAtLeast(
					(startTimeMs - window.windowStartTimeMs) * 1000,
				)
			}
			return window
		}
	}
}
