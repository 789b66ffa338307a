/*
 * Builds a live-stream teaser card by inflating a bound layout into this FrameLayout and styling
 * each part from styled attributes, with a resource or theme default for each. The parts are the
 * image, progress bar, two labels, title and channel logo. The constructor resolves one TypedArray
 * and hands it to the private setup methods in turn. They rewrite child layout params, colours and
 * text settings, and only then is the inflated root attached and the array recycled. Afterwards
 * the public setters change the title, the label backgrounds, the progress colour and the progress
 * range, and setLiveProgress also writes a formatted start time into the time label.
 */
package de.dradefen.dalletec.styling.widget.teaser

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Color
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.annotation.ColorRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import androidx.core.view.updateMarginsRelative
import androidx.core.widget.TextViewCompat
import de.dradefen.dalletec.core.Attr
import de.dradefen.dalletec.core.Clock
import de.dradefen.dalletec.core.DimenRes
import de.dradefen.dalletec.core.Style
import de.dradefen.dalletec.core.Styleable
import de.dradefen.dalletec.core.TeaserStrings
import de.dradefen.dalletec.core.databinding.WidgetMediaLiveBinding
import de.dradefen.dalletec.styling.widget.ARDTextView
import de.dradefen.dalletec.styling.widget.ViewUtils

/**
 * A view used to create a Live Media View based on the ARD-Design
 */
class LiveMediaView : FrameLayout {
    /**
     * Holds the inflated child views; every accessor and setter reads through it, so it is
     * assigned in the constructor before any setup method runs.
     */
    private val binding: WidgetMediaLiveBinding

    /**
     * Gets the channel logo view of the live media view
     */
    val channelView: ChannelView
        get() = binding.liveChannelIconView

    /**
     * Gets the image view of the live stream
     */
    val imageView: ImageView
        get() = binding.liveMediaImageView


    /**
     * Get the title text view of the media view
     */
    val titleView: ARDTextView
        get() = binding.liveMediaTitleTextView


    /**
     * Generates a (Context, AttributeSet?) overload that falls back to the liveMediaStyle theme
     * attribute as default style, so XML inflation picks up the themed look without an explicit
     * style.
     */
    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int = Attr.liveMediaStyle) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        val inflater = LayoutInflater.from(context)
        // Inflated with attachToParent false so the children carry layout params from the layout
        // for the setup methods to edit; the root is only added once styling is done.
        binding = WidgetMediaLiveBinding.inflate(inflater, this, false)
        // Values come from the XML attributes and style first, then from the style named by
        // defStyleAttr in the theme; defStyleRes is 0, so attributes found nowhere take the
        // default passed to each getter.
        val typedArray = context.obtainStyledAttributes(
            attrs,
            Styleable.LiveMediaView,
            defStyleAttr,
            0
        )
        // All setup methods read the same TypedArray, so they must run before recycle below; the
        // array must not be read after recycling.
        setupImage(typedArray)
        setupProgressBar(typedArray)
        setupLabels(typedArray)
        setupTitle(typedArray)
        setupChannelLogo(typedArray)
        addView(binding.root)
        typedArray.recycle()
    }

    private fun setupChannelLogo(typedArray: TypedArray) {
        binding.liveChannelIconView.apply {
            // The cast relies on the logo's parent in the layout giving it margin-capable params;
            // any other params type would throw ClassCastException here.
            val style = layoutParams as ViewGroup.MarginLayoutParams
            style.height = typedArray.getDimensionPixelOffset(
                Styleable.LiveMediaView_liveMediaChannelLogoHeight,
                resources.getDimensionPixelOffset(DimenRes.teaser_channel_icon_size)
            )
            val top = typedArray.getDimensionPixelOffset(
                Styleable.LiveMediaView_liveMediaChannelLogoMarginTop,
                resources.getDimensionPixelOffset(DimenRes.teaser_channel_icon_margin)
            )

            val end = typedArray.getDimensionPixelOffset(
                Styleable.LiveMediaView_liveMediaChannelLogoMarginEnd,
                resources.getDimensionPixelOffset(DimenRes.teaser_channel_icon_margin)
            )

            // Only top and end are replaced, both defaulting to the same icon margin dimension;
            // start and bottom keep their inflated values.
            style.updateMarginsRelative(style.marginStart, top, end, style.bottomMargin)
            // Reassigning layoutParams requests a new layout pass, which mutating the existing
            // object alone would not do.
            layoutParams = style
        }
    }

    private fun setupImage(typedArray: TypedArray) {
        // Ripple stays on unless the attribute is explicitly false, and it is applied to this
        // whole view rather than just the image.
        if (typedArray.getBoolean(Styleable.LiveMediaView_liveMediaRippleForegroundEnabled, true)) {
            ViewUtils.StylingHelper.setRippleForeground(
                this,
                typedArray.getColor(
                    Styleable.LiveMediaView_liveMediaRippleColor,
                    ViewUtils.StylingHelper.defaultRippleColor(Color.WHITE)
                )
            )
        }
        binding.liveMediaImageView.apply {
            val constraints = layoutParams as ConstraintLayout.LayoutParams
            // getString returns null when the attribute is absent, so the image defaults to a 16:9
            // width-to-height ratio; values use ConstraintLayout ratio syntax such as "4:3".
            constraints.dimensionRatio =
                typedArray.getString(Styleable.LiveMediaView_liveMediaAspectRatio) ?: "16:9"
            layoutParams = constraints
        }
    }

    private fun setupLabels(typedArray: TypedArray) {
        binding.liveMediaLabelTextView.apply {
            val style = layoutParams as ViewGroup.MarginLayoutParams

            val start = typedArray.getDimensionPixelOffset(
                Styleable.LiveMediaView_liveMediaLabelMarginStart,
                resources.getDimensionPixelOffset(DimenRes.teaser_label_margin_start)
            )
            val top = typedArray.getDimensionPixelOffset(
                Styleable.LiveMediaView_liveMediaLabelMarginTop,
                resources.getDimensionPixelOffset(DimenRes.teaser_label_margin_top)
            )

            style.updateMarginsRelative(start, top, style.marginEnd, style.bottomMargin)
            layoutParams = style
        }
        // When no colour list is set, the label's current colours are passed back, so the layout's
        // text colour stays.
        binding.liveMediaLabelTextView.setTextColor(
            typedArray.getColorStateList(
                Styleable.LiveMediaView_liveMediaLabelTextColor
            )
                ?: binding.liveMediaLabelTextView.textColors
        )
        // Without the attribute, the background is the theme's colorAccent, resolved once at
        // construction and stored as a plain colour int.
        binding.liveMediaLabelTextView.setBackgroundColor(
            typedArray.getColor(
                Styleable.LiveMediaView_liveMediaLabelBackgroundColor,
                ViewUtils.StylingHelper.resolveColor(context, Attr.colorAccent)
            )
        )

        binding.liveMediaLabelTimeTextView.apply {
            val style = layoutParams as ViewGroup.MarginLayoutParams
            // The default start gap is 4 dp converted for the current density, e.g. 8 px at
            // density 2.0.
            val start = typedArray.getDimensionPixelOffset(
                Styleable.LiveMediaView_liveMediaLabelTimeMarginStart,
                ViewUtils.StylingHelper.dpToPixels<Int>(context, 4)
            )
            style.updateMarginsRelative(start, style.topMargin, style.marginEnd, style.bottomMargin)
            layoutParams = style
        }

        binding.liveMediaLabelTimeTextView.setTextColor(
            typedArray.getColorStateList(
                Styleable.LiveMediaView_liveMediaLabelTimeTextColor
            )
                ?: binding.liveMediaLabelTimeTextView.textColors
        )
        binding.liveMediaLabelTimeTextView.setBackgroundColor(
            typedArray.getColor(
                Styleable.LiveMediaView_liveMediaLabelTimeBackgroundColor,
                ViewUtils.StylingHelper.resolveColor(context, Attr.colorAccent)
            )
        )
    }

    /**
     * Sets the range of the live progress bar and shows the start time in the time label.
     * @param minProgress The start of the progress.
     * @param maxProgress The maximum of the progress.
     */
    fun setLiveProgress(minProgress: Long, maxProgress: Long) {
        // Both bounds are assigned before refresh so the bar redraws against the new range.
        binding.liveMediaProgressBar.apply {
            min = minProgress
            max = maxProgress
            refresh()
        }
        // The time label shows minProgress, the start of the range, formatted by Clock.Formatter
        // and inserted into the started-time string resource.
        val remaining = Clock.Formatter.format(minProgress)
        binding.liveMediaLabelTimeTextView.text =
            resources.getString(TeaserStrings.teaser_live_video_started_time, remaining)
    }

    private fun setupProgressBar(typedArray: TypedArray) {
        binding.liveMediaProgressBar.apply {
            val style = layoutParams as ViewGroup.MarginLayoutParams
            // The same horizontal-margin attribute feeds both start and end, so the bar is inset
            // symmetrically; the vertical attribute sets only the bottom margin, and top stays as
            // inflated.
            style.updateMarginsRelative(
                typedArray.getDimensionPixelOffset(
                    Styleable.LiveMediaView_liveMediaProgressBarHorizontalMargin,
                    resources.getDimensionPixelOffset(DimenRes.teaser_progress_bar_horizontal_margin)
                ),
                style.topMargin,
                typedArray.getDimensionPixelOffset(
                    Styleable.LiveMediaView_liveMediaProgressBarHorizontalMargin,
                    resources.getDimensionPixelOffset(DimenRes.teaser_progress_bar_horizontal_margin)
                ),
                typedArray.getDimensionPixelOffset(
                    Styleable.LiveMediaView_liveMediaProgressBarVerticalMargin,
                    resources.getDimensionPixelOffset(DimenRes.teaser_progress_bar_vertical_margin)
                )
            )
            style.height = typedArray.getDimensionPixelOffset(
                Styleable.LiveMediaView_liveMediaProgressBarHeight,
                resources.getDimensionPixelOffset(DimenRes.teaser_progress_bar_height)
            )
            layoutParams = style
        }
        val rawColor = typedArray.getColor(
            Styleable.LiveMediaView_liveMediaProgressBarRemainingColor,
            Color.WHITE
        )
        // The alpha attribute is a 0–1 fraction scaled to 0–255 and truncated: the default 0.5
        // gives 127, so the unfilled track is white at about half opacity.
        val alpha =
            (255F * typedArray.getFloat(Styleable.LiveMediaView_liveMediaProgressBarRemainingAlpha, .5F)).toInt()
        // setAlphaComponent replaces the alpha of rawColor, so any alpha inside the colour
        // attribute itself is discarded in favour of the alpha attribute.
        binding.liveMediaProgressBar.defaultColor = ColorUtils.setAlphaComponent(
            rawColor,
            alpha
        )
        binding.liveMediaProgressBar.progressColor = typedArray.getColor(
            Styleable.LiveMediaView_liveMediaProgressBarProgressColor,
            ViewUtils.StylingHelper.resolveColor(context, Attr.colorAccent)
        )
    }

    private fun setupTitle(typedArray: TypedArray) {
        titleView.apply {
            // The text appearance is applied first so the explicit colour below can override it;
            // the textColors fallback then keeps whatever colour the appearance set.
            TextViewCompat.setTextAppearance(
                this, typedArray.getResourceId(
                    Styleable.LiveMediaView_liveMediaTitleTextAppearance,
                    Style.TextAppearance_Teaser_Title
                )
            )
            setTextColor(
                typedArray.getColorStateList(
                    Styleable.LiveMediaView_liveMediaTitleTextColor
                )
                    ?: titleView.textColors
            )
            // Alpha applies to the whole title view, not only its text colour; the default 1.0
            // keeps it opaque.
            alpha = typedArray.getFloat(
                Styleable.LiveMediaView_liveMediaTitleAlpha,
                1.0f
            )
            val style = layoutParams as ViewGroup.MarginLayoutParams
            // Start and end default to 0, unlike bottom, which falls back to a dimension resource;
            // top keeps its inflated value.
            val start = typedArray.getDimensionPixelOffset(
                Styleable.LiveMediaView_liveMediaTitleMarginStart,
                0
            )
            val bottom = typedArray.getDimensionPixelOffset(
                Styleable.LiveMediaView_liveMediaTitleMarginBottom,
                resources.getDimensionPixelOffset(DimenRes.teaser_inline_title_margin_bottom)
            )
            val end = typedArray.getDimensionPixelOffset(
                Styleable.LiveMediaView_liveMediaTitleMarginEnd,
                0
            )
            style.updateMarginsRelative(start, style.topMargin, end, bottom)
            layoutParams = style
            // Long titles are capped at two lines by default and cut with an ellipsis at the end.
            maxLines = typedArray.getInt(
                Styleable.LiveMediaView_liveMediaTitleMaxLines,
                2
            )
            ellipsize = TextUtils.TruncateAt.END
        }
    }

    /**
     * Sets the color of both labels. Basically this changes the background color of the labels.
     * @param colorInt The given color as and int
     */
    fun setLabelColor(colorInt: Int) {
        // Only the backgrounds change, and text colours are kept; this overrides both per-label
        // background colours chosen from attributes in setupLabels.
        binding.liveMediaLabelTimeTextView.setBackgroundColor(colorInt)
        binding.liveMediaLabelTextView.setBackgroundColor(colorInt)
    }

    /**
     * Sets the color of both labels. Basically this changes the background color of the labels.
     * @param color The given color id
     */
    fun setLabelColorResource(@ColorRes color: Int) {
        // Resolves the resource through the view's context, so theme-dependent colour resources
        // follow that context's theme.
        setLabelColor(ContextCompat.getColor(context, color))
    }

    /**
     * Sets the progress colour of the live video progress bar.
     * @param colorInt The given color as and int
     */
    fun setProgressColor(colorInt: Int) {
        binding.liveMediaProgressBar.progressColor = colorInt
    }

    /**
     * Sets the progress colour of the progress bar.
     * @param colorRes The given color id
     */
    fun setProgressColorResource(@ColorRes colorRes: Int) {
        setProgressColor(ContextCompat.getColor(context, colorRes))
    }

    /**
     * Set the title of the live media view
     * @param format The options which will be sequentially inserted into the string
     */
    fun setTitle(vararg format: String) {
        titleView.setTextOptions(*format)
    }

    /**
     * Set the title of the live media view
     * @param resId The string resource used to display on the item
     */
    fun setTitleResource(resId: Int) {
        titleView.setText(resId)
    }

    /**
     * Set the title of the live media
     * @param text The text set to this live media item
     */
    fun setTitle(text: String) {
        titleView.text = text
    }

}
