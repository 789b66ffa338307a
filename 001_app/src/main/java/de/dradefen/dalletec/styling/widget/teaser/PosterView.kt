/*
 * Builds a poster teaser with an image, a duration badge, an expiry countdown and a live progress
 * bar, styled from attributes read once in the constructor. Each setup method reads the shared
 * TypedArray before the binding root is added and the array recycled. Afterwards callers set the
 * duration, expiry and progress directly; the bar's max is kept in milliseconds so it matches
 * setProgressInMillis.
 */
package de.dradefen.dalletec.styling.widget.teaser

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.appcompat.R
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.graphics.ColorUtils
import androidx.core.view.isVisible
import androidx.core.widget.TextViewCompat

import app.teaser2.ViewHelpers

import binding.LiveTeaserBinding

import res.AttrIds
import res.DefaultStyles
import res.StyleRes
import res.setCountdownText
import res.setDurationText
import res.TimeFormatter

class PosterView : FrameLayout {
    /**
     * Inflated detached and added by the constructor once styling is done.
     */
    private val binding = LiveTeaserBinding.inflate(LayoutInflater.from(context), this, false)

    private fun setMaxInMillis(maxLongInMillis: Long) {
        binding.liveProgressBar.setMax(maxLongInMillis)
    }

    private fun setupDuration(typedArray: TypedArray) {
        val durationTextAppearance =
            typedArray.getResourceId(AttrIds.posterDurationTextAppearance, StyleRes.durationTextStyle)
        TextViewCompat.setTextAppearance(binding.posterDurationTextView, durationTextAppearance)
        binding.posterDurationTextView.setBackgroundAlpha(typedArray.getFloat(AttrIds.posterDurationBackgroundAlpha, 1f))
        binding.posterDurationTextView.setBackgroundColor(typedArray.getColor(AttrIds.posterDurationBackgroundColor, Color.TRANSPARENT))
        val colors = typedArray.getColorStateList(AttrIds.posterDurationTextColor)
        binding.posterDurationTextView.setTextColor(colors ?: binding.posterDurationTextView.textColors)
    }

    private fun setupExpiration(typedArray: TypedArray) {
        binding.posterExpirationTextView.setBackgroundColor(
            typedArray.getColor(
                AttrIds.expirationBackgroundColor,
                ViewHelpers.resolveThemeColor(context, R.attr.colorAccent)
            )
        )
        typedArray.getColorStateList(AttrIds.expirationTextColor)?.let {
            binding.posterExpirationTextView.setTextColor(it)
        } ?: run {
            // Without an attribute the expiry text keeps its current colors.
            binding.posterExpirationTextView.setTextColor(binding.posterExpirationTextView.textColors)
        }
        // Starts hidden; only setExpiration with a valid timestamp shows it.
        binding.posterExpirationTextView.isVisible = false
    }

    private fun setupImage(typedArray: TypedArray) {
        if (typedArray.getBoolean(AttrIds.posterImageBackgroundEnabled, true)) {
            ViewHelpers.applyForegroundRipple(
                this,
                typedArray.getColor(AttrIds.posterImageBackgroundColor, ViewHelpers.getRippleOverlayColor(Color.WHITE))
            )
        }
        imageView.layoutParams = (imageView.layoutParams as ConstraintLayout.LayoutParams).apply {
            // Without an attribute the poster keeps a portrait 3:4 ratio, unlike the 16:9 default
            // used by MediaView.
            dimensionRatio = typedArray.getString(AttrIds.posterImageDimensionRatio) ?: "3:4"
        }
    }

    private fun setupProgressBar(typedArray: TypedArray) {
        binding.liveProgressBar.run {
            val defaultColor = typedArray.getColor(AttrIds.posterProgressDefaultColor, Color.WHITE)
            setDefaultColor(
                ColorUtils.setAlphaComponent(
                    defaultColor,
                    (255 * typedArray.getFloat(AttrIds.progressDefaultAlpha, 0.5f)).toInt()
                )
            )
            val defaultAccentColor = ViewHelpers.resolveThemeColor(context, R.attr.colorAccent)
            setProgressColor(typedArray.getColor(AttrIds.posterProgressColor, defaultAccentColor))
            setAlwaysDisplayRemainingProgress(false)
            setRunning(false)
        }
    }

    val imageView: ImageView
        get() = binding.posterImageView

    /**
     * Updates the badge and the bar's max together; 120 seconds gives a max of 120000
     * milliseconds.
     */
    fun setDurationInSeconds(duration: Long) {
        binding.posterDurationTextView.setDurationText(duration)
        setMaxInSeconds(duration)
    }

    fun setExpiration(expiresAt: Long) {
        // An invalid timestamp clears and hides the countdown, so an earlier value never lingers.
        if (TimeFormatter.isValidTimestamp(expiresAt, true)) {
            binding.posterExpirationTextView.isVisible = true
            binding.posterExpirationTextView.setCountdownText(expiresAt)
        } else {
            binding.posterExpirationTextView.text = null
            binding.posterExpirationTextView.isVisible = false
        }
    }

    /**
     * Public, so the bar's max can change without touching the duration text.
     */
    fun setMaxInSeconds(duration: Long) {
        val maxInMillis = duration * 1000
        setMaxInMillis(maxInMillis)
    }

    fun setProgressInMillis(progress: Long) {
        binding.liveProgressBar.setProgress(progress)
    }

    /**
     * No single-argument constructor exists, so an AttributeSet (possibly null) must always be
     * supplied.
     */
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, DefaultStyles.posterViewStyle)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        // Setup methods read this array and must run before recycle.
        context.obtainStyledAttributes(attrs, AttrIds.bannerAttrs, defStyleAttr, 0).run {
            setupImage(this)
            setupProgressBar(this)
            setupExpiration(this)
            setupDuration(this)
            addView(binding.root)
            recycle()
        }
    }
}
