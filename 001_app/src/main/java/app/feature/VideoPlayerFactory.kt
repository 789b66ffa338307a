/*
 * Adds two extension functions on PlayerEventHandler.Factory inside a companion object. One
 * fetches the app's handler from a Hilt entry point. The other builds a no-op handler whose
 * playing state stays false and whose event stream completes at once.
 */
package app.feature

import android.content.Context
import dagger.hilt.android.EntryPointAccessors
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.emptyFlow
import player.PlayerEvent
import player.bridge.PlayerEventHandler

abstract class VideoPlayerFactory {
    companion object {
        fun PlayerEventHandler.Factory.getVideoPlayer(applicationContext: Context): PlayerEventHandler {
            // Hilt looks the entry point up from the application behind the given context, so
            // callers can pass any context.
            val entryPoint = EntryPointAccessors.fromApplication(applicationContext, VideoPlayerEntryPoint::class.java)
            return entryPoint.playerEventHandler()
        }

        fun PlayerEventHandler.Factory.createEmptyVideoPlayer(): PlayerEventHandler {
            return object : PlayerEventHandler {

                /**
                 * Nothing writes to this flow, so playingState always reports false.
                 */
                private val _isPlaying = MutableStateFlow(false)
                override fun playingState(): StateFlow<Boolean> {
                    return _isPlaying
                }

                /**
                 * Events are dropped on purpose, which keeps this handler inert.
                 */
                override fun onEvent(event: PlayerEvent) {
                }

                override fun eventFlow(): Flow<PlayerEvent> {
                    return emptyFlow()
                }
            }
        }
    }
}
