/*
 * Wires up the video page's list. bindAdapter adds one RalsaNoAdapter and gives it this controller
 * as its click listener. Image taps then go on to the grid listener, and popup requests go to the
 * delegate handler. attachToRecyclerView also hides auto-next on the video view model as soon as
 * the user starts dragging the list.
 */
package app.player4

import android.content.Context
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.main.VideoDetailViewModel as MainViewModel
import app.mainlist.ItemActionHandler
import app.model.playlist.ContentShelf
import app.model.playlist.VideoModel
import app.player.BasePageFragment
import app.teaser.TeaserAdapter
import app.teaser.RalsaNoAdapter
import de.dradefen.dalletec.core.base.recyclerview.NotifyingGridLayoutManager
import de.dradefen.dalletec.views.BaseGridController
import list.adapter.ItemAdapter

/**
 * Grid controller for the video page that shows a single teaser list.
 */
class VideoGridController(
    private val fragment: BasePageFragment,
    private val mainViewModel: MainViewModel,
    private val videoViewModel: app.player4.VideoDetailViewModel,
    private val listener: BaseGridController.GridItemListener,
    private val delegateClickHandler: ItemActionHandler
) : BaseGridController(fragment), TeaserAdapter.TeaserClickListener {

    override fun attachToRecyclerView(recyclerView: RecyclerView) {
        super.attachToRecyclerView(recyclerView)
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Only the start of a drag hides auto-next. Idle or settling states, and
                // programmatic scrolls that never enter DRAGGING, leave it unchanged.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    videoViewModel.setAutoNextVisible(false)
                }
            }
        })
    }

    override fun onImageClicked(
        imageView: ImageView?,
        item: VideoModel,
        imageUrl: String,
        position: Int,
        iAmIn: Boolean
    ) {
        // imageView and imageUrl are dropped here; only the item, its position and the iAmIn flag
        // reach the listener.
        listener.onItemClicked(item, position, iAmIn)
    }

    override fun onPopupRequested(
        anchor: View,
        item: VideoModel,
        type: ContentShelf.ShelfType,
        callback: ((Int) -> Unit)?
    ) {
        // Every argument is passed on unchanged, including a null callback.
        delegateClickHandler.onPopupRequested(anchor, item, type, callback)
    }

    override fun bindAdapter(
        itemRecyclerViewAdapter: ItemAdapter,
        recyclerView: RecyclerView
    ) {
        // The video view model serves as the adapter's list view model, and the headline is shown
        // with small teasers.
        itemRecyclerViewAdapter.add(
            RalsaNoAdapter(
                clickListener = this,
                mainViewModel = mainViewModel,
                listViewModel = videoViewModel,
                showHeadline = true,
                showLargeTeasers = false,
                eventTracker = fragment.eventTracker
            )
        )
    }

    override fun createLayoutManager(context: Context): RecyclerView.LayoutManager {
        // A span count of 1 gives a single column, so each teaser row takes the full width.
        return NotifyingGridLayoutManager(context, 1)
    }
}
