package playerui

/** How the player's own controls are shown: fullscreen now, the fullscreen button offered, controls hidden. */
data class PlayerUiConfig(
    val isFullscreen: Boolean,
    val allowFullscreen: Boolean,
    val hideControls: Boolean,
)
