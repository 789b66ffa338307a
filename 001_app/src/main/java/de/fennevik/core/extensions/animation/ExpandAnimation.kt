/*
 * Resizes a view by writing interpolated height and width into its layout params on each frame and
 * then requesting layout. start() also attaches the animation to the view, so callers only need to
 * construct it and call start().
 */
package de.fennevik.core.extensions.animation

import android.view.View
import android.view.animation.Animation
import android.view.animation.Transformation

/**
 * Animates a view from the given height / width to the given target height / width.
 */
class ExpandAnimation(
    private var view: View,
    private var fromHeight: Int,
    private var toHeight: Int,
    private var fromWidth: Int,
    private var toWidth: Int
) : Animation() {

    override fun applyTransformation(interpolatedTime: Float, transformation: Transformation) {
        // An axis is skipped when its from and to values match. Otherwise, for example, fromHeight
        // 0 to toHeight 200 at time 0.5 gives 100.
        if (view.height != toHeight && fromHeight != toHeight) {
            view.layoutParams.height =
                (fromHeight + (toHeight - fromHeight) * interpolatedTime).toInt()
        }
        if (view.width != toWidth && fromWidth != toWidth) {
            view.layoutParams.width =
                (fromWidth + (toWidth - fromWidth) * interpolatedTime).toInt()
        }
        view.requestLayout()
    }

    override fun start() {
        super.start()
        view.startAnimation(this)
    }

    override fun willChangeBounds() = true
}
