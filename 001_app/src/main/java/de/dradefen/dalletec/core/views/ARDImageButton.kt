/*
 * An image button that can recolor its icon tint and its background when the app theme or one
 * theme color changes. The constructor reads the observe flag and saves one of two references: the
 * value getAttributeResourceId returns for the XML "tint" attribute, or the style attribute if
 * that value is 0. On attach, if observing is on and a background exists, it subscribes to
 * ARDTheme. With a tint reference it follows color changes for that reference; with a style
 * reference it follows theme changes and re-resolves the tint from the style. The subscriptions
 * are cleared on detach.
 */
package de.dradefen.dalletec.core.views

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Rect
import android.util.AttributeSet
import androidx.appcompat.view.ContextThemeWrapper
import androidx.appcompat.widget.AppCompatImageButton
import androidx.core.widget.ImageViewCompat
import de.fennevik.core.extensions.getAttributeResourceId
import de.dradefen.dalletec.core.R
import io.reactivex.disposables.CompositeDisposable

/**
 * Theme color support: Yes
 */
class ARDImageButton : AppCompatImageButton {

    /**
     * Holds the subscriptions made in onAttachedToWindow. It is cleared, not disposed, on detach,
     * so later attaches can add to it again.
     */
    private var compositeDisposable = CompositeDisposable()
    private var observeThemeChanges: Boolean = false
    private var attrs: AttributeSet? = null
    /**
     * The style is read only when this stays 0, so at most one of these two references is nonzero.
     * That reference decides which stream onAttachedToWindow subscribes to.
     */
    private var tintReference = 0
    private var styleReference = 0

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        val typedArray =
            context.obtainStyledAttributes(attrs,
                R.styleable.ARDImageButton, defStyleAttr, 0)
        observeThemeChanges =
            typedArray.getBoolean(
                R.styleable.ARDImageButton_ardImageButtonObserveThemeChanges,
                false)
        this.attrs = attrs

        // Tints the background once with the tint list's default color. This is skipped when there
        // is no image tint or no background.
        val tintList = ImageViewCompat.getImageTintList(this)
        if (tintList != null && background != null) {
            ARDViewHelper.tintRippleDrawable(background!!, tintList.defaultColor)
        }

        if (attrs != null) {
            tintReference = attrs.getAttributeResourceId("tint")
            if (tintReference == 0)
                styleReference = attrs.styleAttribute
        }
        typedArray.recycle()
    }

    /**
     * Takes effect only at the next onAttachedToWindow. Passing false does not cancel a
     * subscription that already exists.
     */
    fun observeThemeChanges(observe: Boolean) {
        observeThemeChanges = observe
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        if (observeThemeChanges) {
            // The background check is needed because tint() force-unwraps background.
            if (tintReference != 0 && background != null)
                compositeDisposable.add(ARDTheme
                    .observeColorChanges(tintReference)
                    .subscribe {
                        tint(it)
                    })
            else if (styleReference != 0 && background != null) {
                compositeDisposable.add(ARDTheme.observeThemeChanges()
                    .subscribe {
                        // Wraps the context in the emitted theme and uses the saved style as
                        // defStyleRes, so the tint resolves against the new theme. The result
                        // falls back to 0 when the style leaves the tint unset.
                        val tint = ContextThemeWrapper(context, it).obtainStyledAttributes(
                            attrs, R.styleable.ARDImageButton,
                            0, styleReference
                        ).run {
                            val color = getColor(R.styleable.ARDImageButton_tint, 0)
                            recycle()
                            color
                        }

                        tint(tint)
                    })
            }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        compositeDisposable.clear()
    }

    /**
     * Sets a single color for every state of the image and passes the same color, with the
     * background, to ARDViewHelper.tintRippleDrawable. The background must be non-null.
     */
    private fun tint(color: Int) {
        ImageViewCompat.setImageTintList(this, ColorStateList.valueOf(color))
        ARDViewHelper.tintRippleDrawable(background!!, color)
    }

    /**
     * Always returns false, so the view never asks its parents to bring a rectangle of it on
     * screen.
     */
    override fun requestRectangleOnScreen(rectangle: Rect?, immediate: Boolean): Boolean {
        return false
    }
}
