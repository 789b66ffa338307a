/*
 * Binds a video to a media teaser card and keeps it in step with live data while it is on screen.
 * bindTeaser fills the card's title, image, duration, subtitle parts and auto-next panel, and
 * registers the holder as a forever-observer of the list view model's auto-next data.
 * onViewAttached subscribes to the video's playback position and, on the downloads shelf only,
 * launches a coroutine that turns download events into progress and dimming. recycle and unbind
 * stop that subscription and job, and unbind also removes the auto-next observer. Clicks go to the
 * TeaserClickListener and are tracked through the optional TeaserTracker.
 */
package app.teaser

import android.view.View
import androidx.core.view.ViewCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import app.main.VideoDetailViewModel as MainViewModel
import app.model.playlist.ContentShelf.ShelfType
import app.model.playlist.VideoModel
import app.player4.VideoDetailViewModel
import app.res.ViewIds
import io.reactivex.rxjava3.disposables.Disposable
import app.teaser.TeaserAdapter.TeaserClickListener
import app.teaser2.DateTeaserSubtitlePart
import app.teaser2.PublicationNameTeaserSubtitlePart
import app.teaser2.ShowNameTeaserSubtitlePart
import app.teaser2.TeaserSubtitleCreator
import app.teaser2.TimeTeaserSubtitlePart
import app.util.DateUtils
import de.dradefen.dalletec.api.model.ard.constants.ImageType
import de.dradefen.dalletec.styling.widget.teaser.MediaView
import de.dradefen.dalletec.tracking.events.PianoEventTracker
import de.dradefen.dalletec.tracking.events.TeaserTracker
import download.DownloadState
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import res.DrawableRes
import res.clearImage
import res.loadImageWithOptions
import teaser.tracking.SectionViewHolder

class MediaTeaserViewHolder(
    private val mediaView: MediaView,
    private val mainViewModel: MainViewModel,
    private val listViewModel: VideoDetailViewModel?,
    private val clickListener: TeaserClickListener,
    private val showCaption: Boolean, private val showBadge: Boolean,
    private val type: ShelfType,
    private val eventTracker: TeaserTracker?
    ) : SectionViewHolder(mediaView), Observer<Any> {
    /**
     * Playback-position subscription for the bound video; it is replaced on every attach and
     * disposed on recycle and unbind.
     */
    private var disposable: Disposable? = null
    /**
     * Download-state coroutine; it runs in the main view model's scope, so it lives past this
     * holder until it is cancelled on re-attach, recycle or unbind.
     */
    private var downloadJob: Job? = null

    private fun onPlayClicked(v: View) {
        // If nothing is bound yet, the tap is ignored.
        val video: VideoModel = item as VideoModel? ?: return
        openTeaser(video, true)
    }

    private fun onIconClicked(v: View) {
        val video: VideoModel = item as VideoModel? ?: return
        startDownload(video)
    }

    /**
     * A tap on the card passes true for jumpToLive; the auto-next panel passes its own flag.
     */
    private fun openTeaser(video: VideoModel, jumpToLive: Boolean) {
        // The image URL is requested for the image view's current width.
        clickListener.onImageClicked(
            mediaView.imageView, video, video.images.getImageUrl(
                ImageType.ASPECT_RATIO_16x9,
                mediaView.imageView.width
            ),
            bindingAdapterPosition, jumpToLive
        )

        // The Piano tracking data is cast unchecked to a string map before it is passed on.
        eventTracker?.trackTeaser(
            PianoEventTracker.TeaserEventType.TEASER_CLICK,
            bindingAdapterPosition, @Suppress("UNCHECKED_CAST") (video.trackingPiano as Map<String, String>?),
            sectionIndex, video.trackingLabel
        )
    }

    private fun startDownload(video: VideoModel) {
        // Only opens the popup through the listener. When the popup reports DOWNLOAD_BUTTON, the
        // choice is tracked as a bookmark; other choices are not tracked here.
        clickListener.onPopupRequested(mediaView.iconButton, video, type
        ) { viewId ->
                if (viewId == ViewIds.DOWNLOAD_BUTTON) {
                    eventTracker?.trackTeaserBookmarked(
                        bindingAdapterPosition, sectionIndex,
                        @Suppress("UNCHECKED_CAST") (video.trackingPiano as Map<String, String>?), video.trackingLabel
                    )
                }

            }
    }




    /**
     * The alpha dims the card image while a download is pending.
     */
    private fun setPlaybackState(download: Boolean, progress: Int, alpha: Float) {
        mediaView.setDownloadProgress(download, progress)
        mediaView.imageView.alpha = alpha
    }

    /**
     * The emitted Int is ignored; on each event, the current state for this item is read from
     * downloadProgressUseCase. Downloading at 40 shows progress 40 at alpha 0.3, Waiting shows
     * progress 0 at alpha 0.3, and Finished hides progress at full alpha.
     */
    private class DownloadStateCollector(
        private val holder: MediaTeaserViewHolder,
        private val item: VideoModel
    ) : FlowCollector<Int> {
        override suspend fun emit(value: Int) {
            when (val state: DownloadState = holder.mainViewModel.downloadProgressUseCase.getDownloadState(
                item.id)) {
            is DownloadState.Finished -> {
                holder.setPlaybackState(false, 0, 1.0f)
            }
            is DownloadState.Downloading -> {
                holder.setPlaybackState(true, state.progress, 0.3f)
            }
            is DownloadState.Waiting -> {
                holder.setPlaybackState(true, 0, 0.3f)
            }
        }
        }
    }

    /**
     * With showBadge and a positive broadcast date, the subtitle is date plus time. Otherwise it
     * is show name plus publication name when showCaption is set, else show name alone.
     */
    fun setMetadataItems(video: VideoModel) {
        val subtitles: MutableList<TeaserSubtitleCreator> = ArrayList()
        if (showBadge && DateUtils.isPositive(video.broadcastDate)) {
            subtitles.add(DateTeaserSubtitlePart)
            subtitles.add(TimeTeaserSubtitlePart)
        } else {
            if (showCaption) {
                subtitles.add(ShowNameTeaserSubtitlePart)
                subtitles.add(PublicationNameTeaserSubtitlePart)
            } else {
                subtitles.add(ShowNameTeaserSubtitlePart)
            }
        }
        mediaView.bindSubtitle(subtitles, video, true)
    }

    /** Style 1 is the teaser's own look (two title lines); each higher style allows two more lines. */
    fun applyStyle(style: Int) {
        // Zero or negative styles are raised to 1, giving 2 lines; style 3 gives 6.
        mediaView.titleView.maxLines = style.coerceAtLeast(1) * 2
    }

    private fun dismissAutoNext() {
        listViewModel?.setAutoNextVisible(false)
    }

    override fun onViewAttached() {
        super.onViewAttached()
        // Resets progress so that a reused card does not show the previous video's position before
        // the first value arrives.
        mediaView.setProgressInMillis(0)


        val video: VideoModel? = item as VideoModel?
        if (video == null) return
        // Disposes the old subscription first, so a repeated attach does not leave two streams
        // writing to the same view.
        disposable?.dispose()
        disposable = mainViewModel.observeVideoPosition(video.id).subscribe { milliseconds ->
            mediaView.setProgressInMillis(
                milliseconds
            )
        }

        downloadJob?.cancel()
        if(type == ShelfType.DOWNLOADS){
            downloadJob = mainViewModel.viewModelScope.launch {
                // The item is read again inside the coroutine; if it is null by then, nothing is
                // polled.
                val video: VideoModel? = item as VideoModel?
                if (video == null) return@launch
                mainViewModel.pollDownloadProgress(video.id)
                // Collecting keeps the job alive for as long as eventsFlow emits, which is why
                // downloadJob must be cancelled.
                mainViewModel.eventsFlow.collect(DownloadStateCollector(this@MediaTeaserViewHolder, video))
            }
        }
    }

    override fun bind(item: Any) {
        bindTeaser(item as VideoModel)
    }

    override fun attachListeners() {
        super.attachListeners()
        mediaView.setOnClickListener { v: View ->
            onPlayClicked(v)
        }
        mediaView.iconButton.setOnClickListener { v: View ->
            onIconClicked(v)
        }
    }

    override fun recycle() {
        super.recycle()
        disposable?.dispose()
        downloadJob?.cancel()
    }

    override fun unbind() {
        super.unbind()

        clearImage(mediaView.imageView)
        disposable?.dispose()
        downloadJob?.cancel()
        if(listViewModel!=null){
            // Pairs with observeForever in bindTeaser; without this, the view model would keep
            // referencing and updating this holder.
            listViewModel.autoNextData?.removeObserver(this)
        }
    }

    override fun onChanged(value: Any) {
        applyUpdate(value as VideoDetailViewModel.AutoNextData)
    }

    fun applyUpdate(autoNextData: VideoDetailViewModel.AutoNextData) {
        // Compares by equality with the bound item, so only the teaser that is the auto-next
        // target shows or hides its panel.
        if (autoNextData.autoNextTarget == item) {
            mediaView.setNextVideoPanelVisible(autoNextData.showAutoNext)
        }
    }

    fun bindTeaser(item: VideoModel) {
        super.bind(item)
        // The video id serves as the shared-element transition name of the image.
        ViewCompat.setTransitionName(mediaView.imageView, item.id)
        itemView.contentDescription = item.shortTitle
        mediaView.setTitle(item.shortTitle)
        mediaView.setExpiration(item.expireDate)
        mediaView.setDurationInSeconds(item.duration)
        mediaView.setProgressInMillis(0)
        // Uses the 16:9 image and falls back to 3:4.
        val image = item.images.getImageWithFallback(
            ImageType.ASPECT_RATIO_16x9,
            ImageType.ASPECT_RATIO_3x4
        )
        loadImageWithOptions(mediaView.imageView, image)
        setMetadataItems(item)


        mediaView.setBackgroundResource(DrawableRes.teaserBackground)
        // Both callbacks read this.item when they fire, not the item passed to this call.
        mediaView.showNextVideo(image, item.shortTitle, { jumpToLive: Boolean ->
            val video: VideoModel? = this.item as VideoModel?
            if (video != null) {
                openTeaser(video, jumpToLive)
                listViewModel?.setAutoNextVisible(false)
            }
        }) { this.dismissAutoNext() }
        if(listViewModel!=null) {
            // This has no lifecycle owner, so the observation lasts until unbind removes it.
            listViewModel.autoNextData?.observeForever(this)
        }
    }



}
