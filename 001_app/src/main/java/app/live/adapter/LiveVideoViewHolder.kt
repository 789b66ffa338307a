/*
 * Shows the current broadcast of a live channel in a teaser-info row. bindItem tags the row, then
 * fills title, subtitle, time and description from nowPlaying, or shows a placeholder when nothing
 * is playing. In compact mode the description is shown in full. Otherwise it is cut to a
 * configured line count, and a "show more" control appears only if the text overflows.
 */
package app.live.adapter

import android.view.View
import androidx.core.view.OneShotPreDrawListener
import app.binding.TeaserInfoBinding
import app.data3.ChannelRegistry
import app.ard.model.Image
import app.channel3.Channel
import app.live.LiveDetailModel
import app.res.LayoutConfig
import app.res.ViewIds
import app.teaser2.SubtitleBuilder
import app.ui.ext.isPhone
import app.ui.ext.isTablet
import de.dradefen.dalletec.api.model.ard.constants.ImageType
import res.StringResources
import res.TimeFormatter
import res.loadImage
import teaser.tracking.SectionViewHolder

class LiveVideoViewHolder(
    view: View,
    private val showDescription: Boolean
) : SectionViewHolder(view) {

    private val binding = TeaserInfoBinding.bind(view)

    /**
     * Binding fields serve other roles here: divider stretches the details, channelName holds the
     * subtitle, date holds the time, and duration is the "show more" control.
     */
    private val detailsStretcher = binding.divider
    private val titleView = binding.headline
    private val subtitleView = binding.channelName
    private val timeView = binding.date
    private val imageView = binding.thumbnail
    private val descriptionView = binding.description
    private val showMoreView = binding.duration

    private val isCompactMode: Boolean
        get() = showDescription && itemView.context.isPhone() || itemView.context.isTablet()

    override fun bind(item: Any) {
        this.bindItem(item as LiveDetailModel)
    }

    private fun showFullText() {
        showMoreView.visibility = View.INVISIBLE
        subtitleView.maxLines = Int.MAX_VALUE
        descriptionView.maxLines = Int.MAX_VALUE
    }

    private fun limitText(contentLines: Int, descriptionLines: Int) {
        subtitleView.maxLines = contentLines
        descriptionView.setLines(descriptionLines)
        showMoreView.visibility = View.INVISIBLE
    }

    fun bindItem(item: LiveDetailModel) {
        super.bind(item)
        itemView.setTag(ViewIds.imagesTag, item.playerVideo.imageUrl)
        itemView.setTag(ViewIds.contentIdTag, item.playerVideo.contentId)
        bindVideo(item)
    }

    private fun bindVideo(item: LiveDetailModel) {
        val video = item.nowPlaying
        if (video == null) {
            bindPlaceholder(item)
            return
        }
        val formatter = TimeFormatter
        val channel = Channel.fromChannelId(item.playerVideo.channel)
        imageView.setImageResource(channel.iconRes)
        imageView.contentDescription = video.title
        titleView.text = video.title
        subtitleView.text = SubtitleBuilder.buildEpisodeSubtitle(item, itemView.context)
        // A start time of 0 ms counts as no schedule and hides the time view, although its text is
        // still filled in below.
        timeView.visibility = if (video.startTime.time != 0L) View.VISIBLE else View.GONE
        timeView.text = itemView.resources.getString(
            StringResources.timeRange,
            formatter.formatTimeShort(video.startTime.time),
            formatter.formatTimeShort(video.endTime.time)
        )
        if (isCompactMode) {
            showFullText()
            detailsStretcher.visibility = View.GONE
            descriptionView.text = video.description
            return
        }
        bindDescription(video.description)
    }

    private fun bindDescription(description: String) {
        val descrView = descriptionView
        val contentLines = descrView.resources.getInteger(LayoutConfig.subtitleMaxLines)
        val descriptionLines = descrView.resources.getInteger(LayoutConfig.descriptionLines)
        // The limits are reset on every bind, so a row that was expanded for an earlier item
        // starts collapsed again.
        limitText(contentLines, descriptionLines)
        descrView.text = description
        // Offer "show more" only when the description overflows its line limit
        OneShotPreDrawListener.add(descrView) {
            // For example, with descriptionLines 3, a description laid out in five lines shows
            // "show more" and a click expands it. At three lines nothing is offered and clicks do
            // nothing.
            val isCollapsable = descrView.lineCount > descriptionLines
            showMoreView.visibility = if (isCollapsable) View.VISIBLE else View.INVISIBLE
            val listener = if (isCollapsable) View.OnClickListener { showFullText() } else null
            descrView.setOnClickListener(listener)
        }
    }

    private fun bindPlaceholder(item: LiveDetailModel) {
        // With no current broadcast, the title is the registry's channel name for the content ID,
        // falling back to the player video's title.
        val channel = ChannelRegistry.findChannel(item.playerVideo.contentId)
        titleView.text = channel?.name ?: item.playerVideo.title
        timeView.text = ""
        subtitleView.text = ""
        descriptionView.text = ""
        // This undoes the "show more" state that bindDescription may have left from an earlier
        // item.
        showMoreView.visibility = View.INVISIBLE
        descriptionView.setOnClickListener(null)
        imageView.contentDescription = item.playerVideo.title
        imageView.loadImage(Image(ImageType.ASPECT_RATIO_16x9, item.playerVideo.imageUrl))
    }
}
