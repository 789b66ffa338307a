/*
 * Contract for the on-screen player: it manages event listeners, reports whether controls and
 * subtitles are showing, and lets callers style and toggle controls, artwork, buffering,
 * fullscreen and picture-in-picture.
 */
package de.dradefen.digitaleprodukte.player.video

interface VideoView {
    fun addPlayerEventListener(listener: PlayerEventListener)
    fun removePlayerEventListener(listener: PlayerEventListener)
    /**
     * Drops every registered listener at once, unlike removePlayerEventListener, which takes out a
     * single one.
     */
    fun clearPlayerEventListeners()

    val isShowingControls: Boolean
    val isShowingSubtitles: Boolean
    fun setProgressColor(color: Int)
    fun setPlayButtonColor(color: Int)
    fun enableControls(enable: Boolean)
    fun showControls(show: Boolean)
    fun enableSubtitleToggle(enable: Boolean)
    fun showSubtitles(show: Boolean)
    fun showBackButton(show: Boolean)
    fun showFullscreenButton(show: Boolean, isFullscreen: Boolean)
    fun loadArtwork(url: String)
    fun clearArtwork()
    fun toggleFullscreen(fullscreen: Boolean)
    fun showBuffering(isBuffering: Boolean)
    fun togglePip(pipMode: Boolean)
}
