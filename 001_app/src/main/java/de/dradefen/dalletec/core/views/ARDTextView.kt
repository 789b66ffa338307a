/*
 * Text view that scales its background's alpha by a transparency read from its own attribute or,
 * failing that, from the theme, and takes its text colour from its attribute or the theme's text
 * colour. The constructor runs init once with the view's styled attributes. If the observe flag is
 * set at attach time, the view subscribes to ARDTheme theme changes and re-runs init on a
 * ContextThemeWrapper of the emitted theme, reusing the saved attrs and style reference. Detaching
 * clears the subscriptions.
 */
package de.dradefen.dalletec.core.views

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.TypedArray
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.TypedValue
import androidx.annotation.ColorInt
import androidx.appcompat.view.ContextThemeWrapper
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.graphics.ColorUtils
import androidx.core.graphics.drawable.DrawableCompat
import de.fennevik.core.extensions.getThemeColor
import de.dradefen.dalletec.core.R
import io.reactivex.disposables.CompositeDisposable

class ARDTextView : AppCompatTextView {

    /**
     * Only read at attach time to decide whether to subscribe. init overwrites it from the
     * attribute, so observeThemeChanges(true) takes effect only if called after construction and
     * before attach.
     */
    private var observeThemeChanges = false

    /**
     * Expected in 0..1 and multiplied by 255 to get an alpha. A value of 1.0 leaves colours
     * untouched.
     */
    private var backgroundTransparency: Float = 1.0f

    private var compositeDisposable = CompositeDisposable()

    /**
     * In order to observe style changes we need to keep track of the style attribute
     * This is often '0' (no style).
     */
    private var styleReference: Int = 0

    /**
     * Kept together with styleReference so a theme change can resolve the same XML attributes
     * again.
     */
    private var attrs: AttributeSet? = null

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    @SuppressLint("PrivateResource", "CustomViewStyleable")
    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr) {

        // init recycles this array, so it must not be used after that call.
        val typedArray =
            context.obtainStyledAttributes(attrs, R.styleable.ARDTextView, defStyleAttr, 0)
        if (attrs != null) {
            styleReference = attrs.styleAttribute
        }
        this.attrs = attrs
        init(typedArray)

        //enabling subpixel text positioning
        paintFlags = paintFlags or Paint.SUBPIXEL_TEXT_FLAG

    }

    fun observeThemeChanges(observe: Boolean) {
        observeThemeChanges = observe
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (observeThemeChanges) {
            compositeDisposable.add(
                ARDTheme.observeThemeChanges()
                    .subscribe {
                        // it is the emitted theme resource. The style reference is passed both as
                        // the default style attribute and as the default style resource.
                        val typedArray = ContextThemeWrapper(context, it)
                            .obtainStyledAttributes(attrs, R.styleable.ARDTextView, styleReference, styleReference)
                        init(typedArray)
                    }
            )
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        compositeDisposable.clear()
    }

    fun init(typedArray: TypedArray) {
        val typedValue = TypedValue()
        //checking if the user defined "observeThemeChanges"
        observeThemeChanges =
            typedArray.getBoolean(R.styleable.ARDTextView_ardTextViewObserveThemeChanges, false)

        // An explicit attribute wins over the theme. getFloat throws NumberFormatException on
        // unparsable text, which falls back to fully opaque.
        if (typedArray.hasValue(R.styleable.ARDTextView_backgroundAlpha)) {
            backgroundTransparency = try {
                typedArray.getFloat(R.styleable.ARDTextView_backgroundAlpha, 1.0f)
            } catch (nfe: NumberFormatException) {
                1.0f
            }
        } else {
            val hasAlphaAttr =
                context.theme.resolveAttribute(R.attr.backgroundAlpha, typedValue, true)
            backgroundTransparency = if (hasAlphaAttr) {
                typedValue.float
            } else {
                1.0f
            }
        }

        if (typedArray.hasValue(R.styleable.ARDTextView_android_textColor)) {
            setTextColor(typedArray.getColor(R.styleable.ARDTextView_android_textColor, 0))
        } else {
            setTextColor(getThemeColor(android.R.attr.textColor))
        }
        // The background is only replaced when the attribute is set. The assignment goes through
        // the setBackground override after backgroundTransparency was updated above, so the new
        // alpha applies.
        if (typedArray.hasValue(R.styleable.ARDTextView_android_background)) {
            background = typedArray.getDrawable(R.styleable.ARDTextView_android_background)
        }
        typedArray.recycle()
    }

    override fun setBackgroundColor(@ColorInt color: Int) {
        super.setBackgroundColor(getColorWithAlpha(color))
    }

    override fun setBackground(background: Drawable?) {
        if (background != null) {
            val drawable = DrawableCompat.wrap(background)
            // For example, a transparency of 0.5 gives 127, because 127.5 is truncated.
            drawable.alpha = (255 * backgroundTransparency).toInt()
            super.setBackground(drawable)
        } else {
            super.setBackground(null)
        }
    }

    private fun getColorWithAlpha(@ColorInt originalColor: Int): Int {
        // At 1.0 the colour keeps its own alpha, so a half-transparent colour is not forced
        // opaque. Otherwise the alpha is replaced, so 0xFF112233 at 0.5 becomes 0x7F112233.
        return if (backgroundTransparency == 1.0f) {
            originalColor
        } else {
            ColorUtils.setAlphaComponent(
                originalColor,
                (backgroundTransparency * 255).toInt()
            )
        }
    }

}
