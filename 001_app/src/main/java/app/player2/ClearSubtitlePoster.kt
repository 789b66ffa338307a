/*
 * Clears the player's subtitle selection on the handler's thread. run takes a permit and posts the
 * inner runnable, which resets the wrapper's subtitle language, disables text tracks and returns
 * the permit, so a later acquire on the same semaphore waits until the clear has run.
 */
package app.player2

import android.os.Handler
import androidx.media3.common.C.TRACK_TYPE_TEXT
import androidx.media3.exoplayer.ExoPlayer
import de.briritra.elderio.lib.Logger2
import java.util.concurrent.Semaphore

/**
 * Wrapper around [ClearSubtitleRunnable]
 *
 * Acquires a permit on the semaphore before posting the runnable to the handler,
 * the posted runnable releases it again
 */
class ClearSubtitlePoster(
    private val semaphore: Semaphore,
    private val handler: Handler,
    private val exoPlayer: Any,
    private val wrapper: ExoPlayerWrapper,
) : Runnable {
    override fun run() {
        // The permit stays held after run returns; only the posted runnable gives it back.
        semaphore.acquire()
        handler.post(
            ClearSubtitleRunnable(
                exoPlayer = exoPlayer,
                semaphore = semaphore,
                wrapper = wrapper,
            ),
        )
    }

    private class ClearSubtitleRunnable(
        private val exoPlayer: Any,
        private val semaphore: Semaphore,
        private val wrapper: ExoPlayerWrapper,
    ) : Runnable {
        override fun run() {
            try {
                val player = exoPlayer as ExoPlayer
                Logger2.verbose("[JSExoWrapper][SUB]", "clear subtitle")
                wrapper.subtitleLanguage = ""
                val trackSelectionParameters = player.trackSelectionParameters
                // Parameters are rewritten unless both conditions already hold; with no preferred
                // language but text still enabled, the else branch runs.
                if (trackSelectionParameters.preferredTextLanguages.isEmpty() &&
                    trackSelectionParameters.disabledTrackTypes.contains(TRACK_TYPE_TEXT)
                ) {
                    Logger2.verbose("[JSExoWrapper][SUB]", "-> selection already clear, skipping param update")
                } else {
                    player.trackSelectionParameters = trackSelectionParameters.buildUpon()
                        .setPreferredTextLanguage(null)
                        .setTrackTypeDisabled(TRACK_TYPE_TEXT, true)
                        .build()
                }
            } finally {
                // Runs even if the cast or a player call throws, so the poster's permit is
                // returned.
                semaphore.release()
            }
        }
    }
}
