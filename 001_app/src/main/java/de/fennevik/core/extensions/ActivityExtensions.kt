/*
 * Adds Activity helpers that hide or show the soft keyboard, test whether an intent resolves to an
 * activity, and switch or query immersive fullscreen. fullscreen and isFullscreen use the same
 * three visibility flags. After fullscreen(true), isFullscreen reports true only while no other
 * visibility flag is set.
 */
package de.fennevik.core.extensions

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import android.view.View.SYSTEM_UI_FLAG_FULLSCREEN
import android.view.View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
import android.view.View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
import android.view.View.SYSTEM_UI_FLAG_VISIBLE
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager

fun Activity.closeKeyboard() {
    val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager

    // Hides the keyboard with the focused view's window token. With no focused view, or no token,
    // it falls back to the decor view's token.
    if (currentFocus != null && currentFocus!!.windowToken != null) {
        imm.hideSoftInputFromWindow(currentFocus!!.windowToken, 0)
    } else {
        imm.hideSoftInputFromWindow(window.decorView.windowToken, 0)
    }
}

fun Activity.openKeyboard(view: View) {
    (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
        .showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
}

fun Activity.supportsIntent(intent: Intent) = intent.resolveActivity(packageManager) != null

@Suppress("DEPRECATION")
fun Activity.fullscreen(enable: Boolean) {
    // Does nothing while the activity has no window.
    if (window == null) return

    if (enable) {
        window.decorView.systemUiVisibility = (SYSTEM_UI_FLAG_IMMERSIVE_STICKY
            or SYSTEM_UI_FLAG_FULLSCREEN
            or SYSTEM_UI_FLAG_HIDE_NAVIGATION)

        window.addFlags(
            WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
                or WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
    } else {
        window.decorView.systemUiVisibility = SYSTEM_UI_FLAG_VISIBLE
        window.clearFlags(
            WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
                or WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
    }
}

@Suppress("DEPRECATION")
fun Activity.isFullscreen(): Boolean {
    if (window == null) return false

    // The check is exact equality, so any extra visibility flag makes this return false.
    return window.decorView.systemUiVisibility == (SYSTEM_UI_FLAG_IMMERSIVE_STICKY
        or SYSTEM_UI_FLAG_FULLSCREEN
        or SYSTEM_UI_FLAG_HIDE_NAVIGATION)
}
