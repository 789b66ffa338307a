/*
 * An AppBarLayout whose background is drawn translucent and follows runtime colour or theme
 * changes published by ARDTheme. From the XML attributes, the constructor records either a
 * background resource reference or the style reference. onAttachedToWindow subscribes to colour
 * changes in the first case and to theme changes in the second, animating from the current colour
 * to the new one. onDetachedFromWindow drops the subscriptions. Both setBackground overrides lower
 * the alpha of whatever background is set.
 */
package de.dradefen.dalletec.core.views

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.util.AttributeSet

import androidx.appcompat.view.ContextThemeWrapper
import androidx.core.graphics.ColorUtils

import com.google.android.material.appbar.AppBarLayout

import de.fennevik.core.extensions.getAttributeResourceId
import de.fennevik.core.extensions.getThemeColor
import de.dradefen.dalletec.core.R

import io.reactivex.disposables.CompositeDisposable

class ARDAppBarLayout : AppBarLayout {

    private var compositeDisposable = CompositeDisposable()
    /**
     * Kept so that the theme subscriber can re-resolve the same XML attributes against each new
     * theme.
     */
    private var attrs: AttributeSet? = null

    /**
     * Set only when the XML gives no background reference; it is passed as defStyleRes when the
     * attributes are re-read.
     */
    private var styleReference: Int = 0

    private var backgroundReference: Int = 0

    constructor(context: Context): this(context, null)

    constructor(context: Context, attrs: AttributeSet?): super(context, attrs) {
        this.attrs = attrs

        attrs?.let {
            // A non-zero reference selects the colour-stream branch in onAttachedToWindow; zero
            // selects the style and theme branch.
            backgroundReference = it.getAttributeResourceId("background")
            if (backgroundReference == 0) {
                styleReference = it.styleAttribute
            }
        }
    }

    override fun setBackground(background: Drawable?) {
        if (background == null) {
            super.setBackground(null)
        } else {
            // mutate keeps the alpha change from reaching other users that share this drawable's
            // state.
            background.mutate()
            background.alpha = 178 // 70% opacity
            super.setBackground(background)
        }
    }

    override fun setBackgroundColor(color: Int) {
        val alphaColor = ColorUtils.setAlphaComponent(color, 178) // 70% opacity
        super.setBackgroundColor(alphaColor)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        if (backgroundReference != 0) {
            var colorDisposable = ARDTheme.observeColorChanges(backgroundReference)
                    .subscribe {
                        // The current background must be a ColorDrawable here, or the cast fails.
                        val oldColor = (background as ColorDrawable).color
                        ARDViewHelper.animateBackgroundColor(this, oldColor, it)
                    }
            compositeDisposable.add(colorDisposable)
        } else {
            var themeDisposable = ARDTheme.observeThemeChanges()
                    .subscribe {
                        val typedArray = ContextThemeWrapper(context, it).obtainStyledAttributes(
                                attrs,
                                R.styleable.ARDAppBarLayout,
                                0,
                                styleReference
                        )

                        val oldColor = (background as ColorDrawable).color
                        var newColor = typedArray.getColor(R.styleable.ARDAppBarLayout_android_background, 0)
                        // A result of zero means no colour was resolved (or the colour is fully
                        // transparent black); in that case the theme's colorPrimary is used.
                        if (newColor == 0) {
                            newColor = getThemeColor(R.attr.colorPrimary)
                        }

                        ARDViewHelper.animateBackgroundColor(this, oldColor, newColor)

                        // Returns the TypedArray to its pool; it must not be read after this call.
                        typedArray.recycle()
                    }
            compositeDisposable.add(themeDisposable)
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()

        // clear, unlike dispose, leaves the container reusable, so a later attach can subscribe
        // again.
        compositeDisposable.clear()
    }
}
