/*
 * Fills a teaser card for one of three kinds of live content: a live channel, a scheduled live
 * event or a running livestream, each with its own public setup method. All three write into the
 * same card binding (image, title text, overlay, channel icon, progress, time label). A card
 * reused for another kind keeps whatever parts the new path does not set. A live event starts an
 * ExpiryCountdown over the time and live labels. That countdown is kept in updateJob and cancelled
 * when the card is set up again through any of the three methods or is detached from the window.
 */
package de.dradefen.dalletec.ui.live

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import app.binding.TeaserCardBinding
import app.channel3.Channel
import app.data3.ChannelRegistry.findChannel
import app.live.LiveChannel
import app.live.LiveEvent
import app.live.LivestreamModel
import app.ard.model.Image
import countdown.ExpiryCountdown
import com.google.android.material.imageview.ShapeableImageView
import de.dradefen.dalletec.api.model.ard.constants.ImageType
import res.ImageViewExt
import res.StringResources
import res.TimeFormatter

class LivestreamTeaserView @JvmOverloads constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int = 0) :
    FrameLayout(context, attrs, defStyleAttr) {
    private val binding: TeaserCardBinding = TeaserCardBinding.inflate(
        LayoutInflater.from(context), this, true
    )

    /**
     * Countdown started by setUpForLiveEvent; null when none has been started or after detaching.
     */
    private var updateJob: ExpiryCountdown? = null

    fun bindLiveChannel(liveChannel: LiveChannel, showLiveChannelIcon: Boolean) {
        updateJob?.cancel()
        contentDescription = liveChannel.longTitle
        setImage(liveChannel.images.getImage(ImageType.ASPECT_RATIO_16x9), liveChannel.longTitle)
        setTitle(liveChannel.shortTitle, liveChannel.mediumTitle, liveChannel.longTitle)
        setLiveOverlayVisible(liveChannel.titleVisible)
        // This visibility stands only for unknown channels; for known ones updateChannelIcon
        // overwrites it.
        binding.thumbnail.visibility = if (showLiveChannelIcon) View.VISIBLE else View.GONE
        updateChannelIcon(liveChannel.channelId, showLiveChannelIcon)
    }

    private fun updateChannelIcon(channelId: String, showLiveChannelIcon: Boolean) {
        // Unknown channels leave the icon as it is
        findChannel(channelId) ?: return
        // The icon comes from Channel.fromChannelId, not from the registry entry found above. A
        // resource id of 0 means no icon, so the thumbnail is hidden even when the caller asked to
        // show it.
        val channelIcon = Channel.fromChannelId(channelId).startIndex
        with(binding.thumbnail) {
            setImageResource(channelIcon)
            visibility = if (channelIcon != 0 && showLiveChannelIcon) View.VISIBLE else View.GONE
        }
    }


    private fun setImage(image: Image?, contentDescription: String?) {
        with(binding.shapedThumbnail) {
            setContentDescription(contentDescription)
            ImageViewExt.loadImageWithOptions(this, image)
        }
    }

    private fun loadImageUrl(imageUrl: String, contentDescription: String) {
        with(binding.shapedThumbnail) {
            setContentDescription(contentDescription)
            ImageViewExt.loadUrlWithOptions(this, imageUrl)
        }
    }

    /**
     * Used only by the livestream path. The bar spans the broadcast's start to end time, and the
     * time label shows the formatted start time as plain text.
     */
    private fun setProgress(startTime: Long, endTime: Long) {
        with(binding.progress) {
            setMin(startTime)
            setMax(endTime)
            syncToNow()
            visibility = View.VISIBLE
        }
        binding.timeLabel.text = resources.getString(StringResources.liveStartTime, TimeFormatter.formatTimeShort(startTime))
    }

    private fun setLiveOverlayVisible(visible: Boolean) {
        binding.subtitle.visibility = if (visible) View.VISIBLE else View.GONE
        binding.overlay.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * Callers pass the titles in the order short, medium, long, and setTextOptions receives them
     * in that order.
     */
    private fun setTitle(vararg texts: String) {
        binding.subtitle.setTextOptions(*texts)
    }

    /**
     * Unlike setProgress, this hands the start time to the label's own setUp instead of setting
     * its text.
     */
    private fun setupTimeLabel(startTime: Long) {
        binding.timeLabel.visibility = View.VISIBLE
        binding.timeLabel.setUp(startTime)
    }

    /**
     * Exposes the card's main image view to callers.
     */
    val imageView: ShapeableImageView
        get() = binding.shapedThumbnail

    /**
     * Stops the countdown once the card leaves the window. Clearing the field makes a later cancel
     * call a no-op.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        updateJob?.cancel()
        updateJob = null
    }

    fun setUpForLiveEvent(item: LiveEvent) {
        contentDescription = item.longTitle
        // Falls back to the 16x7 image when the event has no 16x9 one.
        setImage(item.images.getImageWithFallback(ImageType.ASPECT_RATIO_16x9, ImageType.ASPECT_RATIO_16x7), item.longTitle)
        setTitle(item.shortTitle, item.mediumTitle, item.longTitle)
        setLiveOverlayVisible(item.titleVisible)
        setupTimeLabel(item.startTime)
        // Stop any previous countdown
        updateJob?.cancel()
        updateJob = ExpiryCountdown(item.startTime, listOf(binding.timeLabel, binding.liveLabel))
    }

    fun setUpForLivestream(item: LivestreamModel) {
        // The content description here is the channel id, not a title.
        contentDescription = item.channelId
        updateJob?.cancel()
        loadImageUrl(item.now.imageUrl, item.now.title)
        setProgress(item.now.startTime.time, item.now.endTime.time)
        setTitle(item.now.title)
        // Passes true, so a known channel with a nonzero icon always shows its icon on a
        // livestream card.
        updateChannelIcon(item.channelId, true)
    }
}
