package de.dradefen.dalletec.cast.controller

/**
 * Callbacks from the cast controls. CastMiniView invokes only onPlayClick.
 */
interface CastPlayerListener {
    /**
     * Called when user clicks play/pause button.
     */
    fun onPlayClick()

    /**
     * Called when user seek on video progress.
     */
    fun onSeek(progress: Int)

    /**
     * Called when user clicks subtitle button.
     */
    fun onSubtitleClick()
}
