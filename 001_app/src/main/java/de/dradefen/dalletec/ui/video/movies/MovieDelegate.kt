/*
 * Shows VideoModel tiles with a 3x4 image, a duration label and a progress bar fed by a
 * subscription to MainViewModel.getVideoPosition. The subscription follows the holder's life: it
 * opens when the view is attached, is replaced on bind when the video id changes while attached,
 * and is disposed on detach. A shared scrolling flag, set from outside, decides whether attach and
 * detach also run the RecyclerViewUtils animations.
 */
package de.dradefen.dalletec.ui.video.movies

import android.view.View
import android.widget.ImageView
import androidx.core.view.ViewCompat
import de.fennevik.core.recyclerview.delegates.ListDelegateVH
import de.dradefen.dalletec.R
import de.dradefen.dalletec.core.base.recyclerview.BaseListDelegate
import de.dradefen.dalletec.core.base.recyclerview.BaseListDelegateAdapter
import de.dradefen.dalletec.core.views.ARDLiveProgressBar
import de.dradefen.dalletec.core.views.ARDTextView
import de.dradefen.dalletec.domain.uimodels.lists.DelegateModel
import de.dradefen.dalletec.domain.uimodels.video.VideoModel
import de.dradefen.dalletec.styling.setDuration
import de.dradefen.dalletec.ui.main.MainViewModel
import de.dradefen.dalletec.utils.image.loadImage
import de.dradefen.dalletec.utils.recyclerview.RecyclerViewUtils
import io.reactivex.disposables.Disposable

class MovieDelegate(
    private val clickListener: MovieClickListener,
    private val mainViewModel: MainViewModel
) : BaseListDelegate<VideoModel>(R.layout.movies_adapter) {

    /**
     * Shared by every holder of this delegate and written by the owning list's scroll listener;
     * attach and detach only animate while it is true.
     */
    var scrolling = false

    override fun isForItem(item: DelegateModel) = item is VideoModel

    override fun onCreateDelegateViewHolder(view: View): ListDelegateVH<VideoModel> = VH(view)

    interface MovieClickListener {
        fun onMovieClicked(imageView: ImageView, item: VideoModel, imageUrl: String)
    }

    inner class VH(view: View) : BaseListDelegateAdapter.VH<VideoModel>(view),
        View.OnClickListener, View.OnAttachStateChangeListener {

        private val progressBar = itemView.findViewById<ARDLiveProgressBar>(R.id.movieProgressBar)
        /**
         * Subscription that feeds progressBar; opened on attach or rebind and disposed on detach.
         */
        private var disposable: Disposable? = null
        private var videoModel: VideoModel? = null

        init {
            itemView.setOnClickListener(this)
            itemView.addOnAttachStateChangeListener(this)
        }

        /**
         * Reads the model stored in bind at click time and requests the 3x4 image sized to the
         * image view's current width, passing that url along with the view.
         */
        override fun onClick(v: View?) {
            videoModel?.let {
                clickListener.onMovieClicked(
                    itemView.findViewById(R.id.movieImageView), it, it.images.getImage(
                        "aspect3x4",
                        itemView.findViewById<ImageView>(R.id.movieImageView).width
                    )
                )
            }
        }

        override fun onViewAttachedToWindow(v: View?) {
            videoModel?.let {
                // Resetting before subscribing stops a recycled tile from showing the previous
                // video's position until the first value arrives.
                progressBar.setProgress(0L)
                disposable =
                    mainViewModel.getVideoPosition(it.id).subscribe { progress ->
                        updateProgress(progress)
                    }
            }
            if (scrolling) {
                RecyclerViewUtils.animateOnAttach(itemView)
            }
        }

        override fun onViewDetachedFromWindow(v: View?) {
            disposable?.dispose()
            if (scrolling) {
                RecyclerViewUtils.animateOnDetach(itemView)
            }
        }

        internal fun updateProgress(progress: Long) {
            progressBar.setProgress(progress)
        }

        override fun bind(item: VideoModel) {
            super.bind(item)

            val previous = videoModel
            videoModel = item
            // While the view stays attached, attach will not fire again, so a new id needs its own
            // subscription here; the old one is disposed first so two streams never write to the
            // same bar. Rebinding the same id keeps the running subscription, and a detached
            // holder leaves subscribing to onViewAttachedToWindow.
            if (ViewCompat.isAttachedToWindow(itemView) && previous?.id != item.id) {
                disposable?.dispose()
                progressBar.setProgress(0L)
                disposable =
                    mainViewModel.getVideoPosition(item.id).subscribe { progress ->
                        updateProgress(progress)
                    }
            }
            ViewCompat.setTransitionName(itemView.findViewById(R.id.movieImageView), item.id)
            // The max is duration times 1000, so a duration of 90 gives 90000; positions from
            // getVideoPosition are drawn on that scale.
            progressBar.setMax(item.duration * 1000)
            itemView.findViewById<ARDTextView>(R.id.durationTextView).visibility =
                if (item.duration == 0L) View.GONE else View.VISIBLE
            itemView.findViewById<ARDTextView>(R.id.durationTextView).setDuration(item.duration)
            itemView.findViewById<ImageView>(R.id.movieImageView).loadImage(
                item.images.getImage("aspect3x4"), R.drawable.image_placeholder
            )
        }

    }
}
