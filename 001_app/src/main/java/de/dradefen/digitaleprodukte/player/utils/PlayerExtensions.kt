/*
 * Orientation and fullscreen helpers for the player screens. Landscape is read from a boolean
 * resource. Fullscreen is set and detected through the same decor view system UI flags, so
 * isFullscreen reports true only after fullscreen(true) or an identical flag set.
 */
package de.dradefen.digitaleprodukte.player.utils

import android.app.Activity
import android.view.View
import android.view.WindowManager

import androidx.fragment.app.Fragment

import de.dradefen.digitaleprodukte.player.R

fun Activity.isLandscape() = resources!!.getBoolean(R.bool.player_landscape)

fun Activity.isFullscreen(): Boolean {
    if (window == null)
        return false

    val decorView = window.decorView
    // The check is exact equality, so any extra or missing system UI flag makes this false.
    return decorView.systemUiVisibility == FULLSCREEN_FLAGS
}

private const val FULLSCREEN_FLAGS =
    View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
            View.SYSTEM_UI_FLAG_FULLSCREEN or
            View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY

fun Activity.fullscreen(enabled: Boolean) {
    if (enabled) {
        val decorView = window.decorView
        decorView.systemUiVisibility = FULLSCREEN_FLAGS
        window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN
                or WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    } else {
        val decorView = window.decorView
        // Zero clears every system UI flag, not just the three set above.
        decorView.systemUiVisibility = 0
        window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN
                or WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }
}

fun Fragment.isLandscape() = resources!!.getBoolean(R.bool.player_landscape)
