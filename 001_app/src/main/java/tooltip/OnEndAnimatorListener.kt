/*
 * Adapts a plain callback to Animator.AnimatorListener and ignores start, cancel and repeat
 * events. onEnd runs on each end event, which Android also sends after a cancel.
 */
package tooltip

import android.animation.Animator

/**
 * [Animator.AnimatorListener] that only reacts to the animation end event.
 */
class OnEndAnimatorListener(
    private val onEnd: () -> Unit
) : Animator.AnimatorListener {

    override fun onAnimationStart(animation: Animator) = Unit

    override fun onAnimationEnd(animation: Animator) {
        onEnd.invoke()
    }

    override fun onAnimationCancel(animation: Animator) = Unit

    override fun onAnimationRepeat(animation: Animator) = Unit
}
