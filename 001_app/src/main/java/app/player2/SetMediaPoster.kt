/*
 * Hands a new media item to the player on the handler's thread. run takes a permit and posts the
 * inner runnable, which resets wrapper flags, builds the item from the uri, mime type, pending
 * subtitle configs and title, sets it with a start position, reports video and surface sizes, and
 * releases the permit in finally. The wrapper's subtitle configs are read and then cleared, so
 * subtitles must be added before this runs and apply to one item only.
 */
package app.player2

import android.os.Bundle
import android.os.Handler
import androidx.media3.common.MediaItem
import androidx.media3.common.MediaMetadata
import androidx.media3.common.MimeTypes
import androidx.media3.exoplayer.ExoPlayer
import de.briritra.elderio.lib.AssetResolvers
import de.briritra.elderio.lib.Logger2
import java.util.concurrent.Semaphore

/**
 * Wrapper around [SetMediaRunnable]
 *
 * Acquires a permit on the semaphore before posting the runnable to the handler,
 * the posted runnable releases it again
 */
class SetMediaPoster(
    private val semaphore: Semaphore,
    private val handler: Handler,
    private val exoPlayer: Any,
    private val uri: String,
    private val mimeType: String,
    private val wrapper: ExoPlayerWrapper,
    private val startSeconds: Double,
    private val live: Boolean,
    private val title: String,
) : Runnable {
    override fun run() {
        semaphore.acquire()
        handler.post(
            SetMediaRunnable(
                exoPlayer = exoPlayer, semaphore = semaphore, uri = uri,
                mimeType = mimeType, wrapper = wrapper,
                startSeconds = startSeconds, live = live, title = title,
            ),
        )
    }

    private class SetMediaRunnable(
        private val exoPlayer: Any,
        private val semaphore: Semaphore,
        private val uri: String,
        private val mimeType: String,
        private val wrapper: ExoPlayerWrapper,
        private val startSeconds: Double,
        private val live: Boolean,
        private val title: String,
    ) : Runnable {
        override fun run() {
            try {
                val player = exoPlayer as ExoPlayer

                Logger2.verbose(
                    "[JSExoWrapper][MEDIA]",
                    "impl set media uri $uri - $mimeType (${wrapper.subtitleConfigs.size} subtitles, start at $startSeconds, live: $live)",
                )

                wrapper.host.live = live

                wrapper.mediaLoading = false
                wrapper.suppressed = false

                // HLS sources are always handed to the player with the HLS mime type
                val mime =
                    if (mimeType == "application/vnd.apple.mpegurl" || uri.contains(".m3u8")) {
                        MimeTypes.APPLICATION_M3U8
                    } else {
                        mimeType
                    }

                // The poster is set only when imageUrls is not empty.
                wrapper.imageUrls.values.lastOrNull()?.let { wrapper.host.mediaSession.setPoster(it) }
                // When the resolver exists and returns an item, its builder is used as is, so the
                // mime and subtitle configs computed here are not applied; the list is copied
                // under the lock on subtitleConfigs.
                val mediaItem = AssetResolvers.mediaItemResolver?.invoke(uri)?.buildUpon()
                    ?: MediaItem.Builder().setUri(uri)
                        .setMimeType(mime)
                        .setSubtitleConfigurations(synchronized(wrapper.subtitleConfigs) { wrapper.subtitleConfigs.toList() })
                val metadata = MediaMetadata.Builder().setTitle(title).apply {
                    // Only live items with a positive start carry the extra: 12.5 seconds becomes
                    // 12500 ms.
                    if (live && startSeconds > 0.0) {
                        setExtras(Bundle().apply {
                            putLong("startTimeSinceUnixEpochMs", (startSeconds * 1000).toLong())
                        })
                    }
                }.build()

                val item = mediaItem.setMediaMetadata(metadata).build()

                // Non-live with a start of 12.5 seconds begins at 12500 ms; otherwise
                // setMediaItem(item, true) resets the position to the default.
                if (!live && startSeconds > 0) {
                    player.setMediaItem(item, (startSeconds * 1000.0).toLong())
                } else {
                    player.setMediaItem(item, true)
                }

                // Sizes are read right after setMediaItem and sent as text like "{width: 1280,
                // height: 720}".
                player.videoSize.let {
                    wrapper.dispatch(PlayerEventType.VIDEO_SIZE_CHANGE, "{width: ${it.width}, height: ${it.height}}")
                }

                player.surfaceSize.let {
                    wrapper.dispatch(PlayerEventType.SURFACE_SIZE_CHANGE, "{width: ${it.width}, height: ${it.height}}")
                }

                wrapper.currentMediaItem = item
                // Cleared under the same lock used for the copy, so the next item starts with no
                // subtitles.
                synchronized(wrapper.subtitleConfigs) { wrapper.subtitleConfigs.clear() }
            } finally {
                semaphore.release()
            }
        }
    }
}
