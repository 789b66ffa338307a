/*
 * Binds each VideoModel into a list row showing title, a subtitle built from date, show name or
 * channel, duration, a remaining-time label, a thumbnail and a playback progress bar. The delegate
 * claims every VideoModel and creates VH holders. While a holder's view is attached, it subscribes
 * to mainViewModel's position stream for its current video, and it disposes that subscription on
 * detach. Taps on the image overlay and the overflow button share one onClick and go to the click
 * listener with the holder's adapter position. The scrolling flag is set from outside and decides
 * whether attach and detach also animate the row.
 */
package de.dradefen.dalletec.ui.video.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView

import de.dradefen.dalletec.R
import de.dradefen.dalletec.core.base.recyclerview.BaseListDelegate
import de.dradefen.dalletec.core.base.recyclerview.BaseListDelegateAdapter
import de.dradefen.dalletec.core.views.ARDLiveProgressBar
import de.dradefen.dalletec.domain.uimodels.lists.DelegateModel
import de.dradefen.dalletec.domain.uimodels.video.VideoModel
import de.dradefen.dalletec.domain.uimodels.video.VideoTitledList
import de.dradefen.dalletec.styling.setDateAndHour
import de.dradefen.dalletec.styling.setDuration
import de.dradefen.dalletec.styling.setTextResource
import de.dradefen.dalletec.styling.setTimeRemaining
import de.dradefen.dalletec.ui.main.MainViewModel
import de.dradefen.dalletec.utils.ChannelUtils
import de.dradefen.dalletec.utils.image.loadImage
import de.dradefen.dalletec.utils.recyclerview.RecyclerViewUtils

import io.reactivex.disposables.Disposable

import java.util.concurrent.TimeUnit

class VideoDelegate(
    private val clickListener: OnVideoModelClickListener,
    private val mainViewModel: MainViewModel,
    private val showChannel: Boolean = true,
    private val showDate: Boolean = false,
    private val layout: Int = R.layout.video_list_adapter,
    private val type: VideoTitledList.Type = VideoTitledList.Type.NORMAL
) : BaseListDelegate<VideoModel>(layout) {

    /**
     * Every VH is an inner class, so it reads the current value at each attach or detach rather
     * than a copy taken when it was created.
     */
    var scrolling = false

    /**
     * Both callbacks receive the bound model and the holder's adapter position at the moment of
     * the tap; the options callback also gets the delegate's list type.
     */
    interface OnVideoModelClickListener {
        fun onVideoClicked(
            imageView: ImageView,
            item: VideoModel,
            imageUrl: String,
            position: Int
        )

        fun onVideoOptionsClick(
            view: View,
            item: VideoModel,
            type: VideoTitledList.Type,
            position: Int
        )
    }

    override fun isForItem(item: DelegateModel) = item is VideoModel

    override fun onCreateDelegateViewHolder(view: View) = VH(view)

    inner class VH(view: View) : BaseListDelegateAdapter.VH<VideoModel>(view),
        View.OnClickListener, View.OnAttachStateChangeListener {

        private val progressBar = itemView.findViewById<ARDLiveProgressBar>(R.id.videoProgressBar)
        private val imageView = itemView.findViewById<ImageView>(R.id.imageView)
        private val imageViewOverlay = itemView.findViewById<View>(R.id.imageViewOverlay)
        private val overflowButton = itemView.findViewById<ImageView>(R.id.overflowButton)
        private val titleTextView = itemView.findViewById<TextView>(R.id.titleTextView)
        private val subtitleTextView = itemView.findViewById<TextView>(R.id.subtitleTextView)
        private val durationTextView = itemView.findViewById<TextView>(R.id.durationTextView)
        private val expirationTextView = itemView.findViewById<TextView>(R.id.expirationTextView)

        // Subscription feeding updateProgress for the bound video; it is replaced on attach and on
        // a rebind while attached.
        private var disposable: Disposable? = null
        // Stays null until the first bind, so attach does not subscribe and clicks are ignored
        // before then.
        private var videoModel: VideoModel? = null

        init {
            // Registered once per holder, so the same holder receives attach and detach callbacks
            // across every rebind.
            itemView.addOnAttachStateChangeListener(this)

            imageViewOverlay.setOnClickListener(this)
            overflowButton.setOnClickListener(this)

            overflowButton.loadImage(R.drawable.ic_overflow_white)
        }

        override fun onViewAttachedToWindow(v: View?) {
            videoModel?.let {
                // Resetting to 0 before subscribing keeps a recycled row from showing the previous
                // video's position until the first new value arrives.
                progressBar.setProgress(0L)

                disposable = mainViewModel.getVideoPosition(it.id).subscribe { position ->
                    updateProgress(position)
                }
            }

            if (scrolling) RecyclerViewUtils.animateOnAttach(itemView)
        }

        override fun onViewDetachedFromWindow(v: View?) {
            // Stops progress updates while the row is off screen; the next attach or an attached
            // rebind subscribes again.
            disposable?.dispose()

            if (scrolling) RecyclerViewUtils.animateOnDetach(itemView)
        }

        override fun onClick(v: View?) {
            // A holder that has been removed or is awaiting layout has no position, so the tap is
            // dropped instead of reporting a stale index.
            if (adapterPosition == RecyclerView.NO_POSITION) return

            val item = videoModel ?: return

            // Click listeners are only set on the overlay and the overflow button, so any id other
            // than the overlay means the overflow button.
            if (v!!.id == R.id.imageViewOverlay) {
                clickListener.onVideoClicked(
                    imageView,
                    item,
                    item.images.getImage("aspect16x9", imageView.width),
                    adapterPosition
                )
            } else {
                clickListener.onVideoOptionsClick(v, item, type, adapterPosition)
            }
        }

        override fun bind(item: VideoModel) {
            super.bind(item)

            videoModel = item

            // Uses the video id as the transition name, so a shared-element transition started
            // from onVideoClicked can match this image.
            ViewCompat.setTransitionName(imageView, item.id)
            itemView.contentDescription = item.shortTitle

            titleTextView.text = item.shortTitle

            val channel = ChannelUtils.getChannel(item.channel)

            // The first matching branch wins. With showDate set and a non-zero broadcastDate, the
            // row shows the date and hour. Otherwise a non-empty showName is combined with the
            // channel name when showChannel is set and the channel is known. Failing both, the row
            // shows the channel name or nothing. Example: showDate false, showName "X" and an
            // unknown channel gives just "X".
            when {
                showDate && item.broadcastDate != 0L -> subtitleTextView.setDateAndHour(item.broadcastDate)
                item.showName.isNotEmpty() -> if (showChannel && channel != null) subtitleTextView.setTextResource(
                    R.string.entry_subtitle_title,
                    item.showName,
                    channel.name
                ) else subtitleTextView.text = item.showName
                else -> subtitleTextView.text = if (showChannel && channel != null) channel.name else ""
            }

            // A zero duration hides the label, but setDuration is still called, so the text is set
            // either way.
            durationTextView.visibility = if (item.duration == 0L) View.GONE else View.VISIBLE
            durationTextView.setDuration(item.duration)

            // The maximum is the duration multiplied by 1000, which is the scale the emitted
            // positions are drawn against; a duration of 90 gives a maximum of 90000.
            progressBar.setMax(item.duration * 1000)

            // A holder rebound while still attached gets no new attach callback, so the progress
            // subscription is moved to the new item here.
            if (ViewCompat.isAttachedToWindow(itemView)) {
                disposable?.dispose()
                progressBar.setProgress(0L)

                disposable = mainViewModel.getVideoPosition(item.id).subscribe { position ->
                    updateProgress(position)
                }
            }

            // Shows the remaining time only within EXPIRATION_LIMIT of expiry. Example: expiry 3
            // days ahead gives a difference of 259,200,000 ms, which is at most the limit, so it
            // is shown; 10 days ahead clears the text.
            if (item.expireDate - System.currentTimeMillis() <= EXPIRATION_LIMIT) expirationTextView.setTimeRemaining(
                item.expireDate - System.currentTimeMillis()
            ) else expirationTextView.text = ""

            imageView.loadImage(
                item.images.getImage("aspect16x9", "aspect3x4"),
                R.drawable.image_placeholder
            )
        }

        fun updateProgress(progress: Long) {
            progressBar.setProgress(progress)
        }
    }

    companion object {
        /**
         * Seven days in milliseconds, 604,800,000.
         */
        val EXPIRATION_LIMIT = TimeUnit.DAYS.toMillis(7L)
    }
}
