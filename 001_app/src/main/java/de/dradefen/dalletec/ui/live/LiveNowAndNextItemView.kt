/*
 * Lays out one broadcast row of a channel's now-and-next list: the title, a start–end time range,
 * an optional teaser image and, on the first row only, a progress bar over the broadcast's time
 * span. Rows after the first get an extra end margin on top of the margin the view had when first
 * bound. That base margin is read once and cached, so rebinding a recycled view never stacks the
 * offset. setupForLiveNowAndNextChannel is a separate, smaller path that only sets the channel's
 * long title and hides the progress bar.
 */
package de.dradefen.dalletec.ui.live

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import app.binding.LiveProgressItemBinding
import app.live.LiveChannel
import app.live.LiveVideoModel
import app.res.DimenRes
import res.FeatureFlags
import res.ImageViewExt
import res.StringResources
import res.TimeFormatter

class LiveNowAndNextItemView @JvmOverloads constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int = 0) :
    FrameLayout(context, attrs, defStyleAttr) {
    private val binding: LiveProgressItemBinding = LiveProgressItemBinding.inflate(
        LayoutInflater.from(context), this, true
    )

    /**
     * End margin seen on the first bind; null until baseMarginEnd first runs.
     */
    private var initialMarginEnd: Int? = null

    /**
     * Caches the margin on its first call and returns the cached value after that. For example,
     * with a base of 8px and an itemOffset of 16px, every non-first bind sets 24px, not 24px and
     * then 40px.
     */
    private fun baseMarginEnd(params: ViewGroup.MarginLayoutParams): Int =
        initialMarginEnd ?: params.marginEnd.also { initialMarginEnd = it }

    fun bind(item: LiveVideoModel, adapterPosition: Int) {
        binding.title.setTextOptions(item.title)
        binding.subtitle.text = resources.getString(
            StringResources.liveTimeRange,
            TimeFormatter.formatTimeShort(item.startTime.time),
            TimeFormatter.formatTimeShort(item.endTime.time)
        )
        // Only the first item shows the live progress
        val isFirstItem = adapterPosition == 0
        binding.progress.visibility = if (isFirstItem) View.VISIBLE else View.GONE
        // The bar's range is the broadcast's start and end time values, and syncToNow is then
        // applied against that range.
        binding.progress.setMin(item.startTime.time)
        binding.progress.setMax(item.endTime.time)
        binding.progress.syncToNow()

        if (resources.getBoolean(FeatureFlags.showTeaserImage)) {
            ImageViewExt.loadUrlWithOptions(binding.image, item.imageUrl)
            binding.image.visibility = View.VISIBLE
        } else {
            binding.image.visibility = View.GONE
        }

        // Later rows add itemOffset to the base margin. The first row resets to the base alone, so
        // a recycled view that was once a later row drops the offset.
        if (!isFirstItem) {
            val marginOffset = resources.getDimensionPixelSize(DimenRes.itemOffset)
            with(layoutParams as ViewGroup.MarginLayoutParams) {
                marginEnd = baseMarginEnd(this) + marginOffset
            }
        } else {
            (layoutParams as? ViewGroup.MarginLayoutParams)?.let { it.marginEnd = baseMarginEnd(it) }
        }
    }

    fun setupForLiveNowAndNextChannel(item: LiveChannel) {
        binding.title.text = item.longTitle
        binding.progress.visibility = View.GONE
    }
}
