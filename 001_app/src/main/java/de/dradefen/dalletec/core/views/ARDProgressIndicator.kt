package de.dradefen.dalletec.core.views

import android.content.Context
import android.graphics.drawable.Animatable2
import android.graphics.drawable.AnimatedVectorDrawable
import android.graphics.drawable.Drawable
import android.os.Build
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.view.ContextThemeWrapper
import de.fennevik.core.extensions.toPx
import de.dradefen.dalletec.core.R

class ARDProgressIndicator : FrameLayout {

    /**
     * Of course we have a custom progress indicator, what did you think!?
     */
    private lateinit var progressBar: ARDProgressBar

    /**
     * Either the [progressBar] or the custom [vectorDrawable] will get added
     * It depends on the API Level
     */
    internal var vectorDrawable: AnimatedVectorDrawable? = null

    /**
     * We need to know if we are still animating or not.
     * So we keep our very own state of running animation
     */
    private var animating: Boolean = false

    /**
     * Wraps the context in ARDProgressBarTheme and passes progressBarStyle as the default style,
     * so inflating from XML picks up the indicator theme without the caller naming it.
     */
    @JvmOverloads
    constructor(
        context: Context,
        attrs: AttributeSet? = null
    ) : this(
        ContextThemeWrapper(
            context,
            R.style.ARDProgressBarTheme
        ),
        attrs,
        android.R.attr.progressBarStyle
    )

    @JvmOverloads
    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr) {
        // Animatable2 callbacks need API 23. Below it the ARDProgressBar branch runs and
        // vectorDrawable stays null, so every start and stop call in this class does nothing
        // there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val typedArray =
                context.obtainStyledAttributes(attrs, R.styleable.ARDProgressIndicator)

            //We need to cast here
            vectorDrawable =
                typedArray.getDrawable(R.styleable.ARDProgressIndicator_progressDrawable)
                        as AnimatedVectorDrawable?

            /*
            We give the drawable to a subview which gets added to this view
             */
            val view = View(context)
            view.background = vectorDrawable

            // The drawable host is a fixed square of 100 converted through toPx, whatever size
            // this layout gets.
            val size = resources.toPx(100).toInt()
            val layoutParams = LayoutParams(size, size)

            addView(view, layoutParams)

            /*
            We deliver our own "animatedVectorDrawable".
            This one starts again as long as we are still animating
             */
            vectorDrawable?.registerAnimationCallback(object : Animatable2.AnimationCallback() {
                override fun onAnimationEnd(drawable: Drawable?) {
                    super.onAnimationEnd(drawable)
                    // The restart is posted rather than called inside the end callback, so it runs
                    // after the drawable has finished sending its end event.
                    post {
                        if (animating) vectorDrawable?.start()
                    }
                }
            })

            typedArray.recycle()
        } else {
            progressBar =
                ARDProgressBar(context, attrs, defStyleAttr)
            addView(progressBar)
        }
    }

    /**
     * Starts the animation when attached while visible.
     * We prevent multiple animations here
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The animating flag keeps a second attach, or a visibility change while attached, from
        // restarting a running animation.
        if (visibility == VISIBLE && !animating) {
            //only animate our state once
            vectorDrawable?.start()
            animating = true
        }
    }

    /**
     * When we don't have a parent, we can safely pause our animation
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        vectorDrawable?.stop()
        // Resetting the flag lets the next attach start the animation again.
        animating = false
    }


    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)
        //if we become gone from visible -> stop animating
        //and the other way round we start our animation
        when (visibility) {
            // INVISIBLE stops the animation as well as GONE. Any other value starts it, even while
            // detached.
            View.GONE, View.INVISIBLE -> {
                vectorDrawable?.stop()
                animating = false
            }
            else -> {
                if (!animating) {
                    vectorDrawable?.start()
                    animating = true
                }
            }
        }
    }
}
