/*
 * Builds a video teaser from an inflated binding: thumbnail, title, subtitle with a duration
 * label, duration badge, expiry countdown, availability text, progress bars, a watchlist action
 * and an auto-next panel. The constructor reads styled attributes once and hands the same
 * TypedArray to each setup method in turn, then attaches the binding root. After construction,
 * callers push data through the public setters, while setFocused shows or hides the parts that
 * appear only on focus. Those parts read the text that bindSubtitle and setExpiration stored, so
 * data must be bound before setFocused runs for the result to match.
 */
package de.dradefen.dalletec.styling.widget.teaser

import app.ard.model.Image
import app.model.playlist.VideoModel
import app.teaser2.SubtitleBuilder
import app.teaser2.TeaserSubtitleCreator
import app.teaser2.ViewHelpers
import app.titles.AccessibilityDataSource

import binding.VideoPlayerBinding

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.graphics.ColorUtils
import androidx.core.view.isVisible
import androidx.core.widget.TextViewCompat
import javax.inject.Inject

import de.dradefen.dalletec.styling.widget.ARDTextView
import de.dradefen.dalletec.styling.widget.button.ARDImageButton

import res.AttrIds
import res.DefaultStyles
import res.DimenResources
import res.StringResources
import res.StyleRes
import res.setCountdownText
import res.setDurationText
import res.TimeFormatter

class MediaView : InjectableTeaserLayout {
    /**
     * Inflated with attachToParent false, so the root only becomes a child when the constructor
     * calls addView after styling.
     */
    private val binding = VideoPlayerBinding.inflate(LayoutInflater.from(context), this, false)
    /**
     * Injected after construction; bindSubtitle and both setTitle overloads read it, so calling
     * them before injection throws UninitializedPropertyAccessException.
     */
    @Inject lateinit var accessibilityDataSource: AccessibilityDataSource

    /**
     * Clearing the text, not just hiding, matters: setSubtitleLabelsVisible derives visibility
     * from the text, so a later setFocused(true) keeps an empty subtitle hidden.
     */
    private fun hideSubtitle() {
        binding.videoSubtitleTextView.text = null
        binding.videoSubtitleTextView.visibility = View.GONE
        binding.videoSubtitleLabelView.visibility = View.GONE
    }

    /**
     * Runs in the constructor after the other text setup, so the theme accent overrides whatever
     * text color the watchlist view had.
     */
    private fun applyAccentColor() {
        val accentColor = ViewHelpers.resolveThemeColor(context, android.R.attr.colorAccent)
        binding.addToWatchlist.setTextColor(accentColor)
    }

    private fun updateAvailabilityVisibility(isFocused: Boolean) {
        // Shown only when focused and setExpiration left non-empty text; a null or empty text
        // hides it even while focused.
        val shouldDisplay = isFocused && binding.videoAvailableUntilTextView.text?.isNotEmpty() == true
        binding.videoAvailableUntilTextView.isVisible = shouldDisplay
    }

    private fun setWatchlistVisible(isVisible: Boolean) {
        binding.addToWatchlist.isVisible = isVisible
    }

    /**
     * The subtitle text shows whenever it has text, whatever isVisible is; the label also needs
     * isVisible, so both true gives text plus label and isVisible false gives the text alone.
     */
    private fun setSubtitleLabelsVisible(isVisible: Boolean) {
        val hasSubtitle = binding.videoSubtitleTextView.text?.isNotEmpty() == true
        binding.videoSubtitleTextView.isVisible = hasSubtitle
        binding.videoSubtitleLabelView.isVisible = isVisible && hasSubtitle
    }

    private fun setMaxInMillis(maxLongInMillis: Long) {
        binding.liveProgressBar.setMax(maxLongInMillis)
    }

    private fun setMaxInSeconds(maxLongInSeconds: Long) {
        // Converts to the millisecond unit used by setProgressInMillis; 90 seconds becomes a max
        // of 90000.
        val maxInMillis = maxLongInSeconds * 1000
        setMaxInMillis(maxInMillis)
    }

    private fun setupAvailability(typedArray: TypedArray) {
        val availabilityTextAppearance =
            typedArray.getResourceId(AttrIds.secondaryTextAppearance, StyleRes.secondaryTextStyle)
        TextViewCompat.setTextAppearance(binding.videoAvailableUntilTextView, availabilityTextAppearance)
        // A missing attribute yields null, and the view then keeps the colors its text appearance
        // just set.
        val colors = typedArray.getColorStateList(AttrIds.secondaryTextColor)
        binding.videoAvailableUntilTextView.setTextColor(colors ?: binding.videoAvailableUntilTextView.textColors)
        binding.videoAvailableUntilTextView.alpha = typedArray.getFloat(AttrIds.secondaryTextAlpha, 1f)
        (binding.videoAvailableUntilTextView.layoutParams as ViewGroup.MarginLayoutParams).run {
            topMargin = typedArray.getDimensionPixelOffset(
                AttrIds.availabilityTopMargin,
                binding.videoAvailableUntilTextView.resources.getDimensionPixelOffset(DimenResources.availabilityMarginTop)
            )
            binding.videoAvailableUntilTextView.layoutParams = this
        }
    }

    private fun setupDuration(typedArray: TypedArray) {
        val durationTextAppearance =
            typedArray.getResourceId(AttrIds.durationTextAppearance, StyleRes.durationTextStyle)
        TextViewCompat.setTextAppearance(binding.videoDurationTextView, durationTextAppearance)
        binding.videoDurationTextView.setBackgroundAlpha(typedArray.getFloat(AttrIds.durationBackgroundAlpha, 1f))
        binding.videoDurationTextView.setBackgroundColor(typedArray.getColor(AttrIds.durationBackgroundColor, Color.TRANSPARENT))
        val colors = typedArray.getColorStateList(AttrIds.durationTextColor)
        binding.videoDurationTextView.setTextColor(colors ?: binding.videoDurationTextView.textColors)
    }

    private fun setupIcon(typedArray: TypedArray) {
        // Visibility is read back right after being set, so drawable and tint are applied only
        // when the attribute leaves the icon visible.
        binding.videoContextMenuButton.run {
            isVisible = typedArray.getBoolean(AttrIds.iconVisible, true)
            if (isVisible) {
                setImageDrawable(typedArray.getDrawable(AttrIds.iconDrawable))
                typedArray.getColorStateList(AttrIds.titleTextColor)?.let {
                    imageTintList = it
                } ?: run {
                    // Falls back to the title's colors, which is why the constructor runs
                    // setupTitle before setupIcon.
                    imageTintList = titleView.textColors
                }
            }
        }
    }

    private fun setupImage(typedArray: TypedArray) {
        // The ripple goes on this whole view, not just the image, and is skipped when the
        // attribute is false.
        if (typedArray.getBoolean(AttrIds.imageBackgroundEnabled, true)) {
            ViewHelpers.applyForegroundRipple(
                this,
                typedArray.getColor(AttrIds.imageBackgroundColor, ViewHelpers.getRippleOverlayColor(Color.WHITE))
            )
        }
        imageView.layoutParams = (imageView.layoutParams as ConstraintLayout.LayoutParams).apply {
            // Without an attribute the image keeps a 16:9 ratio.
            dimensionRatio = typedArray.getString(AttrIds.imageDimensionRatio) ?: "16:9"
        }
    }

    private fun setupLabel(typedArray: TypedArray) {
        val defaultValue = ViewHelpers.resolveThemeColor(context, android.R.attr.colorAccent)
        binding.videoLabelView.setBackgroundColor(typedArray.getColor(AttrIds.labelBackgroundColor, defaultValue))
    }

    private fun setupProgressBar(typedArray: TypedArray) {
        binding.liveProgressBar.run {
            val defaultColor = typedArray.getColor(AttrIds.progressDefaultColor, Color.WHITE)
            setDefaultColor(
                ColorUtils.setAlphaComponent(
                    defaultColor,
                    (255 * typedArray.getFloat(AttrIds.progressAlpha, 0.5f)).toInt()
                )
            )
            val defaultAccentColor = ViewHelpers.resolveThemeColor(context, android.R.attr.colorAccent)
            setProgressColor(typedArray.getColor(AttrIds.progressColor, defaultAccentColor))
            // Starts stopped; progress moves only through setProgressInMillis.
            setAlwaysDisplayRemainingProgress(false)
            setRunning(false)
        }
    }

    private fun setupSubtitle(typedArray: TypedArray) {
        // Uses the same secondary attributes as setupAvailability, so subtitle and availability
        // text share appearance, color and alpha.
        val subtitleTextAppearance =
            typedArray.getResourceId(AttrIds.secondaryTextAppearance, StyleRes.secondaryTextStyle)
        TextViewCompat.setTextAppearance(binding.videoSubtitleTextView, subtitleTextAppearance)
        val colors = typedArray.getColorStateList(AttrIds.secondaryTextColor)
        binding.videoSubtitleTextView.setTextColor(colors ?: binding.videoSubtitleTextView.textColors)
        binding.videoSubtitleTextView.alpha = typedArray.getFloat(AttrIds.secondaryTextAlpha, 1f)
        binding.videoSubtitleTextView.maxLines = typedArray.getInt(AttrIds.subtitleMaxLines, 1)
        (binding.videoSubtitleTextView.layoutParams as ViewGroup.MarginLayoutParams).run {
            topMargin = typedArray.getDimensionPixelOffset(
                AttrIds.subtitleTopMargin,
                binding.videoSubtitleTextView.resources.getDimensionPixelOffset(DimenResources.subtitleMarginTop)
            )
            binding.videoSubtitleTextView.layoutParams = this
        }
    }

    private fun setupTitle(typedArray: TypedArray) {
        val titleTextAppearance =
            typedArray.getResourceId(AttrIds.titleTextAppearance, StyleRes.titleTextStyle)
        TextViewCompat.setTextAppearance(binding.videoTitleTextView, titleTextAppearance)
        val colors = typedArray.getColorStateList(AttrIds.titleTextColor)
        // Without the attribute the title keeps the colors from its text appearance, since
        // titleView is this same view.
        binding.videoTitleTextView.setTextColor(colors ?: titleView.textColors)
        binding.videoTitleTextView.alpha = typedArray.getFloat(AttrIds.titleAlpha, 1f)
        (binding.videoTitleTextView.layoutParams as ViewGroup.MarginLayoutParams).run {
            topMargin = typedArray.getDimensionPixelOffset(
                AttrIds.titleTopMargin,
                binding.videoTitleTextView.resources.getDimensionPixelOffset(DimenResources.titleMarginTop)
            )
            binding.videoTitleTextView.layoutParams = this
        }
        binding.videoTitleTextView.maxLines = typedArray.getInt(AttrIds.titleMaxLines, 2)
    }

    private val downloadProgressBar: ProgressBar
        get() = binding.progressDownloadBar
    val iconButton: ARDImageButton
        get() = binding.videoContextMenuButton
    val imageView: ImageView
        get() = binding.videoImageView
    val subtitleView: ARDTextView
        get() = binding.videoSubtitleTextView
    val titleView: ARDTextView
        get() = binding.videoTitleTextView

    /**
     * Progress is stored even when hidden, so showing the bar later shows the last value.
     */
    fun setDownloadProgress(visible: Boolean, progress: Int) {
        downloadProgressBar.isVisible = visible
        downloadProgressBar.progress = progress
    }

    fun bindSubtitle(
        subtitleParts: List<TeaserSubtitleCreator>,
        item: VideoModel,
        withLabels: Boolean,
    ) {
        val subtitleText =
            SubtitleBuilder.getSubtitleText(item, context, subtitleParts)
        // An empty subtitle hides both subtitle views and leaves the duration label unset.
        if (subtitleText.isNotEmpty()) {
            binding.videoSubtitleTextView.text = subtitleText
            val durationText = SubtitleBuilder.buildSubtitle(
                item,
                context,
                false
            )
            binding.videoSubtitleLabelView.text = durationText
            // Stays null when the duration text is null or empty, so no description is announced
            // for an empty label.
            binding.videoSubtitleLabelView.contentDescription = durationText
                ?.takeIf { it.isNotEmpty() }
                ?.toString()
                ?.let { accessibilityDataSource.describeLabel(it) }
            setSubtitleLabelsVisible(withLabels)
        } else {
            hideSubtitle()
        }
    }

    fun showNextVideo(
        image: Image?,
        title: String,
        nextVideoClickCallback: ((Boolean) -> Unit),
        nextVideoCancelCallback: (() -> Unit),
    ) {
        binding.autoNextView.bind(
            thumbnail = image,
            initialCountdown = title,
            onClick = nextVideoClickCallback,
            onCancel = nextVideoCancelCallback
        )
    }

    fun setNextVideoPanelVisible(show: Boolean) {
        if (show) {
            binding.autoNextView.show()
        } else {
            binding.autoNextView.hide()
        }
    }

    /**
     * Sets the badge text and the live bar's max together, so a later setProgressInMillis is
     * measured against this duration.
     */
    fun setDurationInSeconds(duration: Long) {
        binding.videoDurationTextView.setDurationText(duration)
        setMaxInSeconds(duration)
    }

    fun setExpiration(expiresAt: Long) {
        // A valid timestamp shows the countdown label and fills the availability text, but that
        // text stays hidden until setFocused(true) runs afterwards.
        if (TimeFormatter.isValidTimestamp(expiresAt, true)) {
            binding.videoLabelView.setCountdownText(expiresAt)
            binding.videoLabelView.isVisible = true
            binding.videoAvailableUntilTextView.text =
                resources.getString(
                    StringResources.availableUntil,
                    TimeFormatter.formatDate(expiresAt)
                )
        } else {
            // Clearing the text makes updateAvailabilityVisibility hide the availability line on
            // later focus changes.
            binding.videoLabelView.text = null
            binding.videoLabelView.isVisible = false
            binding.videoAvailableUntilTextView.text = null
        }
    }

    /**
     * Focus drives three things: the watchlist action, the availability text, and the subtitle
     * label next to the subtitle.
     */
    fun setFocused(focused: Boolean) {
        setWatchlistVisible(focused)
        updateAvailabilityVisibility(focused)
        setSubtitleLabelsVisible(focused)
    }

    fun setPlaylistOptionManager(playlistOptionManager: PlaylistOptionManager) {
        playlistOptionManager.attachTo(binding.addToWatchlist)
    }

    fun setProgressInMillis(progress: Long) {
        binding.liveProgressBar.setProgress(progress)
    }

    fun setTitle(text: String) {
        titleView.text = text
        titleView.contentDescription = accessibilityDataSource.describeTitle(text)
    }

    /**
     * The first string is also the one passed to describeTitle; calling with no arguments throws
     * NoSuchElementException from first().
     */
    fun setTitle(vararg text: String) {
        titleView.setTextOptions(*text)
        val title = text.first()
        titleView.contentDescription = accessibilityDataSource.describeTitle(title)
    }

    /**
     * The one-argument form passes null attributes, so every setup method falls back to its
     * defaults or the default style.
     */
    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, DefaultStyles.mediaViewStyle)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        // Setup order matters: setupTitle must precede setupIcon, and recycle comes last because
        // each setup method reads this array.
        context.obtainStyledAttributes(attrs, AttrIds.colorAttrs, defStyleAttr, 0).run {
            setupImage(this)
            setupProgressBar(this)
            setupLabel(this)
            setupDuration(this)
            setupTitle(this)
            setupSubtitle(this)
            setupAvailability(this)
            applyAccentColor()
            setupIcon(this)
            addView(binding.root)
            recycle()
        }
        // Clips the root's drawing to its outline shape.
        binding.root.clipToOutline = true
    }

    // Attaches the playlist options to the watchlist text view.
    interface PlaylistOptionManager {
        /**
         * Receives the watchlist TextView, which setPlaylistOptionManager supplies from the
         * binding.
         */
        fun attachTo(view: TextView): PlaylistOptionManager
    }
}
