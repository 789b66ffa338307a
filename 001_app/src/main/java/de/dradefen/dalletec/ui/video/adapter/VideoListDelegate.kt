/*
 * Shows a VideoTitledList of type NORMAL as a titled row with a nested list of videos. Each row's
 * view holder builds its own VideoDelegate and inner adapter. It hooks the nested RecyclerView to
 * the inherited nestedScrollManager and passes the inner list's scroll state on to the
 * VideoDelegate. On bind it sets the title as both text and content description and swaps in the
 * list's items. It then asks the scroll manager to restore the position stored under the holder's
 * scroll key.
 */
package de.dradefen.dalletec.ui.video.adapter

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import de.dradefen.dalletec.R
import de.dradefen.dalletec.core.base.recyclerview.BaseListDelegateAdapter
import de.dradefen.dalletec.core.base.recyclerview.NestedListDelegate
import de.dradefen.dalletec.core.base.recyclerview.NestedListVH
import de.dradefen.dalletec.domain.uimodels.lists.DelegateModel
import de.dradefen.dalletec.domain.uimodels.video.VideoTitledList
import de.dradefen.dalletec.ui.main.MainViewModel
import de.dradefen.dalletec.utils.recyclerview.RecyclerViewUtils

import kotlinx.android.synthetic.main.video_titled_list.view.*

class VideoListDelegate(
    private val clickListener: VideoDelegate.OnVideoModelClickListener,
    private val mainViewModel: MainViewModel,
    private val showChannel: Boolean = true,
    private val showDate: Boolean = false
) : NestedListDelegate<VideoTitledList>(R.layout.video_titled_list) {

    // Only NORMAL lists match here; every other type is accepted by VideoUpdatableListDelegate.
    override fun isForItem(item: DelegateModel): Boolean {
        return item is VideoTitledList && item.type == VideoTitledList.Type.NORMAL
    }

    override fun onCreateDelegateViewHolder(view: View) = VH(view)

    // Every holder gets its own VideoDelegate built from the delegate's flags, so showChannel and
    // showDate apply the same way to all rows.
    inner class VH(view: View) : NestedListVH<VideoTitledList>(view) {
        private var videoTitledList: VideoTitledList? = null
        val videoDelegate =
            VideoDelegate(clickListener, mainViewModel, showChannel, showDate)
        private val adapter = BaseListDelegateAdapter().addDelegate(videoDelegate)

        init {
            RecyclerViewUtils.setupNestedRecyclerView(itemView.teaserRecyclerView)
            itemView.teaserRecyclerView.adapter = adapter
            nestedScrollManager.setup(itemView.teaserRecyclerView, this)
            itemView.teaserRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    // The flag is true while the inner list is being dragged or is settling, and
                    // false only once it is idle.
                    videoDelegate.isScrolling = newState != RecyclerView.SCROLL_STATE_IDLE
                }
            })
        }

        override fun bind(item: VideoTitledList) {
            super.bind(item)
            itemView.contentDescription = item.title
            itemView.sectionTitleTextView.text = item.title
            adapter.setItems(item.items, true)
            videoTitledList = item
            // This runs after setItems, so the restored position applies to the newly bound items.
            nestedScrollManager.restoreScroll(itemView.teaserRecyclerView, this.getScrollKey())
        }

    }
}
