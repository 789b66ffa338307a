/*
 * Fills the player detail layout for one VideoDetailModel and turns its clicks into
 * DownloadClickListener calls. Listeners are attached once in init. bind then writes the title,
 * description, images, subtitle, availability and channel views, and setSaved keeps the saved flag
 * and the save button's icon and label in step. The description is first limited to six lines, and
 * after layout a DescriptionLineCheck decides whether to collapse it behind the show-more control.
 */
package app.teaser

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.OneShotPreDrawListener
import androidx.core.view.ViewCompat
import app.binding.PlayerDetailBinding
import app.channel3.Channel
import app.model.playlist.VideoDetailModel
import app.model.playlist.VideoModel
import app.res.ActionIds
import app.res.AppStrings
import app.teaser2.SubtitleBuilder
import app.titles.AccessibilityDataSource
import app.download.dialogs.DownloadDialogs
import app.ui.ext.isPhone
import app.ui.ext.isTabletOnly
import de.dradefen.dalletec.api.model.ard.constants.ImageType
import de.dradefen.dalletec.downloads.DownloadButtonViewModel
import de.dradefen.dalletec.downloads.DownloadController
import designsystem.ButtonIcons
import res.AppColors
import res.StringResources
import res.TimeFormatter
import res.loadImage
import res.loadResource
import res.setCountdownText
import res.setDateText
import res.setFormattedText

/**
 * The item-based click handlers read item and do nothing while it is null, which is the case
 * before the first bind.
 */
class TeaserBinder(
    private val view: View,
    private val clickListener: DownloadItemAdapter.DownloadClickListener,
    downloadHandler: DownloadController,
    downloadButtonViewModel: DownloadButtonViewModel,
    dialogManager: DownloadDialogs,
    private val accessibilityDataSource: AccessibilityDataSource
) {
    private val binding = PlayerDetailBinding.bind(view)

    /**
     * Stays null until the first bind, and bind also compares against it to skip binding the same
     * item again.
     */
    private var item: VideoDetailModel? = null

    /**
     * Flips on each save click and is overwritten by every setSaved call, including calls from the
     * playlist subscription.
     */
    private var saved: Boolean = false

    init {
        // The series image is visible only on phones. On other devices it stays GONE, though bind
        // still loads an image into it.
        binding.showImageView.visibility = if (view.isPhone()) View.VISIBLE else View.GONE
        // The show-more control and the description text share this one expand action, so tapping
        // either expands the description the same way.
        val expand: (View) -> Unit = { onShowMoreClicked(it) }
        binding.showImageView.setOnClickListener { onImageClicked(it) }
        binding.channelImageView.setOnClickListener { onChannelImageClicked(it) }
        binding.buttonSave.setOnClickListener { onSaveClicked(it) }
        // The share button goes through onSaveClicked with ActionIds.shareButton, not through a separate
        // listener method.
        binding.shareButton.setOnClickListener { onDownloadClicked(it) }
        binding.showMore.setOnClickListener { onShowMoreButtonClicked(expand, it) }
        binding.videoDescriptionTextView.setOnClickListener { onDescriptionClicked(expand, it) }
        // The download button is wired to the controller, its view model and the dialogs only
        // here, and bind does not touch it again.
        binding.downloadButton.bindTo(downloadHandler, downloadButtonViewModel, dialogManager)
    }

    private fun onImageClicked(clickedView: View) {
        loadImage()
    }

    private fun onChannelImageClicked(clickedView: View) {
        // Reports the channel image view itself, not the clicked view, together with the video's
        // channelId.
        item?.videoModel?.let { video ->
            clickListener.onChannelClicked(binding.channelImageView, video.channelId)
        }
    }

    private fun onSaveClicked(clickedView: View) {
        item?.videoModel?.let { video ->
            clickListener.onSaveClicked(clickedView, video, if (saved) ActionIds.playlistRemoveButton else ActionIds.playlistAddButton)
            // The action was chosen from the state before this toggle. With saved false,
            // playlistAddButton is sent and saved becomes true, so the next click sends
            // playlistRemoveButton.
            setSaved(!saved)
        }
    }

    private fun onDownloadClicked(clickedView: View) {
        item?.videoModel?.let { video ->
            clickListener.onSaveClicked(clickedView, video, ActionIds.shareButton)
        }
    }

    private fun onShowMoreClicked(clickedView: View) {
        binding.showMore.visibility = View.GONE
        // Lifting the limit to Int.MAX_VALUE shows every line. The next bind of a different item
        // resets the limit to 6 and runs the line check again.
        binding.videoDescriptionTextView.maxLines = Int.MAX_VALUE
        binding.videoDescriptionTextView.requestLayout()
    }

    private fun onShowMoreButtonClicked(expand: (View) -> Unit, clickedView: View) = expand(clickedView)

    private fun onDescriptionClicked(expand: (View) -> Unit, clickedView: View) = expand(clickedView)

    private fun loadImage() {
        // Nothing happens without a series. The 16x9 URL is requested for the image view's current
        // width, which is 0 before the view is laid out.
        item?.seriesModel?.let { series ->
            clickListener.onImageClicked(
                binding.showImageView,
                series,
                series.images.getImageUrl(ImageType.ASPECT_RATIO_16x9, binding.showImageView.width)
            )
        }
    }

    /**
     * The subtitle's clickable part is underlined and opens the series image just as a tap on the
     * image view does. The span only receives clicks because the footer uses LinkMovementMethod.
     */
    private fun createUnderlineSpan() = object : ClickableSpan() {

        override fun onClick(widget: View) {
            loadImage()
        }

        override fun updateDrawState(ds: TextPaint) {
            ds.isUnderlineText = true
        }
    }

    fun bind(item: VideoDetailModel) {

        // Binding an equal item, by VideoDetailModel's equals, returns early, so an expanded
        // description and the current saved state both survive.
        if (item == this.item) return

        this.item = item

        val videoModel = item.videoModel
        val seriesModel = item.seriesModel

        binding.countView.text = videoModel.shortTitle
        binding.countView.contentDescription = accessibilityDataSource.describeTitle(videoModel.targetLink)
        binding.videoDescriptionTextView.text = buildDescription(videoModel, view.context)
        // The 6-line cap lasts only until the pre-draw check runs and replaces it with 3 lines or
        // no limit.
        binding.videoDescriptionTextView.maxLines = 6

        val lineCheck = DescriptionLineCheck(binding.videoDescriptionTextView, 3)
        // The check runs once, just before the next draw, when the text has been laid out and
        // lineCount is known.
        OneShotPreDrawListener.add(binding.videoDescriptionTextView, lineCheck)

        if (seriesModel != null) {
            // Using the series id as the transition name lets the image be matched as a shared
            // element. Without a series, the channel's startIndex resource is shown instead.
            ViewCompat.setTransitionName(binding.showImageView, seriesModel.id)
            binding.showImageView.loadImage(seriesModel.images.getImageWithFallback(ImageType.ASPECT_RATIO_16x9, ImageType.ASPECT_RATIO_3x4))
        } else {
            binding.showImageView.loadResource(Channel.fromChannelId(videoModel.channelId).startIndex)
        }

        val subtitle = SubtitleBuilder.buildSubtitleWithSpan(videoModel, view.context, createUnderlineSpan())
        // The accessibility label is built from the subtitle's plain text, without the span.
        val subtitleAccessibilityLabel = accessibilityDataSource.describeSubtitle(subtitle.toString())
        binding.footerView.text = subtitle
        binding.footerView.movementMethod = LinkMovementMethod.getInstance()
        binding.footerView.contentDescription = subtitleAccessibilityLabel

        val timeFormatter = TimeFormatter

        // The countdown label and the date row are gated by two separate checks on the same
        // expireDate, the first with the extra true argument, so either can appear without the
        // other. When the label is hidden, its text is also cleared.
        if (timeFormatter.isValidTimestamp(videoModel.expireDate, true)) {
            binding.availableUntilLabel.setCountdownText(videoModel.expireDate)
            binding.availableUntilLabel.visibility = View.VISIBLE
        } else {
            binding.availableUntilLabel.text = null
            binding.availableUntilLabel.visibility = View.GONE
        }

        if (timeFormatter.isValidTimestamp(videoModel.expireDate)) {
            binding.videoAvailableUntilTextView.visibility = View.VISIBLE
            binding.videoAvailableUntilTitleTextView.visibility = View.VISIBLE
            binding.videoAvailableUntilTextView.setDateText(videoModel.expireDate)
        } else {
            binding.videoAvailableUntilTextView.visibility = View.GONE
            binding.videoAvailableUntilTitleTextView.visibility = View.GONE
        }

        val channel = Channel.fromChannelId(videoModel.channelId)
        // Tablet-only devices use the channel's startIndex resource, and all others use its
        // channelNumber.
        val resource = if (view.isTabletOnly()) channel.startIndex else channel.channelNumber

        binding.channelImageView.setImageResource(resource)
        binding.titleView?.contentDescription = view.context.getString(AppStrings.channelLabel) + videoModel.channelId
        binding.channelImageView.contentDescription = videoModel.channelId
    }

    /**
     * Both the save click and the playlist subscription call this, and the flag, icon and label
     * always change together.
     */
    fun setSaved(saved: Boolean) {
        this.saved = saved
        binding.buttonSave.setIconResource(if (saved) ButtonIcons.saved else ButtonIcons.save)
        binding.buttonSave.setFormattedText(if (saved) StringResources.savedLabel else StringResources.saveLabel)
    }

    // Collapses the description to maxLines only when it runs more than two lines longer.
    inner class DescriptionLineCheck(
        private val view: View,
        private val maxLines: Int
    ) : Runnable {

        /**
         * With maxLines 3, the threshold is 5 lines. Six laid-out lines collapse to 3 and show the
         * show-more control, while 5 or fewer lift the limit and hide it.
         */
        override fun run() {
            val lineCount = binding.videoDescriptionTextView.lineCount
            val enable = lineCount > maxLines + 2
            binding.videoDescriptionTextView.maxLines = if (enable) maxLines else Int.MAX_VALUE
            binding.showMore.visibility = if (enable) View.VISIBLE else View.GONE
        }
    }

    companion object {

        /**
         * When imageCredits is null or blank, the summary is returned as is. Otherwise the
         * formatted credits are appended after a blank line, and only the appended part is tinted
         * with secondaryText. For example, summary "A" with credits "B" gives A, an empty line,
         * then the imageCreditsFormat text filled with B, shown in the secondary color.
         */
        fun buildDescription(videoModel: VideoModel, context: Context): CharSequence {

            return if (!videoModel.imageCredits.isNullOrBlank()) {
                val color: Int = ContextCompat.getColor(context, AppColors.secondaryText)
                val credits: String = context.getString(StringResources.imageCreditsFormat, videoModel.imageCredits)
                SpannableStringBuilder(videoModel.summary)
                    .append("\n\n" + credits, ForegroundColorSpan(color), 0)
            } else {
                videoModel.summary
            }
        }
    }
}
