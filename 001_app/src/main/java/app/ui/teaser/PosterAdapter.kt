/*
 * Supplies the poster rows of a sectioned list: this factory claims `VideoModel` items while
 * enabled, inflates the poster layout under the given theme, and creates holders. Each holder
 * shows the title, expiry, duration and 3x4 image, and on bind follows the view model's playback
 * position for the item to draw progress. A click passes the image view, item, image URL and
 * position to the listener and reports a teaser click. Position subscriptions are disposed on
 * rebind, detach and recycle.
 */
package app.ui.teaser

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import app.main.VideoDetailViewModel
import app.model.playlist.VideoModel
import app.res.LayoutIds
import de.dradefen.dalletec.api.model.ard.constants.ImageType
import de.dradefen.dalletec.styling.widget.teaser.PosterView
import de.dradefen.dalletec.tracking.events.PianoEventTracker
import de.dradefen.dalletec.tracking.events.TeaserTracker
import io.reactivex.rxjava3.disposables.Disposable
import res.clearImage
import res.loadImageWithOptions
import teaser.tracking.SectionHolderFactory
import teaser.tracking.SectionViewHolder

class PosterAdapter(
    private val clickListener: PosterClickListener,
    private val mainViewModel: VideoDetailViewModel,
    private val themeResId: Int,
    private val eventTracker: TeaserTracker,
) : SectionHolderFactory(LayoutIds.POSTER) {

    /**
     * While false, `isForItem` rejects every item.
     */
    var enabled = true

    override fun inflateView(parent: ViewGroup, layoutId: Int): View {
        // Wrapping the parent context applies `themeResId` to this view alone.
        val contextWrapper = ContextThemeWrapper(parent.context, themeResId)
        return LayoutInflater.from(contextWrapper).inflate(layoutId, parent, false)
    }

    override fun isForItem(item: Any) = enabled && item is VideoModel

    override fun createSectionViewHolder(view: View) = PosterViewHolder(view)

    interface PosterClickListener {
        fun onImageClick(imageView: ImageView, item: VideoModel, url: String?, position: Int)
    }

    inner class PosterViewHolder(view: View): SectionViewHolder(view), View.OnClickListener {

        /**
         * Assumes the `POSTER` layout's root is a `PosterView`; otherwise holder creation throws
         * `ClassCastException`.
         */
        private val posterView = view as PosterView
        private var progressDisposable: Disposable? = null

        override fun onViewAttached() {
            super.onViewAttached()
            posterView.setOnClickListener(this)
        }

        override fun onViewDetached() {
            super.onViewDetached()
            // Stops position updates reaching a detached view.
            progressDisposable?.dispose()
        }

        override fun recycle() {
            super.recycle()
            // Clears the old poster so a reused view doesn't show the previous item's image.
            posterView.imageView.clearImage()
            progressDisposable?.dispose()
        }

        override fun onClick(view: View?) {
            // Without an item the click is ignored and nothing is tracked.
            val item = getItem<VideoModel>() ?: return
            // The URL is sized to the image view's current width.
            clickListener.onImageClick(posterView.imageView, item, item.images.getImageUrl(ImageType.ASPECT_RATIO_3x4, posterView.imageView.width), bindingAdapterPosition)
            eventTracker.trackTeaser(
                PianoEventTracker.TeaserEventType.TEASER_CLICK,
                bindingAdapterPosition,
                @Suppress("UNCHECKED_CAST") (item.trackingPiano as Map<String, String>?),
                sectionIndex,
                item.trackingLabel
            )
        }

        override fun onBind() {
            super.onBind()
            // Resets progress so a reused view doesn't show the last item's value before the
            // stream emits.
            posterView.setProgressInMillis(0)
            // Only one position stream may write to this view at a time.
            progressDisposable?.dispose()
            getItem<VideoModel>()?.let { item ->
                progressDisposable = mainViewModel.observeVideoPosition(item.id).subscribe {
                    posterView.setProgressInMillis(it)
                }
            }
        }

        override fun bind(item: Any) = bindTeaser(item as VideoModel)

        fun bindTeaser(item: VideoModel) {
            super.bind(item)
            itemView.contentDescription = item.shortTitle
            posterView.setExpiration(item.expireDate)
            posterView.setDurationInSeconds(item.duration)
            posterView.setProgressInMillis(0)
            posterView.imageView.loadImageWithOptions(item.images.getImage(ImageType.ASPECT_RATIO_3x4))
        }
    }
}
