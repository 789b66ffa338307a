/*
 * Gives each listed PlayerEventListener callback an empty body, so a subclass overrides only the
 * events it handles. The class is abstract and cannot be instantiated directly.
 */
package de.dradefen.digitaleprodukte.player.utils

import de.dradefen.digitaleprodukte.player.video.PlayerEventListener

abstract class DefaultPlayerEventListener : PlayerEventListener {

    override fun onPlayerAdded() {}

    override fun onPlayerRemoved() {}

    override fun onPipChanged(pipEnabled: Boolean) {}

    override fun onPlayerFullscreenChanged(fullscreen: Boolean) {}

    override fun onBackClicked() {}

    override fun onControlsVisibilityChanged(visible: Boolean) {}

    override fun onMetadataChanged(data: Map<String, Any>) {}

    override fun onVideoLoading(isLoading: Boolean) {}

    override fun onVideoPositionChanged(position: Long) {}

    override fun onVideoPlay() {}

    override fun onVideoPaused() {}

    override fun onVideoFinished() {}

    override fun onVideoSeek() {}

    /**
     * Errors are dropped silently as well unless a subclass overrides this.
     */
    override fun onPlayerError(error: Throwable) {}
}
