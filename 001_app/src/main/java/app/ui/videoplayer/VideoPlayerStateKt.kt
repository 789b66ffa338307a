/*
 * Keyed on both arguments, so a change to either builds a new state object and resets controls
 * visibility to hidden.
 */
package app.ui.videoplayer

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import playerui.PlayerUiConfig

/**
 * A composable holding an [app.ui.videoplayer.TableCellTokens].
 */
@Composable
public fun rememberVideoPlayerState(isFullscreen: Boolean, uiConfig: PlayerUiConfig): TableCellTokens {
    return remember(isFullscreen, uiConfig) { VideoPlayerStateImpl(isFullscreen, uiConfig) }
}
