/*
 * Renders a VideoModel as a highlights stage teaser and tracks its playback position while the row
 * is on screen. bind fills in the texts, image and progress bar, and each holder subscribes to
 * mainViewModel.getVideoPosition on attach and disposes the subscription on detach or rebind. A
 * click fades out the clicked row's content layout, stores it in the delegate-wide currentView and
 * notifies clickListener. Once onHiddenChanged reports the delegate visible again, that stored
 * view fades back in over 800 ms.
 */
package de.dradefen.dalletec.ui.highlights.adapter

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.core.view.isVisible

import de.fennevik.core.extensions.isLandscape
import de.fennevik.core.extensions.isTablet
import de.dradefen.dalletec.R
import de.dradefen.dalletec.core.base.recyclerview.BaseListDelegate
import de.dradefen.dalletec.core.base.recyclerview.BaseListDelegateAdapter
import de.dradefen.dalletec.core.views.ARDLiveProgressBar
import de.dradefen.dalletec.domain.uimodels.lists.DelegateModel
import de.dradefen.dalletec.domain.uimodels.video.VideoModel
import de.dradefen.dalletec.styling.setDuration
import de.dradefen.dalletec.styling.setTextResource
import de.dradefen.dalletec.ui.main.MainViewModel
import de.dradefen.dalletec.utils.ChannelUtils
import de.dradefen.dalletec.utils.image.loadImage

import io.reactivex.disposables.Disposable

class HighlightVideoDelegate(
    private val clickListener: HighlightClickListener,
    private val mainViewModel: MainViewModel
) : BaseListDelegate<VideoModel>(R.layout.highlights_stage_video) {

    override fun onCreateDelegateViewHolder(view: View): BaseListDelegateAdapter.VH<VideoModel> {
        return VH(view)
    }

    override fun isForItem(item: DelegateModel): Boolean {
        return item is VideoModel
    }

    /**
     * Shared by every holder of this delegate, so it only ever holds the content layout of the
     * most recently clicked row.
     */
    private var currentView: View? = null
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden)
            // Only runs when a view was stored by a click; otherwise currentView is null and
            // nothing animates.
            currentView?.animate()?.alpha(1f)?.setDuration(800L)
    }

    private fun hideCurrentView(view: View) {
        this.currentView = view.findViewById<FrameLayout>(R.id.highlightsContentLayout)
        currentView!!.alpha = 0f
    }

    inner class VH(view: View) : BaseListDelegateAdapter.VH<VideoModel>(view), View.OnClickListener, View.OnAttachStateChangeListener {
        private val imageView = itemView.findViewById<ImageView>(de.briritra.avp.ard.R.id.imageView)
        private val titleTextView = itemView.findViewById<TextView>(de.briritra.avp.ard.R.id.titleTextView)
        private val subtitleTextView = itemView.findViewById<TextView>(R.id.subtitleTextView)
        private val highlightDurationTextView = itemView.findViewById<TextView>(R.id.highlightDurationTextView)
        /**
         * Left public, unlike the other views.
         */
        val highlightProgressBar = itemView.findViewById<ARDLiveProgressBar>(R.id.highlightProgressBar)

        private var disposable: Disposable? = null

        init {
            itemView.setOnClickListener(this)
            itemView.addOnAttachStateChangeListener(this)
        }

        override fun bind(item: VideoModel) {
            super.bind(item)
            // A holder rebound while still attached gets no new attach callback, so the progress
            // subscription is moved to the new item here.
            if (itemView.isAttachedToWindow) {
                disposable?.dispose()
                onViewAttachedToWindow(itemView)
            }

            // The maximum is 1000 times the item's duration, so a duration of 90 gives a max of
            // 90000 for the values arriving from getVideoPosition.
            highlightProgressBar.max = item.duration * 1_000
            // A zero duration hides the duration text, and the next lines hide the progress bar
            // with it.
            highlightDurationTextView.isVisible = item.duration != 0L
            highlightDurationTextView.setDuration(item.duration)
            highlightProgressBar.isVisible = highlightDurationTextView.isVisible

            // With a known channel the subtitle combines show name and channel name; without one
            // it is the show name alone.
            ChannelUtils.getChannel(item.channel)?.let {
                subtitleTextView.setTextResource(R.string.entry_subtitle_title, item.showName, it.name)
            } ?: run {
                subtitleTextView.text = item.showName
            }

            // The medium title is only used in landscape and only if it is not empty; every other
            // case shows the short title.
            if (itemView.isLandscape() && item.mediumTitle.isNotEmpty()) {
                titleTextView.text = item.mediumTitle
            } else {
                titleTextView.text = item.shortTitle
            }

            // Landscape or tablet asks for the 16x7 image, portrait phones for 1x1, both passing
            // aspect16x9 as the second key.
            if (itemView.isLandscape() || itemView.isTablet()) {
                imageView.loadImage(
                    item.images.getImage("aspect16x7", "aspect16x9")
                )
            } else {
                imageView.loadImage(
                    item.images.getImage("aspect1x1", "aspect16x9")
                )
            }
        }

        override fun onViewAttachedToWindow(v: View?) {
            // Checking the type also skips a null item, so an unbound holder never subscribes.
            item.let { model ->
                if (model is VideoModel) {
                    // Resets the bar so the previous item's position is not shown before the first
                    // emission for this item.
                    highlightProgressBar.setProgress(0L)
                    // Kept so that detach and rebinding can dispose this subscription.
                    disposable = mainViewModel.getVideoPosition(model.id).subscribe {
                        highlightProgressBar.setProgress(it)
                    }
                }
            }
        }

        override fun onViewDetachedFromWindow(v: View?) {
            disposable?.dispose()
        }

        override fun onClick(v: View) {
            // Clicks on a holder without an item are ignored; v is the item view, so the content
            // layout is looked up inside the clicked row.
            item?.let {
                hideCurrentView(v)
                clickListener.onHighlightVideoClicked(imageView, it)
            }
        }
    }
}
