/*
 * Builds an episode teaser card from an inflated layout and styles each of its child views once,
 * in the constructor, from the EpisodeTeaserView attributes. The setup methods all run inside one
 * styled-attribute block, and only after that is the inflated root attached to this frame. Two
 * bottom spacing values read during setup are kept in fields and reused each time setExpiration
 * shows or hides the availability line. Callers then fill in content through the setters, with
 * progress maximum and progress both in milliseconds, or reach child views through the getters.
 */
package de.dradefen.dalletec.styling.widget.teaser

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Color
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.withStyledAttributes
import androidx.core.view.setPadding
import androidx.core.view.updateLayoutParams
import androidx.core.view.updateMarginsRelative
import androidx.core.view.updatePaddingRelative
import androidx.core.widget.TextViewCompat
import com.google.android.material.imageview.ShapeableImageView
import de.dradefen.dalletec.core.Clock
import de.dradefen.dalletec.core.R
import de.dradefen.dalletec.core.TimeTextFormatter
import de.dradefen.dalletec.core.databinding.WidgetEpisodeTeaserBinding
import de.dradefen.dalletec.styling.widget.ARDTextView
import de.dradefen.dalletec.styling.widget.ViewUtils
import de.dradefen.dalletec.styling.widget.button.ARDImageButton

class EpisodeTeaserView : FrameLayout {

    /**
     * Inflated without attaching so the setup methods can restyle the children first; the
     * constructor adds the root itself once styling is done.
     */
    private val binding = WidgetEpisodeTeaserBinding.inflate(LayoutInflater.from(context), this, false)
    /**
     * Bottom margin the summary gets while the availability line is visible; read from attributes
     * in setupSummary, default 4dp.
     */
    private var summaryMarginBottom: Int = 0
    /**
     * Spacing under the availability line, read in setupExpiration with a default of 8dp; it is
     * reused as the summary's bottom spacing whenever the availability line is hidden.
     */
    private var availabilityMarginBottom: Int = 0

    /**
     * Uses the episodeTeaserStyle theme attribute as the default style, so themes can restyle
     * every teaser without XML attributes on each one.
     */
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, R.attr.episodeTeaserStyle)

    constructor(context: Context, attrs: AttributeSet?, defAttr: Int) : super(context, attrs, defAttr) {

        // withStyledAttributes recycles the TypedArray after this block, so no setup method may
        // keep it. Order matters: setupExpiration must run before setupSummary, which reads
        // availabilityMarginBottom, and setupTitle before setupIcon, whose tint falls back to the
        // title's text colors.
        context.withStyledAttributes(attrs, R.styleable.EpisodeTeaserView, defAttr) {

            setupImage(this)
            setupProgressBar(this)
            setupDuration(this)
            setupTitle(this)
            setupExpiration(this)
            setupSummary(this)
            setupIcon(this)
            setupNumber(this)
        }

        // Added last, so the children are already styled when the view joins the hierarchy.
        addView(binding.root)
    }

    /**
     * Hands every given string to the title view's setTextOptions in the order passed.
     */
    fun setTitle(vararg text: String) {
        getTitleView().setTextOptions(*text)
    }

    fun setTitle(text: String) {

        getTitleView().text = text
    }

    /**
     * A null or empty text hides the summary completely (GONE), so it takes no space in the
     * layout.
     */
    fun setSummary(text: String?) {

        binding.episodeTeaserSummaryTextView.apply {

            setText(text)
            visibility = if (text == null || text.isEmpty()) View.GONE else View.VISIBLE
        }
    }

    /**
     * Writes the formatted duration into the duration label, then passes the same seconds value on
     * to setMaxInSeconds so the progress bar's range follows the episode length.
     */
    fun setDurationInSeconds(duration: Long) = binding.episodeTeaserDurationTextView.run {

        TimeTextFormatter.showDuration(this, duration)
        setMaxInSeconds(duration)
    }

    fun setExpiration(expiresAt: Long) {

        // Difference between the expiry timestamp and the current clock time, both in
        // milliseconds.
        val availableSeconds = (expiresAt - Clock.Formatter.now().timeInMillis)

        // the availability line is only shown while the expiration lies in the future
        if (expiresAt > 0 && availableSeconds > 0) {

            // While the availability line is shown, the summary's bottom padding is removed and
            // its bottom margin set to summaryMarginBottom, so the gap between summary and
            // availability comes from the margin alone.
            binding.episodeTeaserSummaryTextView.run { setPaddingRelative(paddingStart, paddingTop, paddingEnd, 0) }

            binding.episodeTeaserSummaryTextView.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                updateMarginsRelative(bottom = summaryMarginBottom)
            }

            binding.episodeTeaserAvailabilityTextView.visibility = View.VISIBLE
            // The availability view is made visible before its text is written, so the formatter's
            // text is what the user sees.
            TimeTextFormatter.showAvailability(binding.episodeTeaserAvailabilityTextView, expiresAt)
        } else {
            // Expired or unset (expiresAt of 0 or less): the summary takes
            // availabilityMarginBottom as bottom padding and drops its margin, keeping the card's
            // bottom spacing close to what the hidden availability line would have given.
            binding.episodeTeaserSummaryTextView.run { setPaddingRelative(paddingStart, paddingTop, paddingEnd, availabilityMarginBottom) }

            binding.episodeTeaserSummaryTextView.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                updateMarginsRelative(bottom = 0)
            }

            // Clears the old text as well as hiding it, so a reused view does not keep a stale
            // expiry.
            binding.episodeTeaserAvailabilityTextView.setText(null)
            binding.episodeTeaserAvailabilityTextView.visibility = View.GONE
        }
    }

    /**
     * Converts to milliseconds so maximum and progress share one unit; for example 90 seconds
     * becomes 90000, and setProgressInMillis(45000) then fills half the bar.
     */
    fun setMaxInSeconds(duration: Long) = setMaxInMillis(duration * 1000)
    fun setMaxInMillis(duration: Long) {

        binding.episodeTeaserProgressBar.setMax(duration)
    }

    fun setProgressInMillis(progress: Long) {

        binding.episodeTeaserProgressBar.setProgress(progress)
    }

    fun setNumber(number: Int) {

        binding.episodeTeaserNumberTextView.text = number.toString()
    }

    /**
     * Exposes the inner image view so callers can load pictures into it directly.
     */
    fun getImageView(): ShapeableImageView = binding.episodeTeaserImageView

    fun getTitleView(): ARDTextView = binding.episodeTeaserTitleTextView

    /**
     * Exposes the icon button so callers can attach their own click handling; it is GONE when the
     * icon is disabled by attribute.
     */
    fun getIconButton(): ARDImageButton = binding.episodeTeaserImageButton

    private fun setupImage(a: TypedArray) = a.run {

        // The ripple foreground is on by default; unless overridden, its color is the ripple color
        // ViewUtils derives from white.
        if (a.getBoolean(R.styleable.EpisodeTeaserView_episodeTeaserRippleForegroundEnabled, true)) {
            ViewUtils.setRippleForeground(this@EpisodeTeaserView, a.getColor(R.styleable.EpisodeTeaserView_episodeTeaserRippleColor, ViewUtils.toRippleColor(Color.WHITE)))
        }

        binding.episodeTeaserImageView.updateLayoutParams<ConstraintLayout.LayoutParams> {

            // ConstraintLayout ratio string, width to height; falls back to 16:9 when the
            // attribute is not set.
            dimensionRatio = (a.getString(R.styleable.EpisodeTeaserView_episodeTeaserAspectRatio) ?: "16:9")

            // The image width is fixed (default 160dp), and the ratio above then sets its height,
            // e.g. 160dp wide at 16:9 gives 90dp high.
            width = a.getDimensionPixelOffset(R.styleable.EpisodeTeaserView_episodeTeaserImageWidth, ViewUtils.dpToPx(this@EpisodeTeaserView.context, 160))
        }

        // Padding goes on the inflated root rather than on this frame, so the ripple foreground
        // set above still covers the whole card.
        binding.root.updatePaddingRelative(
            start = a.getDimensionPixelOffset(R.styleable.EpisodeTeaserView_episodeTeaserPaddingStart, 0),
            top = a.getDimensionPixelOffset(R.styleable.EpisodeTeaserView_episodeTeaserPaddingTop, 0),
            end = a.getDimensionPixelOffset(R.styleable.EpisodeTeaserView_episodeTeaserPaddingEnd, 0),
            bottom = a.getDimensionPixelOffset(R.styleable.EpisodeTeaserView_episodeTeaserPaddingBottom, 0)
        )
    }

    private fun setupProgressBar(a: TypedArray) {

        binding.episodeTeaserProgressBar.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            height = a.getDimensionPixelOffset(
                R.styleable.EpisodeTeaserView_episodeTeaserProgressBarHeight, resources.getDimensionPixelOffset(
                    R.dimen.episode_teaser_progress_bar_height
                )
            )

            // The one horizontal-margin attribute feeds both marginStart and marginEnd, so the bar
            // stays centred; the vertical-margin attribute sets only its bottom margin.
            marginStart = a.getDimensionPixelOffset(
                R.styleable.EpisodeTeaserView_episodeTeaserProgressBarHorizontalMargin, resources.getDimensionPixelOffset(
                    R.dimen.episode_teaser_progress_bar_horizontal_margin
                )
            )
            bottomMargin = a.getDimensionPixelOffset(
                R.styleable.EpisodeTeaserView_episodeTeaserProgressBarVerticalMargin, resources.getDimensionPixelOffset(
                    R.dimen.episode_teaser_progress_bar_vertical_margin
                )
            )
            marginEnd = a.getDimensionPixelOffset(
                R.styleable.EpisodeTeaserView_episodeTeaserProgressBarHorizontalMargin, resources.getDimensionPixelOffset(
                    R.dimen.episode_teaser_progress_bar_horizontal_margin
                )
            )
        }

        binding.episodeTeaserProgressBar.run {

            // Remaining part defaults to white, progress part to the theme's colorAccent.
            setDefaultColor(a.getColor(R.styleable.EpisodeTeaserView_episodeTeaserProgressBarRemainingColor, Color.WHITE))
            setProgressColor(a.getColor(R.styleable.EpisodeTeaserView_episodeTeaserProgressBarProgressColor, ViewUtils.resolveColorAttr(this@EpisodeTeaserView.context, R.attr.colorAccent)))
            setAlwaysDisplayRemainingProgress(false)
            setLiveMode(false)
        }
    }

    private fun setupDuration(a: TypedArray) {

        // The text appearance is applied first so that textColors below already holds its color
        // when the text-color attribute is absent.
        TextViewCompat.setTextAppearance(
            binding.episodeTeaserDurationTextView,
            a.getResourceId(R.styleable.EpisodeTeaserView_episodeTeaserDurationTextAppearance, R.style.TextAppearance_EpisodeTeaser_Duration)
        )

        binding.episodeTeaserDurationTextView.apply {

            this.setPadding(a.getDimensionPixelOffset(R.styleable.EpisodeTeaserView_episodeTeaserDurationPadding, ViewUtils.dpToPx(this@EpisodeTeaserView.context, 4)))
            // The background alpha defaults to fully opaque, and the background itself to
            // transparent unless the attribute sets a color.
            this.setBackgroundAlpha(a.getFloat(R.styleable.EpisodeTeaserView_episodeTeaserDurationBackgroundAlpha, 1.0f))

            this.setBackgroundColor(a.getColor(R.styleable.EpisodeTeaserView_episodeTeaserDurationBackground, Color.TRANSPARENT))

            this.setTextColor(a.getColorStateList(R.styleable.EpisodeTeaserView_episodeTeaserDurationTextColor) ?: textColors)

            this.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                marginStart = a.getDimensionPixelOffset(R.styleable.EpisodeTeaserView_episodeTeaserDurationMarginStart, 0)
                topMargin = a.getDimensionPixelOffset(R.styleable.EpisodeTeaserView_episodeTeaserDurationMarginStart, 0)
                marginEnd = a.getDimensionPixelOffset(R.styleable.EpisodeTeaserView_episodeTeaserDurationMarginEnd, ViewUtils.dpToPx(this@EpisodeTeaserView.context, 2))
                bottomMargin = a.getDimensionPixelOffset(R.styleable.EpisodeTeaserView_episodeTeaserDurationMarginBottom, ViewUtils.dpToPx(this@EpisodeTeaserView.context, 2))
            }

            // The duration label is always shown in capitals, whatever the text appearance says.
            isAllCaps = true
        }
    }

    private fun setupTitle(a: TypedArray) {

        // As with the duration label, the appearance is applied before the color fallback reads
        // textColors.
        TextViewCompat.setTextAppearance(
            getTitleView(),
            a.getResourceId(R.styleable.EpisodeTeaserView_episodeTeaserTitleTextAppearance, R.style.TextAppearance_EpisodeTeaser_Title)
        )

        binding.episodeTeaserTitleTextView.apply {

            setTextColor(a.getColorStateList(R.styleable.EpisodeTeaserView_episodeTeaserTitleTextColor) ?: textColors)
            alpha = a.getFloat(R.styleable.EpisodeTeaserView_episodeTeaserTitleAlpha, 1.0f)

            this.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                marginStart = a.getDimensionPixelOffset(
                    R.styleable.EpisodeTeaserView_episodeTeaserTitleMarginStart, resources.getDimensionPixelOffset(
                        R.dimen.teaser_title_margin_start
                    )
                )
                marginEnd = a.getDimensionPixelOffset(
                    R.styleable.EpisodeTeaserView_episodeTeaserTitleMarginEnd, resources.getDimensionPixelOffset(
                        R.dimen.teaser_title_margin_end
                    )
                )
                topMargin = a.getDimensionPixelOffset(R.styleable.EpisodeTeaserView_episodeTeaserTitleMarginTop, ViewUtils.dpToPx(this@EpisodeTeaserView.context, 4))
            }

            // Long titles are cut to three lines by default and end in an ellipsis.
            maxLines = a.getInt(R.styleable.EpisodeTeaserView_episodeTeaserTitleMaxLines, 3)
            ellipsize = TextUtils.TruncateAt.END
        }
    }

    private fun setupExpiration(a: TypedArray) {

        TextViewCompat.setTextAppearance(
            binding.episodeTeaserAvailabilityTextView,
            a.getResourceId(
                R.styleable.EpisodeTeaserView_episodeTeaserAvailabilityTextAppearance, R.style.TextAppearance_Teaser_Expiration
            )
        )

        binding.episodeTeaserAvailabilityTextView.apply {

            setTextColor(a.getColorStateList(R.styleable.EpisodeTeaserView_episodeTeaserAvailabilityTextColor) ?: textColors)
            alpha = a.getFloat(R.styleable.EpisodeTeaserView_episodeTeaserAvailabilityAlpha, 1.0f)

            // Stored in the field as well as applied, because setExpiration later reuses it as the
            // summary's bottom padding.
            availabilityMarginBottom = a.getDimensionPixelOffset(R.styleable.EpisodeTeaserView_episodeTeaserAvailabilityMarginBottom, ViewUtils.dpToPx(this@EpisodeTeaserView.context, 8))

            updateLayoutParams<ViewGroup.MarginLayoutParams> {

                bottomMargin = availabilityMarginBottom
                topMargin = a.getDimensionPixelOffset(R.styleable.EpisodeTeaserView_episodeTeaserAvailabilityMarginTop, ViewUtils.dpToPx(this@EpisodeTeaserView.context, 8))
            }
            // The availability line is single-line and starts GONE; only setExpiration with a
            // future expiry makes it visible.
            maxLines = 1

            visibility = View.GONE
        }
    }

    private fun setupSummary(a: TypedArray) {

        TextViewCompat.setTextAppearance(
            binding.episodeTeaserSummaryTextView,
            a.getResourceId(
                R.styleable.EpisodeTeaserView_episodeTeaserSubtitleTextAppearance, R.style.TextAppearance_Teaser_Subtitle
            )
        )

        binding.episodeTeaserSummaryTextView.apply {

            setTextColor(a.getColorStateList(R.styleable.EpisodeTeaserView_episodeTeaserSubtitleTextColor) ?: textColors)

            alpha = a.getFloat(R.styleable.EpisodeTeaserView_episodeTeaserSubtitleAlpha, 1.0f)


            // Only stored here; it is applied by setExpiration when the availability line becomes
            // visible.
            summaryMarginBottom = a.getDimensionPixelOffset(R.styleable.EpisodeTeaserView_episodeTeaserSubtitleMarginBottom, ViewUtils.dpToPx(this@EpisodeTeaserView.context, 4))

            updateLayoutParams<ViewGroup.MarginLayoutParams> {
                // The availability line starts hidden, so the summary initially takes the spacing
                // that line would have had; this relies on setupExpiration having set
                // availabilityMarginBottom already.
                bottomMargin = availabilityMarginBottom
                topMargin = a.getDimensionPixelOffset(
                    R.styleable.EpisodeTeaserView_episodeTeaserSubtitleMarginTop, resources.getDimensionPixelOffset(
                        R.dimen.teaser_title_margin_top
                    )
                )
                marginEnd = a.getDimensionPixelOffset(
                    R.styleable.EpisodeTeaserView_episodeTeaserSubtitleMarginEnd, resources.getDimensionPixelOffset(
                        R.dimen.teaser_inline_title_margin_end
                    )
                )
            }

            maxLines = a.getInt(R.styleable.EpisodeTeaserView_episodeTeaserSubtitleMaxLines, 3)
            ellipsize = TextUtils.TruncateAt.END

            // Starts hidden until setSummary receives non-empty text.
            visibility = View.GONE
        }
    }

    private fun setupNumber(a: TypedArray) {

        TextViewCompat.setTextAppearance(
            binding.episodeTeaserNumberTextView,
            a.getResourceId(
                R.styleable.EpisodeTeaserView_episodeTeaserNumberTextAppearance, R.style.TextAppearance_Inline_Teaser_Headline
            )
        )

        binding.episodeTeaserNumberTextView.apply {

            // setPadding from core-ktx applies the same value, default 4dp, to all four sides.
            setPadding(a.getDimensionPixelOffset(R.styleable.EpisodeTeaserView_episodeTeaserNumberPadding, ViewUtils.dpToPx(this@EpisodeTeaserView.context, 4)))

            setTextColor(a.getColorStateList(R.styleable.EpisodeTeaserView_episodeTeaserNumberTextColor) ?: textColors)

            updateLayoutParams<ViewGroup.MarginLayoutParams> {

                marginStart = a.getDimensionPixelOffset(R.styleable.EpisodeTeaserView_episodeTeaserNumberMarginStart, ViewUtils.dpToPx(this@EpisodeTeaserView.context, 16))
                bottomMargin = a.getDimensionPixelOffset(R.styleable.EpisodeTeaserView_episodeTeaserNumberMarginBottom, ViewUtils.dpToPx(this@EpisodeTeaserView.context, 8))
            }
        }
    }

    private fun setupIcon(a: TypedArray) {
        binding.episodeTeaserImageButton.run {

            // The icon is shown by default; setting the enabled attribute to false hides it.
            visibility = if (a.getBoolean(R.styleable.EpisodeTeaserView_episodeTeaserIconEnabled, true)) View.VISIBLE else View.GONE

            // The return leaves setupIcon itself, because run is inlined, so tint, drawable, size
            // and padding stay unset for a hidden icon.
            if (visibility != View.VISIBLE) // if we won't see it anyway, we don't need to bother about the rest
                return

            // Without an explicit tint the icon uses the title's text colors, which setupTitle has
            // already set.
            imageTintList = a.getColorStateList(R.styleable.EpisodeTeaserView_episodeTeaserIconTint) ?: getTitleView().textColors

            setImageDrawable(a.getDrawable(R.styleable.EpisodeTeaserView_episodeTeaserIcon))

            updateLayoutParams<ViewGroup.MarginLayoutParams> {
                // The button is square: one size attribute (default 36dp) sets both width and
                // height.
                width = a.getDimensionPixelOffset(R.styleable.EpisodeTeaserView_episodeTeaserIconSize, ViewUtils.dpToPx(this@EpisodeTeaserView.context, 36))
                height = width
            }

            // The default padding is 8dp on start, top and bottom and none at the end, which
            // shrinks the drawable inside the square button.
            updatePaddingRelative(
                start = a.getDimensionPixelOffset(R.styleable.EpisodeTeaserView_episodeTeaserIconPaddingStart, ViewUtils.dpToPx(this@EpisodeTeaserView.context, 8)),
                top = a.getDimensionPixelOffset(R.styleable.EpisodeTeaserView_episodeTeaserIconPaddingTop, ViewUtils.dpToPx(this@EpisodeTeaserView.context, 8)),
                end = a.getDimensionPixelOffset(R.styleable.EpisodeTeaserView_episodeTeaserIconPaddingEnd, 0),
                bottom = a.getDimensionPixelOffset(R.styleable.EpisodeTeaserView_episodeTeaserIconPaddingBottom, ViewUtils.dpToPx(this@EpisodeTeaserView.context, 8))
            )
        }
    }
}
