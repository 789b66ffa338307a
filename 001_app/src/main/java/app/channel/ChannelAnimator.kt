/*
 * Builds the channel expand transition from temporary overlays on a root view: a color view in the
 * channel's accent color and a logo-only ChannelView, both placed over the clicked item. The color
 * view fades in, then moves to the root's center and scales to cover it while the logo fades out.
 * Afterwards the logo overlay is removed, and the color view fades out and is removed as well.
 * Callers start the returned animator and time other effects with getAnimationDuration.
 */
package app.channel

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.PointF
import android.graphics.drawable.ColorDrawable
import android.view.ContextThemeWrapper
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import androidx.compose.ui.unit.IntOffset
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import app.ard.model.Channel
import app.channel3.channelStyle
import app.color.ThemeColors
import de.dradefen.dalletec.styling.widget.teaser.ChannelView
import tooltip.addOnEndListener

object ChannelAnimator {
    /**
     * Removes the logo overlay at once and fades the color view out over 100 ms before removing it
     * too.
     */
    private fun hideAndRemove(meObj: ViewGroup, room: View, plant: ChannelView) {
        fadeOut(meObj, room, 100)

        meObj.removeView(plant)
    }

    private fun fadeOut(meObj: ViewGroup, view: View, duration: Long) {
        val alpha = ObjectAnimator.ofFloat(view, "alpha", 0f)
        alpha.setDuration(duration)
        alpha.addOnEndListener { removeAfterFade(meObj, view) }
        alpha.start()
    }

    private fun removeAfterFade(vg: ViewGroup, view: View) {
        vg.removeView(view)
    }

    private fun getAccentColor(context: Context, channel: Channel) =
        ThemeColors.resolveColorOr(
            ContextThemeWrapper(context, channel.channelStyle.themeRes),
            androidx.appcompat.R.attr.colorAccent,
            Color.RED
        )

    /**
     * Returns a PointF with the position of the view on the screen
     *
     * @param view the view of which to determine the position
     * @return PointF with x and y positions
     */
    private fun getScreenLocation(view: View): PointF {
        val loc = IntArray(2)
        view.getLocationOnScreen(loc)
        return PointF(loc[0].toFloat(), loc[1].toFloat())
    }

    /**
     * The sum of colorFadeIn (175 ms) and colorAnimatorSet (275 ms), giving 450 ms, so it must
     * track those durations; the 100 ms fade-out afterwards is not counted.
     */
    fun getAnimationDuration() = 275L + 175L

    fun createExpandAnimator(
        activity: Activity,
        rootView: ViewGroup,
        item: Channel,
        channelView: ChannelView,
    ): Animator {
        // Screen coordinates include the system bar areas, so the left and top insets are
        // subtracted when placing overlays in rootView. For example, an item at screen y 300 with
        // a 24 px top inset is placed at y 276. Without insets the offset is zero.
        val systemBarsInsetsCompat = ViewCompat.getRootWindowInsets(channelView.backgroundView)
            ?.getInsets(WindowInsetsCompat.Type.systemBars())
        val systemBarsInsets = if (systemBarsInsetsCompat != null) {
            IntOffset(
                systemBarsInsetsCompat.left,
                systemBarsInsetsCompat.top,
            )
        } else {
            IntOffset.Zero
        }
        val existingImageView = channelView.backgroundView

        val accentColor = getAccentColor(activity, item)

        // Start position of view in item list
        val startPos = getScreenLocation(existingImageView)

        // Start Cover setup
        val imageView = ChannelView(activity)

        // Transparent background, only the logo is drawn
        imageView.setChannelBackgroundColor(Color.TRANSPARENT)

        // Set logo
        imageView.setChannelIconResource(item.channelStyle.iconRes)

        // No square aspect ratio for the icon
        imageView.setSquare(false)

        // Place view at the start position
        imageView.x = startPos.x - systemBarsInsets.x
        imageView.y = startPos.y - systemBarsInsets.y

        val colorView = View(activity)
        colorView.alpha = 0f
        colorView.setBackground(ColorDrawable(accentColor))
        colorView.x = startPos.x - systemBarsInsets.x
        colorView.y = startPos.y - systemBarsInsets.y
        // Top-left position that centers an item-sized view in rootView; for example, a 1080x1920
        // root and a 360x200 item give 360 and 860.
        val endX = (rootView.measuredWidth - existingImageView.measuredWidth) / 2f
        val endY = (rootView.measuredHeight - existingImageView.measuredHeight) / 2f

        val colorMoveX = ObjectAnimator.ofFloat(colorView, "x", endX)
        val colorMoveY = ObjectAnimator.ofFloat(colorView, "y", endY)

        // Scale over new color frame
        val scaleX = (rootView.measuredWidth / existingImageView.measuredWidth.toFloat())
        // Scale factors make the centered view fill rootView: scaled about its default center
        // pivot, 360x200 times 3 and 9.6 covers 1080x1920 exactly.
        val scaleY = (rootView.measuredHeight / existingImageView.measuredHeight.toFloat())

        val colorScaleX = ObjectAnimator.ofFloat(colorView, "scaleX", scaleX)
        val colorScaleY = ObjectAnimator.ofFloat(colorView, "scaleY", scaleY)

        val logoFadeOut = ObjectAnimator.ofFloat(imageView.imageView, "alpha", 0f)

        // Both overlays start at the item's measured size, and the logo gets its own copy of the
        // params.
        val coverParams = CoordinatorLayout.LayoutParams(
                existingImageView.getMeasuredWidth(),
                existingImageView.getMeasuredHeight()
        )
        rootView.addView(colorView, coverParams)
        // Added after colorView, so the logo is drawn above the color.
        rootView.addView(imageView, CoordinatorLayout.LayoutParams(coverParams))

        // Move and scale the color view while the logo fades out
        val colorAnimatorSet = AnimatorSet()
        colorAnimatorSet.playTogether(
                colorMoveX, colorMoveY,
                colorScaleX, colorScaleY,
                logoFadeOut
        )

        // Cleanup starts as soon as the move and scale finish.
        colorAnimatorSet.addOnEndListener {
            hideAndRemove(rootView, colorView, imageView)
        }

        colorAnimatorSet.setDuration(275)
        // Accelerating interpolation makes the expansion start slowly and then speed up.
        colorAnimatorSet.interpolator = AccelerateInterpolator()

        // Fade in the color view before it expands
        val colorFadeIn = ObjectAnimator.ofFloat(colorView, "alpha", 1f)
        colorFadeIn.setDuration(175)

        val fullAnimatorSet = AnimatorSet()
        // The fade-in runs first, then the move and scale; the set is returned unstarted so the
        // caller can attach listeners before starting it.
        fullAnimatorSet.playSequentially(colorFadeIn, colorAnimatorSet)

        return fullAnimatorSet
    }
}
