package player.bridge

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import androidx.media3.common.C
import androidx.media3.exoplayer.DefaultLoadControl
import androidx.media3.exoplayer.LoadControl
import androidx.media3.exoplayer.upstream.DefaultAllocator

/**
 * Minimum and maximum buffer are both 20 s, so loading runs until 20 s are buffered and then
 * stops. A back buffer of 0 keeps nothing behind the playhead.
 */
class NetworkAwareLoadControl(context: Context) :
	DefaultLoadControl(
		DefaultAllocator(true, DEFAULT_BUFFER_SEGMENT_SIZE),
		// Each value is given twice: for streamed media and for local media, which are treated alike.
		/*minBufferMs=*/ 20000, 20000,
		/*maxBufferMs=*/ 20000, 20000,
		/*bufferForPlaybackMs=*/ 1500, 1500,
		/*bufferForPlaybackAfterRebufferMs=*/ 4000, 4000,
		/*targetBufferBytes*/ C.LENGTH_UNSET,
		/*prioritizeTimeOverSizeThresholds*/ false, false,
		/*backBufferDurationMs*/ DEFAULT_BACK_BUFFER_DURATION_MS,
		/*retainBackBufferFromKeyframe*/ false
	) {

	private val connectivityManager =
		context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

	// Number of playback starts after rebuffering
	private var startedPlaybacks = 0

	private var remotePlayback = false

	// While set, the buffered duration is passed on unchanged
	private var initialized = true

	/**
	 * Use [android.net.NetworkCapabilities] on newer APIs to retrieve current connectivity state
	 */
	private fun isWifiConnected() = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
		@Suppress("DEPRECATION")
		val capabilities = connectivityManager.activeNetworkInfo
		capabilities?.type == ConnectivityManager.TYPE_WIFI
	} else {
		// A null network or null capabilities gives false.
		val capabilities = connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
		capabilities?.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ?: false
	}

	override fun shouldContinueLoading(parameters: LoadControl.Parameters): Boolean {
		val bufferedDurationUs = parameters.bufferedDurationUs
		// Adjusts the buffered duration passed on to the default loading policy
		val adjustedBufferedDurationUs = when {
			initialized -> bufferedDurationUs
			// Example: 10 s of real buffer is reported as 20 s, which reaches the 20 s maximum, so
			// remote playback buffers only about 10 s.
			remotePlayback -> bufferedDurationUs + 10_000_000L
			// Any buffer of 0 or more is reported as at least 49.999999 s, above the 20 s maximum.
			isWifiConnected() -> bufferedDurationUs + 50_000_000L - 1L
			else -> 50_000_000L
		}
		return super.shouldContinueLoading(parameters.copy(bufferedDurationUs = adjustedBufferedDurationUs))
	}

	override fun shouldStartPlayback(parameters: LoadControl.Parameters): Boolean {
		val rebuffering = parameters.rebuffering
		// The first start after rebuffering is passed on as a normal start, so it needs only the
		// 1500 ms threshold instead of 4000 ms.
		val isBeforeFirstItem = rebuffering && startedPlaybacks > 0
		val shouldStartPlayback = super.shouldStartPlayback(parameters.copy(rebuffering = isBeforeFirstItem))
		// Only starts that succeed while rebuffering are counted.
		if (rebuffering && shouldStartPlayback) startedPlaybacks++
		return shouldStartPlayback
	}

	// Media3 passes the load state as one Parameters object; this rebuilds it with one value changed.
	private fun LoadControl.Parameters.copy(
		bufferedDurationUs: Long = this.bufferedDurationUs,
		rebuffering: Boolean = this.rebuffering
	) = LoadControl.Parameters(playerId, timeline, mediaPeriodId, playbackPositionUs, bufferedDurationUs,
		playbackSpeed, playWhenReady, rebuffering, targetLiveOffsetUs, lastRebufferRealtimeMs)

	private companion object {
		private const val DEFAULT_BACK_BUFFER_DURATION_MS = 0
		private const val DEFAULT_BUFFER_SEGMENT_SIZE: Int = 64 * 1024
	}
}
