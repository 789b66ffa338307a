package core

import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.app.Activity
import androidx.annotation.StyleRes
import java.lang.ref.WeakReference

/** Colours the status bar of the registered activity: a profile's tint, or the colour of a style. */
object StatusBarController {
    private var activityRef: WeakReference<Activity>? = null

    fun register(activity: Activity) {
        activityRef = WeakReference(activity)
    }

    fun unregister(activity: Activity) {
        if (activityRef?.get() === activity) activityRef = null
    }

    /** Tints to [color] over [durationMillis] (at once for 0); a [navigationBarColor] of -1 keeps the navigation bar. */
    fun tint(activity: Activity, color: Int, navigationBarColor: Int, durationMillis: Long) {
        if (navigationBarColor != -1) activity.window.navigationBarColor = navigationBarColor
        if (durationMillis <= 0L) {
            activity.window.statusBarColor = color
            return
        }
        ValueAnimator.ofObject(ArgbEvaluator(), activity.window.statusBarColor, color).apply {
            duration = durationMillis
            addUpdateListener { activity.window.statusBarColor = it.animatedValue as Int }
            start()
        }
    }

    /** Takes the status bar colour from [style] (its android:statusBarColor). */
    fun reset(@StyleRes style: Int) {
        val activity = activityRef?.get() ?: return
        val attributes = activity.obtainStyledAttributes(style, intArrayOf(android.R.attr.statusBarColor))
        activity.window.statusBarColor = attributes.getColor(0, activity.window.statusBarColor)
        attributes.recycle()
    }
}
