/*
 * A ProgressBar whose indeterminate drawable is tinted from a color attribute and can be re-tinted
 * when the theme or that color changes. init saves the attributes, the reference and the style,
 * then reads the observe flag. It resolves the start color from indeterminateProgressColor,
 * falling back to getThemeColor of the reference. On attach, when observing is on, it follows
 * theme changes if a style was given and otherwise follows color changes for the reference.
 * Detaching clears these subscriptions.
 */
package de.dradefen.dalletec.core.views

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Build
import android.util.AttributeSet
import android.widget.ProgressBar
import androidx.annotation.RequiresApi
import androidx.appcompat.view.ContextThemeWrapper
import androidx.core.graphics.drawable.DrawableCompat
import de.fennevik.core.extensions.getAttributeResourceId
import de.fennevik.core.extensions.getThemeColor
import de.dradefen.dalletec.core.R
import io.reactivex.disposables.CompositeDisposable

/**
 * Theme color support: Yes
 */
class ARDProgressBar : ProgressBar {

    private var attrs: AttributeSet? = null
    private var observeThemeChanges = false
    /**
     * Comes from the XML indeterminateProgressColor reference. It becomes R.attr.colorAccent when
     * that yields 0, so it is never 0 after init.
     */
    private var progressReference: Int = 0
    /**
     * This is 0 when no style attribute is set. It serves as defStyleRes and decides which stream
     * onAttachedToWindow uses.
     */
    private var styleReference: Int = 0
    private var compositeDisposable = CompositeDisposable()

    constructor(context: Context) : this(context, null)

    /**
     * progressBarStyle is the default style attribute, so the platform look applies without an
     * explicit style.
     */
    constructor(context: Context, attrs: AttributeSet?) : this(
        context,
        attrs,
        android.R.attr.progressBarStyle
    )

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        init(attrs, defStyleAttr)
    }

    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int,
        defStyleRes: Int
    ) : super(context, attrs, defStyleAttr, defStyleRes) {
        init(attrs, defStyleAttr)
    }

    @SuppressLint("Recycle")
    private fun init(attrs: AttributeSet?, defStyleAttr: Int) {

        this.attrs = attrs
        if (attrs != null) {
            progressReference = attrs.getAttributeResourceId("indeterminateProgressColor")
            styleReference = attrs.styleAttribute
        }

        if (progressReference == 0)
            progressReference = R.attr.colorAccent

        // Resolved before the typed array is read so it can serve as the fallback when the
        // attribute is absent.
        val defaultTint = getThemeColor(progressReference)

        val typedArray =
            context.obtainStyledAttributes(
                attrs, R.styleable.ARDProgressBar, defStyleAttr, styleReference
            )
        observeThemeChanges =
            typedArray.getBoolean(R.styleable.ARDProgressBar_ardProgressBarObserveThemeChanges, false)
        val tint = typedArray.getColor(
            R.styleable.ARDProgressBar_indeterminateProgressColor,
            defaultTint)

        typedArray.recycle()
        // Tinting right away means the first draw already uses the resolved color.
        tint(tint)
    }

    /**
     * Read only in onAttachedToWindow. Passing false does not cancel an existing subscription.
     */
    fun observeThemeChanges(observe: Boolean) {
        observeThemeChanges = observe
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        if (observeThemeChanges) {
            if (styleReference != 0)
                compositeDisposable.add(
                    ARDTheme.observeThemeChanges().subscribe {
                        // Resolves against the emitted theme, with the saved style as defStyleRes.
                        // If the attribute is missing, it falls back to that theme's colorAccent.
                        val tint = ContextThemeWrapper(context, it).obtainStyledAttributes(
                            attrs,
                            R.styleable.ARDProgressBar,
                            0, styleReference
                        )
                            .run {
                                val attrValue = getColor(
                                    R.styleable.ARDProgressBar_indeterminateProgressColor,
                                    this@ARDProgressBar.getThemeColor(it, R.attr.colorAccent)
                                )
                                recycle()
                                attrValue
                            }

                        tint(tint)
                    }
                )
            else
                compositeDisposable.add(
                    ARDTheme.observeColorChanges(progressReference)
                        .subscribe { color ->
                            tint(color)
                        })
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        compositeDisposable.clear()
    }

    /**
     * Does nothing when there is no indeterminate drawable. On API 21 and later the drawable is
     * tinted in place. Older versions wrap it through DrawableCompat and set the wrapper back so
     * the tint applies.
     */
    private fun tint(color: Int) {
        if (indeterminateDrawable != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                indeterminateDrawable.setTint(color)
            else {
                var wrappedDrawable: Drawable = DrawableCompat.wrap(indeterminateDrawable)
                DrawableCompat.setTint(wrappedDrawable, color)
                indeterminateDrawable = wrappedDrawable
            }
        }
    }
}
