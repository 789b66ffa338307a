/*
 * Shows a VideoTitledList of type NORMAL as a titled row with a nested, horizontally scrolled list
 * of videos. Each view holder builds its own VideoDelegate and adapter once and reuses them on
 * every bind. A bind sets the title and items and then restores the saved scroll position for that
 * row. A scroll listener keeps the delegate's scrolling flag true while the nested list is moving.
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

class CompilationListDelegate(
    private val clickListener: VideoDelegate.OnVideoModelClickListener,
    private val mainViewModel: MainViewModel,
    private val showChannel: Boolean = true
) :
    NestedListDelegate<VideoTitledList>(R.layout.video_titled_list) {
    override fun isForItem(item: DelegateModel): Boolean {
        // Returns false for lists of any other type.
        return item is VideoTitledList && item.type == VideoTitledList.Type.NORMAL
    }

    override fun onCreateDelegateViewHolder(view: View) = VH(view)

    inner class VH(view: View) : NestedListVH<VideoTitledList>(view) {
        private var videoTitledList: VideoTitledList? = null

        // Created per view holder, so the scrolling flag belongs to one row and is not shared
        // between rows.
        val videoDelegate = VideoDelegate(clickListener, mainViewModel, showChannel)
        private val adapter = BaseListDelegateAdapter().addDelegate(videoDelegate)

        init {
            RecyclerViewUtils.setupNestedRecyclerView(itemView.teaserRecyclerView)
            itemView.teaserRecyclerView.adapter = adapter
            nestedScrollManager.setup(itemView.teaserRecyclerView, this)
            itemView.teaserRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    // The flag is true while dragging or settling and false only when idle.
                    videoDelegate.scrolling = newState != RecyclerView.SCROLL_STATE_IDLE
                }
            })
        }

        override fun bind(item: VideoTitledList) {
            super.bind(item)
            itemView.contentDescription = item.title
            itemView.sectionTitleTextView.text = item.title
            // The scroll position is restored only after the new items are set, so it is applied
            // to this row's content.
            adapter.setItems(item.items, true)
            videoTitledList = item
            nestedScrollManager.restoreScroll(itemView.teaserRecyclerView, getScrollKey())
        }
    }
}
