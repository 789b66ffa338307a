/*
 * Shows a video's recommendation lists in a single-column grid and routes what happens in it.
 * General item clicks go to the delegate ItemClickHandler, and image clicks go to the teaser
 * listener with their position and highlight flag. The adapter is set up with this view as its
 * listener, both view models, favourites on, dark off and the fragment's page name. Dragging the
 * list hides the auto-next prompt through VideoViewModel.
 */
package de.dradefen.dalletec.ui.video

import android.content.Context
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import fragment.BaseFragment
import de.dradefen.dalletec.core.base.recyclerview.NotifyingGridLayoutManager
import de.dradefen.dalletec.ui.main.MainViewModel
import de.dradefen.dalletec.views.RecommendationsContentListView
import listitem.ListItem
import listadapter.ListAdapterConfig
import listadapter.ListAdapterFactory.ListItemListener
import clickhandler.ItemClickHandler
import content.ContentItem
import content.ContentSection
import itemadapter.ItemAdapter

class VideoRecommendationsListView(
    private val fragment: BaseFragment,
    private val mainViewModel: MainViewModel,
    private val videoViewModel: VideoViewModel,
    private val listener: RecommendationsContentListView.OnTeaserClickListener,
    private val delegateClickHandler: ItemClickHandler,
) : RecommendationsContentListView(fragment), ListItemListener {

    override fun bindRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Only a user drag reacts; settling or idle scroll states leave auto-next
                // visibility unchanged.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    videoViewModel.setAutoNextVisible(false)
                }
            }
        })
    }

    override fun handleItemClick(view: View, item: ContentItem, type: ContentSection.Type, trackPosition: ((Int) -> Unit)?) {
        delegateClickHandler.handleItemClick(view, item, type, trackPosition)
    }

    override fun onItemImageClick(
        imageView: ImageView,
        item: ContentItem,
        imageUrl: String,
        position: Int,
        isHighlighted: Boolean
    ) {
        // The image view and URL are dropped; the listener gets the item, its position and whether
        // it is highlighted, which VideoViewModel sets on every item of the first recommendation
        // row.
        listener.onTeaserClicked(item, position, isHighlighted)
    }

    override fun setupAdapter(adapter: ItemAdapter<ListItem>, recyclerView: RecyclerView) {
        adapter.attach(
            ListAdapterConfig(
                listener = this,
                mainViewModel = mainViewModel,
                videoViewModel = videoViewModel,
                favourites = true,
                dark = false,
                screenName = fragment.pageName
            )
        )
    }

    override fun createLayoutManager(context: Context): RecyclerView.LayoutManager {
        // A span count of 1 gives one item per row, so the grid lays out like a vertical list.
        return NotifyingGridLayoutManager(context, 1)
    }
}
