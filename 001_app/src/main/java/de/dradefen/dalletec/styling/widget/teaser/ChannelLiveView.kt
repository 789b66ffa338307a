/*
 * A FrameLayout teaser for a live channel that inflates a binding holding an image, a label and a
 * channel icon, styles each from XML or theme attributes, and then adds the binding root as its
 * child. All attributes are read once in init, with fallbacks from dimension resources, fixed dp
 * values and a "16:9" ratio. Callers reach the image and icon through the getters to fill in
 * content.
 */
package de.dradefen.dalletec.styling.widget.teaser

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.annotation.AttrRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import androidx.core.view.updateMarginsRelative

import de.dradefen.dalletec.styling.Attr
import de.dradefen.dalletec.styling.DimenRes
import de.dradefen.dalletec.styling.Styleable
import de.dradefen.dalletec.styling.databinding.WidgetChannelLiveBinding
import de.dradefen.dalletec.styling.widget.ViewUtils

class ChannelLiveView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet,
        @AttrRes defStyleAttr: Int = Attr.channelLiveStyle
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated without attaching, so init can configure the children before addView puts the root
     * in place.
     */
    private val binding = WidgetChannelLiveBinding.inflate(LayoutInflater.from(context), this, false)

    init {
        // Values come from the XML attributes first, then from the style named by defStyleAttr;
        // the 0 passes no fallback style resource.
        context.obtainStyledAttributes(attrs, Styleable.ChannelLiveView, defStyleAttr, 0).apply {
            setupImage(this)
            setupLabel(this)
            setupIcon(this)
            // Recycled only after all three setup calls, because a recycled TypedArray must not be
            // read again.
            recycle()
        }
        addView(binding.root)
    }

    private fun setupIcon(typedArray: TypedArray) {
        val defaultIconSize = resources.getDimensionPixelOffset(DimenRes.teaser_channel_icon_size)
        // One size value serves as both width and height, so the icon stays square.
        val iconSize = typedArray.getDimensionPixelOffset(Styleable.ChannelLiveView_channelLiveIconSize, defaultIconSize)
        binding.channelIconView.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            width = iconSize
            height = iconSize
            // The same default margin serves as the fallback for both top and end.
            val defaultIconMargin = resources.getDimensionPixelOffset(DimenRes.teaser_channel_icon_margin)
            // Named arguments change only top and end; start and bottom keep their current values.
            updateMarginsRelative(
                    top = typedArray.getDimensionPixelOffset(Styleable.ChannelLiveView_channelLiveIconMarginTop, defaultIconMargin),
                    end = typedArray.getDimensionPixelOffset(Styleable.ChannelLiveView_channelLiveIconMarginEnd, defaultIconMargin)
            )
        }
    }

    private fun setupImage(typedArray: TypedArray) {
        // The ripple is on by default, and its default colour is white passed through
        // toRippleColor.
        if (typedArray.getBoolean(Styleable.ChannelLiveView_channelLiveRippleForegroundEnabled, true)) {
            val defaultRippleForegroundColor = ViewUtils.StylingHelper.toRippleColor(Color.WHITE)
            val rippleForegroundColor = typedArray.getColor(Styleable.ChannelLiveView_channelLiveRippleColor, defaultRippleForegroundColor)
            // The ripple goes on this whole FrameLayout, not just on the image.
            ViewUtils.StylingHelper.setRippleForeground(this, rippleForegroundColor)
        }
        binding.channelLiveImageView.updateLayoutParams<ConstraintLayout.LayoutParams> {
            // The ratio string goes to ConstraintLayout as-is, and "16:9" is used when the
            // attribute is missing.
            dimensionRatio = typedArray.getString(Styleable.ChannelLiveView_channelLiveAspectRatio) ?: "16:9"
        }
    }

    private fun setupLabel(typedArray: TypedArray) {
        binding.channelLabelView.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            updateMarginsRelative(
                    start = typedArray.getDimensionPixelOffset(Styleable.ChannelLiveView_channelLiveLabelMarginStart, ViewUtils.StylingHelper.dpToPx(context, 8)),
                    top = typedArray.getDimensionPixelOffset(Styleable.ChannelLiveView_channelLiveLabelMarginTop, ViewUtils.StylingHelper.dpToPx(context, 8))
            )
        }
        // GONE also removes the label's space from the layout, not just its drawing.
        binding.channelLabelView.visibility = if (typedArray.getBoolean(Styleable.ChannelLiveView_channelLiveLabelEnabled, true)) View.VISIBLE else View.GONE
    }

    fun getChannelView(): ChannelView {
        return binding.channelIconView
    }

    fun getImageView(): ImageView {
        return binding.channelLiveImageView
    }
}
