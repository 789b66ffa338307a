/*
 * Lets callers attach an end-only callback to any Animator in one call.
 */
package tooltip

import android.animation.Animator

fun Animator.addOnEndListener(onAnimationEnd: () -> Unit) =
    addListener(OnEndAnimatorListener(onAnimationEnd))
