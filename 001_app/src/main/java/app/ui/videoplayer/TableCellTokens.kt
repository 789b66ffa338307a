package app.ui.videoplayer

import playerui.PlayerUiConfig

/** The state of a composed video player, as rememberVideoPlayerState gives it. */
interface TableCellTokens {
    val isControlsVisible: Boolean
    val isFullscreen: Boolean
    val uiConfig: PlayerUiConfig
}
