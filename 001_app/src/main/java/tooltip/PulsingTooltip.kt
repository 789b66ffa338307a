/*
 * Pulses a target view by scaling it toward 0.92 and back, and shows a Balloon tooltip under the
 * view while the pulse runs. startPulse builds one ObjectAnimator whose listener shows the lazily
 * built balloon on start. On end or cancel the listener restores scale 1, posts a balloon dismiss
 * to the main looper, clears animator and calls onEnd. Because animator is cleared there, a new
 * pulse can start only after the previous one ends or is cancelled.
 */
package tooltip

import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import androidx.annotation.StyleRes
import androidx.compose.ui.graphics.toArgb
import androidx.interpolator.view.animation.FastOutSlowInInterpolator
import androidx.lifecycle.LifecycleOwner
import com.skydoves.balloon.ArrowPositionRules
import com.skydoves.balloon.Balloon
import com.skydoves.balloon.BalloonAnimation
import content.ContentEntity
import designsystem.ButtonStyleStore
import region.RegionProviderHolder
import kotlin.math.roundToInt
import kotlin.time.Duration

/**
 * A class that runs an animation and shows a tooltip for the animated object.
 * The animation stops automatically after a number of repetitions.
 */
class PulsingTooltip(
    private val context: Context,
    owner: LifecycleOwner,
    text: String,
    @StyleRes style: Int?,
    @androidx.annotation.Dimension(unit = androidx.annotation.Dimension.DP) private val arrowOffset: Int,
    private val textSize: Int,
    private val startDelay: Duration,
    private val onEnd: (() -> Unit)? // optional callback, invoked when the animation ends or is cancelled
) {
    /**
     * Non-null exactly while a pulse is pending or running; startPulse checks it and cancel uses
     * it.
     */
    private var animator: ObjectAnimator? = null
    /**
     * Lazy, so it is built on first use and can read colors and large, which are initialised after
     * this declaration.
     */
    private val balloon: Balloon by lazy {
        buildBalloon(context, owner, colors, text)
    }

    private val large: Boolean = ContentEntity.isLarge(style)
    private val colors = RegionProviderHolder.colorsFor(style)

    /**
     * Cancel the animated tooltip, e.g. when removing a view
     */
    fun cancel() {
        // Goes through onAnimationCancel, which restores scale, dismisses the balloon, clears
        // animator and calls onEnd. Does nothing when no pulse is running.
        animator?.cancel()
    }

    /**
     * Starts animation for the tooltip specified at creation time
     */
    fun startPulse(targetView: View) {
        // A second call while a pulse runs is ignored, even when it passes a different targetView.
        if (animator != null) return

        animator =
            ObjectAnimator.ofPropertyValuesHolder(
                targetView,
                PropertyValuesHolder.ofFloat("scaleX", 0.92f),
                PropertyValuesHolder.ofFloat("scaleY", 0.92f)
            ).apply {
                setAutoCancel(true)
                interpolator = FastOutSlowInInterpolator()
                startDelay = this@PulsingTooltip.startDelay.inWholeMilliseconds
                duration = NetworkMonitor.pulseDuration().inWholeMilliseconds
                // Five repeats in REVERSE mode give six passes (shrink, grow, shrink, grow,
                // shrink, grow), so the view ends at its starting scale.
                repeatCount = 5
                repeatMode = ValueAnimator.REVERSE

                addListener(object : Animator.AnimatorListener {
                    // Created fresh for each startPulse, so the flag never needs resetting.
                    // Android calls onAnimationEnd after onAnimationCancel, and the flag keeps
                    // that work from running twice.
                    private var cancelled = false

                    override fun onAnimationCancel(animation: Animator) {
                        cancelled = true
                        targetView.scaleX = 1f
                        targetView.scaleY = 1f

                        postShowOnMainThread()
                        animator = null
                        onEnd?.invoke()
                    }

                    override fun onAnimationEnd(animation: Animator) {
                        // A cancelled run has already been handled in onAnimationCancel.
                        if (cancelled) return
                        targetView.scaleX = 1f
                        targetView.scaleY = 1f

                        postShowOnMainThread()
                        animator = null
                        onEnd?.invoke()
                    }

                    override fun onAnimationStart(animation: Animator) {
                        // The vertical offset is minus 8 dp plus arrowOffset. With the unstyled 8
                        // dp the two cancel to 0, and with arrowOffset 20 at density 2 it is -16 +
                        // 40 = 24 px.
                        val perCent = -context.dpToPx(8)
                        val arrowOffsetPx = context.dpToPx(arrowOffset)
                        balloon.showAlignBottom(targetView, 0, perCent + arrowOffsetPx)
                    }

                    override fun onAnimationRepeat(animation: Animator) {}
                })

                start()
            }
    }

    /**
     * Factory class for [PulsingTooltip] elements
     */
    object Factory {
        /**
         * Fixes textSize at 14. buildBalloon passes textSize to setMarginHorizontal, and the text
         * size itself is 18 or 16 depending on large.
         */
        fun create(
            context: Context,
            lifecycleOwner: LifecycleOwner,
            text: CharSequence,
            @StyleRes style: Int,
            @androidx.annotation.Dimension(unit = androidx.annotation.Dimension.DP) arrowOffset: Int,
            startDelay: Duration,
            onEnd: (() -> Unit)? = null
        ) = PulsingTooltip(
            context = context,
            owner = lifecycleOwner,
            text = text.toString(),
            style = style,
            arrowOffset = arrowOffset,
            startDelay = startDelay,
            onEnd = onEnd,
            textSize = 14
        )

        /**
         * Passes a null style to ContentEntity.isLarge and RegionProviderHolder.colorsFor, and an
         * 8 dp arrow offset, which zeroes the show offset.
         */
        fun unstyled(
            context: Context,
            lifecycleOwner: LifecycleOwner,
            text: CharSequence,
            startDelay: Duration,
            onEnd: (() -> Unit)? = null
        ) = PulsingTooltip(
            context = context,
            owner = lifecycleOwner,
            text = text.toString(),
            style = null,
            arrowOffset = 8,
            startDelay = startDelay,
            onEnd = onEnd,
            textSize = 14
        )
    }

    private fun buildBalloon(
        context: Context,
        lifecycleOwner: LifecycleOwner,
        colors: ButtonStyleStore,
        text: String
    ): Balloon {
        // Touches outside don't close it and it takes no focus, so it stays up until a pulse end
        // or cancel posts a dismiss, or until the lifecycle owner is destroyed.
        return Balloon.Builder(context)
            .setMaxWidth(300)
            .setHeight(Int.MIN_VALUE)
            .setText(text)
            .setTextColor(colors.tooltipText.toArgb())
            .setTextSize(if (large) 18f else 16f)
            .setTextGravity(Gravity.START)
            .setArrowPositionRules(ArrowPositionRules.ALIGN_ANCHOR)
            .setArrowSize(16)
            .setArrowTopPadding(8)
            .setMarginHorizontal(textSize)
            .setPaddingHorizontal(24)
            .setPaddingVertical(16)
            .setCornerRadius(if (large) 8f else 4f)
            .setBackgroundColor(colors.tooltipBackground.toArgb())
            .setBalloonAnimation(BalloonAnimation.OVERSHOOT)
            .setLifecycleOwner(lifecycleOwner)
            .setFocusable(false)
            .setDismissWhenTouchOutside(false)
            .build()
    }

    private fun postShowOnMainThread() {
        // Runs the dismiss in a later main-thread message, after the listener callback has
        // returned. Reading balloon here builds it if it was never shown.
        Handler(Looper.getMainLooper()).post {
            this@PulsingTooltip.balloon.dismiss()
        }
    }

    private fun Context.dpToPx(dp: Int): Int {
        // Rounds to the nearest pixel, so 8 dp at density 2.625 gives 21 px.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), resources.displayMetrics).roundToInt()
    }
}
