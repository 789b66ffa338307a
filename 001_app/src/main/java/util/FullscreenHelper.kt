package util

import android.app.Activity
import app.ui.ext.setImmersiveMode

/** Puts the activity's window into immersive fullscreen and back, as the player asks. */
object FullscreenHelper {
    fun enterFullscreen(activity: Activity?) {
        activity?.setImmersiveMode(true)
    }

    fun exitFullscreen(activity: Activity?) {
        activity?.setImmersiveMode(false)
    }
}
