/*
 * startProgress animates the ring from 0 to 1000 over five seconds and calls its callback only if
 * the animation ends without being cancelled. resetProgress cancels any running animation and
 * empties the ring. The play button's listener is separate from the countdown, so a caller that
 * wants a tap to stop the countdown must call resetProgress itself.
 */
package de.dradefen.dalletec.styling.widget.progress

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ProgressBar
import de.dradefen.dalletec.R

/**
 * A play button inside a ring that fills up as a countdown. When the ring is full the countdown's
 * action runs; a tap on the button runs the play action at once.
 */
class ARDPlayableProgressIndicator @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    private val ring = ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal).apply {
        max = MAX
        progressDrawable = context.getDrawable(R.drawable.b2_progress_ring)
    }
    private val button = ImageButton(context).apply {
        setImageResource(R.drawable.ic_b2_play)
        background = null
        contentDescription = context.getString(R.string.b2_play)
    }
    private var animator: ValueAnimator? = null

    init {
        addView(ring, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        addView(button, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, android.view.Gravity.CENTER))
    }

    fun setPlayClickListener(listener: () -> Unit) {
        button.setOnClickListener { listener() }
    }

    /** Fills the ring over [COUNTDOWN_MS] and then calls [onFinished]. */
    fun startProgress(onFinished: () -> Unit) {
        // Cancels any earlier countdown first, so a superseded start never reaches its callback.
        resetProgress()
        animator = ValueAnimator.ofInt(0, MAX).setDuration(COUNTDOWN_MS).apply {
            addUpdateListener { ring.progress = it.animatedValue as Int }
            addListener(object : AnimatorListenerAdapter() {
                // Each animator gets its own flag, because ValueAnimator calls onAnimationEnd
                // after onAnimationCancel too. The end callback alone cannot tell a full ring from
                // a stopped one.
                private var cancelled = false
                override fun onAnimationCancel(animation: Animator) {
                    cancelled = true
                }
                override fun onAnimationEnd(animation: Animator) {
                    if (!cancelled) onFinished()
                }
            })
            start()
        }
    }

    fun resetProgress() {
        animator?.cancel()
        animator = null
        // Empties the ring whether or not a countdown was running.
        ring.progress = 0
    }

    private companion object {
        const val MAX = 1000
        const val COUNTDOWN_MS = 5000L
    }
}
