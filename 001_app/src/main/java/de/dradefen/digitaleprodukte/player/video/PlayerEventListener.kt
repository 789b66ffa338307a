/*
 * Callback contract for player events: the player being added or removed, playback state and
 * position, fullscreen, picture-in-picture, control visibility, loading, errors and metadata,
 * received by listeners registered on a VideoView.
 */
package de.dradefen.digitaleprodukte.player.video

interface PlayerEventListener {
    fun onPlayerAdded()
    fun onPlayerRemoved()
    fun onVideoPlay()
    fun onVideoPaused()
    fun onVideoSeek()
    fun onBackClicked()
    fun onPlayerFullscreenChanged(fullscreen: Boolean)
    fun onVideoFinished()
    fun onVideoPositionChanged(position: Long)
    fun onControlsVisibilityChanged(visible: Boolean)
    fun onVideoLoading(isLoading: Boolean)
    fun onPipChanged(pipEnabled: Boolean)
    fun onPlayerError(error: Throwable)
    fun onMetadataChanged(data: Map<String, Any>)
}
