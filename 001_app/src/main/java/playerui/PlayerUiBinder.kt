package playerui

import app.player2.ExoMediaElement

/** Applies a [PlayerUiConfig] to the player view. */
object PlayerUiBinder {
    fun bind(player: ExoMediaElement, config: PlayerUiConfig) {
        player.allowFullscreen = config.allowFullscreen
        player.setForceUIHidden(config.hideControls)
    }
}
