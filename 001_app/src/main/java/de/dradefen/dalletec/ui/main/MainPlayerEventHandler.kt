/*
 * Turns player events into changes to the activity's chrome and orientation. Entering fullscreen
 * hides the bottom bar and locks landscape, and leaving it shows the bar and restores the earlier
 * lock. Removing the player resets both. The fullscreen flag starts from the activity's state and
 * only these callbacks change it.
 */
package de.dradefen.dalletec.ui.main

import android.media.AudioManager

import de.fennevik.core.extensions.fullscreen
import de.fennevik.core.extensions.isFullscreen
import de.fennevik.core.extensions.isLandscape
import de.fennevik.core.extensions.isPhoneLandscape
import de.fennevik.core.extensions.isTablet
import de.dradefen.digitaleprodukte.player.PlayerOrientationManager
import de.dradefen.digitaleprodukte.player.utils.DefaultPlayerEventListener

class MainPlayerEventHandler(
    private val activity: MainActivity,
    private val playerOrientationManager: PlayerOrientationManager
) : DefaultPlayerEventListener() {

    private var fullscreen = activity.isFullscreen

    val isFullscreen: Boolean
        get() = fullscreen

    init {
        activity.run {
            // The hardware volume keys then adjust the music stream while this activity is in
            // front.
            volumeControlStream = AudioManager.STREAM_MUSIC
        }
    }

    override fun onControlsVisibilityChanged(visible: Boolean) {
        // nothing to do here
    }

    override fun onPlayerFullscreenChanged(fullscreen: Boolean) {
        if (fullscreen) {
            activity.toolbarManager.showBottomBar(false, false)
            playerOrientationManager.lockLandscape()
        } else {
            activity.toolbarManager.showBottomBar(slideUp = true, autohide = true)
            // On a phone held sideways, portrait is requested before the earlier lock is restored.
            if (activity.isPhoneLandscape) {
                playerOrientationManager.requestPortrait()
            }
            playerOrientationManager.restoreLock()
        }
        this.fullscreen = fullscreen
    }

    override fun onPipChanged(pipEnabled: Boolean) {
        // nothing to do here
    }

    override fun onPlayerAdded() {
        // A phone already in landscape enters fullscreen through the same path as a toggle, while
        // tablets keep the normal layout.
        if (activity.isLandscape && !activity.isTablet) {
            onPlayerFullscreenChanged(true)
        }
    }

    override fun onPlayerRemoved() {
        activity.run {
            toolbarManager.showBottomBar(true, true)
            fullscreen(false)
        }
        playerOrientationManager.restoreLock()
        fullscreen = false
    }

}
