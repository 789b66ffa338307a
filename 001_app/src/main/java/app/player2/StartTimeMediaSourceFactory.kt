/*
 * Delegates everything to another factory, but wraps each created source in StartTimeMediaSource
 * when the item's metadata extras hold a positive start time.
 */
package app.player2

import androidx.media3.common.MediaItem
import androidx.media3.exoplayer.source.MediaSource

internal class StartTimeMediaSourceFactory(
	private val delegate: MediaSource.Factory,
) : MediaSource.Factory by delegate {

	override fun createMediaSource(mediaItem: MediaItem): MediaSource {
		val source = delegate.createMediaSource(mediaItem)
		val startTime = mediaItem.mediaMetadata.extras?.getLong("startTimeSinceUnixEpochMs", -1) ?: -1L
		if (startTime <= 0) return source
		return StartTimeMediaSource(source, startTime)
	}

	companion object
}
