package de.dradefen.dalletec.ui.main

/** Performs full-screen mode changes in the provided [MainActivity]. */
class FullscreenToggle(
    private val activity: MainActivity
) {

    /**
     * True enters full-screen and false exits; the current mode is not checked first.
     */
    suspend operator fun invoke(enabled: Boolean) {
        if (enabled) {
            activity.enterFullscreen()
        } else {
            activity.exitFullscreen()
        }
    }
}
