package app.ui.ext

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager

/**
 * Does nothing when this context is not backed by an Activity.
 */
fun Context.hideKeyboard() {
    val activity = findActivity() ?: return
    val inputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    // With no focused view, the decor view's token is used so the keyboard can still be hidden.
    if (activity.currentFocus == null || activity.currentFocus!!.windowToken == null) {
        inputMethodManager.hideSoftInputFromWindow(
            activity.window.decorView.windowToken,
            0
        )
    } else {
        inputMethodManager.hideSoftInputFromWindow(
            activity.currentFocus!!.windowToken,
            0
        )
    }
}

/**
 * Sticky immersive: a swipe shows the bars only briefly, then they hide again.
 */
fun Window.enableImmersiveMode() {
    decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
        or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION // Screen hidden navigation bar
        or View.SYSTEM_UI_FLAG_FULLSCREEN // Full screen display
        or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY) // Slide out prompt
    addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN) // Full screen display
}

fun Window.disableImmersiveMode() {
    // This clears every system UI flag on the decor view, not only those set above.
    decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_VISIBLE
    clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
}

fun Activity.setImmersiveMode(isImmersiveModeEnabled: Boolean) {
    // Does nothing when the activity has no window.
    window?.apply {
        if (isImmersiveModeEnabled) {
            enableImmersiveMode()
        } else {
            disableImmersiveMode()
        }
    }
}

/**
 * Follows baseContext through each wrapper; an application context gives null.
 */
private fun Context.findActivity(): Activity? {
    // Unwrap context wrappers until an Activity is found
    return when (this) {
        is Activity -> this
        is ContextWrapper -> this.baseContext.findActivity()
        else -> null
    }
}

fun Activity.showKeyboard(view: View, flags: Int) {
    (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
        .showSoftInput(view, flags)
}

/**
 * Starting an intent that resolves to no activity throws ActivityNotFoundException, so check
 * first.
 */
fun Activity.canResolveIntent(intent: Intent): Boolean {
    // Verify that the intent will resolve to an activity
    return intent.resolveActivity(packageManager) != null
}
