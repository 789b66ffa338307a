/*
 * Builds a premium band teaser by inflating a bound layout with a title and a description into
 * this FrameLayout. Both views are styled from attributes, with resource defaults. The constructor
 * resolves one TypedArray, passes it to setupTitle and then setDescription, attaches the inflated
 * root and recycles the array. Afterwards the setters replace the title and description text.
 * setIsFirst adjusts the root's top margin so the first band gets a dedicated top gap.
 */
package de.dradefen.dalletec.styling.widget.teaser

import android.content.Context
import android.content.res.TypedArray
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.view.updateMarginsRelative
import androidx.core.widget.TextViewCompat
import de.dradefen.dalletec.core.Attr
import de.dradefen.dalletec.core.DimenRes
import de.dradefen.dalletec.core.Style
import de.dradefen.dalletec.core.Styleable
import de.dradefen.dalletec.core.databinding.PremiumTeaserBandBinding
import de.dradefen.dalletec.styling.widget.ARDTextView

class PremiumTeaserBand : FrameLayout {
    /**
     * Holds the title and description views; assigned in the constructor before the setup methods
     * use the getters.
     */
    private val binding: PremiumTeaserBandBinding

    /**
     * Gets the description text view of the band teaser
     */
    val descriptionView: ARDTextView
        get() = binding.premiumTeaserBandDescriptionTextView

    /**
     * Gets the title text view of the band teaser
     */
    val titleView: ARDTextView
        get() = binding.premiumTeaserBandTitleTextView

    /**
     * The two-argument overload defaults to the teaserBandStyle theme attribute; defStyleRes is 0,
     * so attributes missing from both XML and the theme style take the defaults inside each setup
     * method.
     */
    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int = Attr.teaserBandStyle) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        val inflater = LayoutInflater.from(context)
        // Inflated without attaching so the children keep their layout params for editing; the
        // root is added only after styling.
        binding = PremiumTeaserBandBinding.inflate(inflater, this, false)
        val typedArray = context.obtainStyledAttributes(
            attrs,
            Styleable.PremiumTeaserBand,
            defStyleAttr,
            0
        )
        // Both setups read the TypedArray, so they must run before recycle, after which the array
        // must not be read.
        setupTitle(typedArray)
        setDescription(typedArray)
        addView(binding.root)
        typedArray.recycle()
    }


    /**
     * Styles the description view from attributes only; its text is set later by
     * setDescriptionText.
     */
    private fun setDescription(typedArray: TypedArray) {
        // Appearance goes first so the colour attribute below overrides it; the textColors
        // fallback keeps the appearance's colour when the attribute is unset.
        TextViewCompat.setTextAppearance(
            binding.premiumTeaserBandDescriptionTextView, typedArray.getResourceId(
                Styleable.PremiumTeaserBand_premiumTeaserBandDescriptionTextAppearance,
                Style.TextAppearance_Band_Premium_Teaser_Description
            )
        )
        binding.premiumTeaserBandDescriptionTextView.setTextColor(typedArray.getColorStateList(Styleable.PremiumTeaserBand_premiumTeaserBandDescriptionTextColor)
            ?: binding.premiumTeaserBandDescriptionTextView.textColors)
        binding.premiumTeaserBandDescriptionTextView.alpha = typedArray.getFloat(
            Styleable.PremiumTeaserBand_premiumTeaserBandDescriptionAlpha,
            1.0f
        )
        binding.premiumTeaserBandDescriptionTextView.apply {
            val style = layoutParams as ViewGroup.MarginLayoutParams
            // All four margins are replaced: start, top and end default to dimension resources,
            // bottom defaults to 0.
            style.updateMarginsRelative(
                typedArray.getDimensionPixelOffset(
                    Styleable.PremiumTeaserBand_premiumTeaserBandDescriptionMarginStart,
                    resources.getDimensionPixelOffset(DimenRes.premium_teaser_content_margin_start)
                ),
                typedArray.getDimensionPixelOffset(
                    Styleable.PremiumTeaserBand_premiumTeaserBandDescriptionMarginTop,
                    resources.getDimensionPixelOffset(DimenRes.premium_teaser_description_margin_top)
                ),
                typedArray.getDimensionPixelOffset(
                    Styleable.PremiumTeaserBand_premiumTeaserBandDescriptionMarginEnd,
                    resources.getDimensionPixelOffset(DimenRes.premium_teaser_content_margin_end)
                ),
                typedArray.getDimensionPixelOffset(
                    Styleable.PremiumTeaserBand_premiumTeaserBandDescriptionMarginBottom, 0
                )
            )
            layoutParams = style
        }
        // The width cap in pixels, together with at most four lines and an end ellipsis, makes
        // long text truncate rather than widen the band.
        binding.premiumTeaserBandDescriptionTextView.maxWidth =
            typedArray.getDimensionPixelOffset(
                Styleable.PremiumTeaserBand_premiumTeaserBandDescriptionMaxWidth,
                resources.getDimensionPixelOffset(DimenRes.band_premium_teaser_content_width)
            )
        binding.premiumTeaserBandDescriptionTextView.maxLines =
            typedArray.getInt(
                Styleable.PremiumTeaserBand_premiumTeaserBandDescriptionMaxLines,
                4
            )
        binding.premiumTeaserBandDescriptionTextView.ellipsize =
            TextUtils.TruncateAt.END
    }

    private fun setupTitle(typedArray: TypedArray) {
        titleView.apply {
            TextViewCompat.setTextAppearance(
                this, typedArray.getResourceId(
                    Styleable.PremiumTeaserBand_premiumTeaserBandTitleTextAppearance,
                    Style.TextAppearance_Band_Premium_Teaser_Title
                )
            )
            setTextColor(
                typedArray.getColorStateList(Styleable.PremiumTeaserBand_premiumTeaserBandTitleTextColor) ?: textColors
            )
            alpha = typedArray.getFloat(
                Styleable.PremiumTeaserBand_premiumTeaserBandTitleAlpha,
                1.0f
            )
            val style = layoutParams as ViewGroup.MarginLayoutParams
            // As for the description, every margin is replaced; the title's top uses its own
            // content-top dimension, while start and end share the description's defaults so both
            // texts line up.
            style.updateMarginsRelative(
                typedArray.getDimensionPixelOffset(
                    Styleable.PremiumTeaserBand_premiumTeaserBandTitleMarginStart,
                    resources.getDimensionPixelOffset(DimenRes.premium_teaser_content_margin_start)
                ),
                typedArray.getDimensionPixelOffset(
                    Styleable.PremiumTeaserBand_premiumTeaserBandTitleMarginTop,
                    resources.getDimensionPixelOffset(DimenRes.premium_teaser_content_margin_top)
                ),
                typedArray.getDimensionPixelOffset(
                    Styleable.PremiumTeaserBand_premiumTeaserBandTitleMarginEnd,
                    resources.getDimensionPixelOffset(DimenRes.premium_teaser_content_margin_end)
                ),
                typedArray.getDimensionPixelOffset(
                    Styleable.PremiumTeaserBand_premiumTeaserBandTitleMarginBottom, 0
                )
            )
            layoutParams = style
            // The default cap is three lines, one fewer than the description, with an end
            // ellipsis.
            maxLines = typedArray.getInt(
                Styleable.PremiumTeaserBand_premiumTeaserBandTitleMaxLines,
                3
            )
            ellipsize = TextUtils.TruncateAt.END
            // The default width limit comes from band_teaser_content_width, a different dimension
            // from the description's band_premium_teaser_content_width.
            maxWidth = typedArray.getDimensionPixelOffset(
                Styleable.PremiumTeaserBand_premiumTeaserBandTitleMaxWidth,
                resources.getDimensionPixelOffset(DimenRes.band_teaser_content_width)
            )
        }
    }

    /**
     * Set the description text of the band teaser
     * @param text The text set to this band item
     */
    fun setDescriptionText(text: String) {
        binding.premiumTeaserBandDescriptionTextView.text = text
    }

    /**
     * Sets whether this item is the first one
     */
    fun setIsFirst(isFirst: Boolean) {
        // Edits the root's params as set when it was added to this view; only the top margin
        // changes, and reassigning layoutParams requests a relayout.
        binding.root.apply {
            val style = layoutParams as ViewGroup.MarginLayoutParams
            // Passing false sets the margin back to 0 rather than leaving it, so a later call with
            // false undoes an earlier true.
            style.topMargin = if (isFirst) {
                resources.getDimensionPixelOffset(DimenRes.premium_teaser_content_margin_top_below_back)
            } else {
                0
            }
            layoutParams = style
        }
    }

    /**
     * Set the title text of the band teaser
     * @param format The options which will be sequentially inserted into the string
     */
    fun setTitle(vararg format: String) {
        // The vararg array is spread into ARDTextView.setTextOptions, which decides how the parts
        // form the title.
        titleView.setTextOptions(*format)
    }

    /**
     * Set the title text of the band teaser
     * @param text The text set to this band item
     */
    fun setTitle(text: String) {
        titleView.text = text
    }

}
