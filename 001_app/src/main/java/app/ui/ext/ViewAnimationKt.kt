/*
 * Alpha fades built on the view's ViewPropertyAnimator, which is returned for chaining. fadeIn
 * clears any listener left by fadeOut, so an earlier fade-out cannot set the view GONE after it
 * fades back in.
 */
package app.ui.ext

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View

fun View.fadeIn(
    makeVisible: Boolean = true
) = animate()
    .setListener(null)
    .alpha(1f)
    .run {
        if (makeVisible) {
            visibility = View.VISIBLE
        }
        this
    }

fun View.fadeOut(
    hideAtEnd: Boolean
) = animate()
    .alpha(0f)
    .setListener(object : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator) {
            super.onAnimationEnd(animation)
            if (hideAtEnd) {
                visibility = View.GONE
                animate().setListener(null)
            }
        }
    })
