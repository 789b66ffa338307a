/*
 * A ConstraintLayout whose background follows ARDTheme. When the XML background is a resource
 * reference, each colour from the colour stream replaces it. Otherwise the background attribute is
 * re-read under each emitted theme, using the stored style reference. References are captured in
 * the constructor, and the subscriptions live from attach to detach in one CompositeDisposable.
 * Colours are applied directly, with no animation or alpha change.
 */
package de.dradefen.dalletec.core.views

import android.content.Context
import android.util.AttributeSet

import androidx.appcompat.view.ContextThemeWrapper
import androidx.constraintlayout.widget.ConstraintLayout

import de.fennevik.core.extensions.getAttributeResourceId
import de.dradefen.dalletec.core.R

import io.reactivex.disposables.CompositeDisposable

class ARDConstraintLayout : ConstraintLayout {

    private var compositeDisposable = CompositeDisposable()
    private var attrs: AttributeSet? = null

    private var styleReference: Int = 0

    private var backgroundReference: Int = 0

    constructor(context: Context): this(context, null)

    constructor(context: Context, attrs: AttributeSet?): super(context, attrs) {
        this.attrs = attrs

        attrs?.let {
            // Zero, meaning no background reference, makes onAttachedToWindow use the style and
            // theme path instead.
            backgroundReference = it.getAttributeResourceId("background")
            if (backgroundReference == 0) {
                styleReference = it.styleAttribute
            }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        if (backgroundReference != 0) {
            var colorDisposable = ARDTheme.observeColorChanges(backgroundReference)
                    .subscribe { setBackgroundColor(it) }
            compositeDisposable.add(colorDisposable)
        } else {
            var themeDisposable = ARDTheme.observeThemeChanges()
                    .subscribe {
                        val typedArray = ContextThemeWrapper(context, it).obtainStyledAttributes(
                                attrs,
                                R.styleable.ARDConstraintLayout,
                                0,
                                styleReference
                        )

                        // If the re-read attribute defines no drawable, getDrawable returns null
                        // and the background is cleared.
                        background = typedArray.getDrawable(R.styleable.ARDConstraintLayout_android_background)

                        typedArray.recycle()
                    }
            compositeDisposable.add(themeDisposable)
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()

        // clear rather than dispose keeps the container usable for the next attach.
        compositeDisposable.clear()
    }
}
