/*
 * Fills a video detail section with title, summary, a series or channel image, a date and show
 * subtitle, an available-until date and a channel logo. Click listeners are attached once in init
 * and read the model kept from the latest bind, so taps before any bind do nothing. On tablet
 * landscape the view starts transparent and fades in on each bind. clear() blanks every field and
 * sets alpha back to 0.
 */
package de.dradefen.dalletec.ui.video.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.core.view.ViewCompat

import de.fennevik.core.extensions.fadeIn
import de.fennevik.core.extensions.isTabletLandscape
import de.dradefen.dalletec.R
import de.dradefen.dalletec.core.utils.DateUtils
import de.dradefen.dalletec.domain.uimodels.video.VideoDetailModel
import de.dradefen.dalletec.styling.setDateAndHour
import de.dradefen.dalletec.utils.ChannelUtils
import de.dradefen.dalletec.utils.image.loadImage

class VideoDetailView(val view: View, clickListener: VideoDetailDelegate.OnVideoDetailClickListener) {

    private var videoDetailModel: VideoDetailModel? = null

    private val titleTextView = view.findViewById<TextView>(R.id.videoTitleTextView)
    private val subtitleTextView = view.findViewById<TextView>(R.id.videoSubtitleTextView)
    private val descriptionTextView = view.findViewById<TextView>(R.id.videoDescriptionTextView)
    private val availableUntilTextView = view.findViewById<TextView>(R.id.videoAvailableUntilTextView)
    private val channelImageView = view.findViewById<ImageView>(R.id.channelImageView)
    private val showImageView = view.findViewById<ImageView>(R.id.showImageView)
    private val moreImageView = view.findViewById<ImageView>(R.id.moreImageView)

    init {
        // Starting transparent on tablet landscape gives the fadeIn in bind something to reveal;
        // other layouts are shown fully opaque at once.
        if (view.isTabletLandscape()) view.alpha = 0F else view.alpha = 1F

        moreImageView.setOnClickListener {
            videoDetailModel?.let {
                clickListener.onVideoOptionsClick(moreImageView, it.videoModel)
            }
        }

        // Reports a tap only when the bound model has a series; when the channel icon is shown in
        // its place, tapping does nothing.
        showImageView.setOnClickListener {
            videoDetailModel?.let {
                it.seriesModel?.let { seriesModel ->
                    clickListener.onSeriesClicked(
                        showImageView,
                        seriesModel,
                        seriesModel.images.getImage("aspect16x9", showImageView.width)
                    )
                }
            }
        }
    }

    fun clear() {
        view.alpha = 0F

        titleTextView.text = ""
        descriptionTextView.text = ""
        showImageView.setImageDrawable(null)
        subtitleTextView.text = ""
        availableUntilTextView.text = " "
        channelImageView.setImageDrawable(null)
        // Restores the generic logo label, because bind replaces it with the channel name.
        channelImageView.contentDescription = view.resources.getString(R.string.accessibility_channel_logo)
    }

    fun bind(item: VideoDetailModel) {
        if (view.isTabletLandscape()) view.fadeIn()

        videoDetailModel = item

        val videoModel = item.videoModel
        val seriesModel = item.seriesModel

        titleTextView.text = videoModel.shortTitle
        descriptionTextView.text = videoModel.summary

        // Only the series image gets a transition name, taken from the series id; the channel-icon
        // fallback keeps whatever name the view already had.
        if (seriesModel != null) {
            ViewCompat.setTransitionName(showImageView, seriesModel.id)
            showImageView.loadImage(seriesModel.images.getImage("aspect16x9", "aspect3x4"))
        } else {
            showImageView.loadImage(ChannelUtils.getChannelIcon(videoModel.channel))
        }

        val date = DateUtils.getDate(videoModel.broadcastDate)
        // Combines the formatted broadcast date and the show name through the
        // video_header_subtitle format string.
        subtitleTextView.text = view.resources.getString(R.string.video_header_subtitle, date, videoModel.showName)
        availableUntilTextView.setDateAndHour(videoModel.expireDate)
        channelImageView.setImageResource(ChannelUtils.getChannelIcon(videoModel.channel))
        channelImageView.contentDescription = videoModel.channel
    }
}
