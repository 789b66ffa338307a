/*
 * Adds View helpers that animate height in or out with ExpandAnimation over 300 ms, and that fade
 * alpha to 0 or 1. Each returns its animation so that callers can add listeners or chain calls.
 */
package de.fennevik.core.extensions

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import android.view.ViewPropertyAnimator
import android.view.animation.Animation
import de.fennevik.core.extensions.animation.ExpandAnimation

fun View.expandHeight(): Animation {
    // Measures at the parent's exact width when the parent is a View, with unbounded height, to
    // learn the height the content needs.
    val widthSpec = (parent as? View)?.let { View.MeasureSpec.makeMeasureSpec(it.width, View.MeasureSpec.EXACTLY) }
        ?: View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
    measure(widthSpec, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
    visibility = View.VISIBLE
    val animation = ExpandAnimation(this, 1, measuredHeight, measuredWidth, measuredWidth)
    animation.duration = 300
    startAnimation(animation)
    return animation
}

fun View.collapseHeight(): Animation {
    // Starts from the current measured height, so the view must already have been measured.
    val animation = ExpandAnimation(this, measuredHeight, 1, measuredWidth, measuredWidth)
    animation.duration = 300
    startAnimation(animation)
    return animation
}

fun View.fadeOut(changeVisibility: Boolean = true): ViewPropertyAnimator =
    animate().alpha(0f)
        .setListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator?) {
                super.onAnimationEnd(animation)
                if (changeVisibility) {
                    visibility = View.GONE
                    animate().setListener(null)
                }
            }
        })

fun View.fadeIn(changeVisibility: Boolean = true): ViewPropertyAnimator =
    apply { if (changeVisibility) visibility = View.VISIBLE }.animate().setListener(null).alpha(1f)
