/*
 * Shows any VideoTitledList as a titled row with a nested video list and a progress bar that is
 * visible while the list has no items. Holder setup is the same as in VideoListDelegate: its own
 * VideoDelegate and inner adapter, the inherited nestedScrollManager, and a scroll listener that
 * feeds isScrolling. Bind restores the scroll position twice. First it uses a NestedScrollManager
 * owned by the delegate and keyed by the title. Then it uses the inherited manager keyed by
 * getScrollKey().
 */
package de.dradefen.dalletec.ui.video.adapter

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import de.fennevik.core.recyclerview.nested.NestedScrollManager
import de.dradefen.dalletec.R
import de.dradefen.dalletec.core.base.recyclerview.BaseListDelegateAdapter
import de.dradefen.dalletec.core.base.recyclerview.NestedListDelegate
import de.dradefen.dalletec.core.base.recyclerview.NestedListVH
import de.dradefen.dalletec.domain.uimodels.lists.DelegateModel
import de.dradefen.dalletec.domain.uimodels.video.VideoTitledList
import de.dradefen.dalletec.ui.main.MainViewModel
import de.dradefen.dalletec.utils.recyclerview.RecyclerViewUtils

import kotlinx.android.synthetic.main.video_titled_loading_list.view.*

class VideoLoadingListDelegate(
    private val mainViewModel: MainViewModel,
    private val clickListener: VideoDelegate.OnVideoModelClickListener
) : NestedListDelegate<VideoTitledList>(R.layout.video_titled_loading_list) {
    // One instance is held by the delegate and used by every holder it creates, so rows share the
    // positions stored under their titles.
    private val scrollManager = NestedScrollManager()

    override fun isForItem(item: DelegateModel): Boolean {
        // The type is not checked, so lists of every type match, unlike VideoListDelegate, which
        // takes only NORMAL.
        return item is VideoTitledList
    }

    override fun onCreateDelegateViewHolder(view: View) = VH(view)

    inner class VH(view: View) :
        NestedListVH<VideoTitledList>(view) {
        private var videoTitledList: VideoTitledList? = null
        val videoDelegate =
            VideoDelegate(clickListener, mainViewModel)
        private val adapter = BaseListDelegateAdapter().addDelegate(videoDelegate)

        init {
            RecyclerViewUtils.setupNestedRecyclerView(itemView.teaserRecyclerView)
            itemView.teaserRecyclerView.adapter = adapter
            nestedScrollManager.setup(itemView.teaserRecyclerView, this)
            itemView.teaserRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    videoDelegate.isScrolling = newState != RecyclerView.SCROLL_STATE_IDLE
                }
            })
        }

        override fun bind(item: VideoTitledList) {
            super.bind(item)
            // The key is the title, so two rows with the same title use the same stored position
            // in this manager.
            scrollManager.restoreScroll(itemView.teaserRecyclerView, item.title)
            itemView.contentDescription = item.title
            itemView.sectionTitleTextView.text = item.title
            adapter.setItems(item.items, true)
            videoTitledList = item
            // For example, an empty items list shows the progress bar, and a list of three videos
            // hides it with GONE, which also frees its space.
            itemView.videoListProgressBar.visibility =
                if (item.items.isEmpty()) View.VISIBLE else View.GONE
            nestedScrollManager.restoreScroll(itemView.teaserRecyclerView, this.getScrollKey())
        }

    }
}
