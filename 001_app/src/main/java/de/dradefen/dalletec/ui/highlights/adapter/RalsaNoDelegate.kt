/*
 * Shows a RalsaNo as a titled section whose nested list mixes series, compilation, live channel,
 * live event and video teasers. Each holder builds its own inner adapter and video delegate, while
 * one NestedScrollManager is shared by every holder this delegate creates. The holder's init
 * prepares the nested RecyclerView, attaches the adapter, registers it with the manager and
 * reports scroll state to the video delegate. bind replaces the items, sets the title and then
 * restores the saved scroll position under getScrollKey().
 */
package de.dradefen.dalletec.ui.highlights.adapter

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import de.fennevik.core.recyclerview.delegates.ListDelegateVH
import de.fennevik.core.recyclerview.nested.NestedScrollManager
import de.dradefen.dalletec.R
import de.dradefen.dalletec.core.base.recyclerview.BaseListDelegate
import de.dradefen.dalletec.core.base.recyclerview.BaseListDelegateAdapter
import de.dradefen.dalletec.core.base.recyclerview.NestedListVH
import de.dradefen.dalletec.core.views.ARDNestedRecyclerView
import de.dradefen.dalletec.core.views.ARDTextView
import de.dradefen.dalletec.domain.uimodels.lists.DelegateModel
import de.dradefen.dalletec.domain.uimodels.lists.RalsaNo
import de.dradefen.dalletec.ui.channel.adapter.LiveChannelDelegate
import de.dradefen.dalletec.ui.compilations.adapter.CompilationDelegate
import de.dradefen.dalletec.ui.live.adapter.LiveEventDelegate
import de.dradefen.dalletec.ui.main.MainViewModel
import de.dradefen.dalletec.ui.series.adapter.SeriesDelegate
import de.dradefen.dalletec.ui.video.adapter.VideoDelegate
import de.dradefen.dalletec.utils.recyclerview.RecyclerViewUtils

/**
 * Shows a RalsaNo as a titled nested list that can hold series, compilation, live channel, live
 * event and video items.
 */
class RalsaNoDelegate(
    private val mainViewModel: MainViewModel,
    private val videoListener: VideoDelegate.OnVideoModelClickListener,
    private val showListener: SeriesDelegate.OnSeriesClickListener,
    private val compilationListener: CompilationDelegate.OnCompilationClickListener,
    private val liveChannelListener: LiveChannelDelegate.LiveChannelListener,
    private val liveEventListener: LiveEventDelegate.LiveEventClickListener
) : BaseListDelegate<RalsaNo>(R.layout.teaser_titled_list) {

    /**
     * One instance for the whole delegate, used both in each holder's setup and in bind to restore
     * scrolling, so positions are not tied to a single holder.
     */
    private val nestedScrollManager = NestedScrollManager()

    override fun isForItem(item: DelegateModel): Boolean {
        return item is RalsaNo
    }

    override fun onCreateDelegateViewHolder(view: View): ListDelegateVH<RalsaNo> {
        return VH(view)
    }

    inner class VH(view: View) : NestedListVH<RalsaNo>(view) {
        /**
         * Kept as a property so the scroll listener below can reach this exact instance.
         */
        val videoDelegate = VideoDelegate(videoListener, mainViewModel, true, false)
        /**
         * Built per holder, so each section row has its own adapter and delegate instances.
         */
        private val adapter = BaseListDelegateAdapter()
            .addDelegate(SeriesDelegate(showListener))
            .addDelegate(CompilationDelegate(compilationListener))
            .addDelegate(LiveChannelDelegate(liveChannelListener, true, 0))
            .addDelegate(LiveEventDelegate(liveEventListener))
            .addDelegate(videoDelegate)

        init {
            // Configures the nested list before the adapter is attached and before the scroll
            // manager is set up on it.
            RecyclerViewUtils.setupNestedRecyclerView(itemView.findViewById<ARDNestedRecyclerView>(R.id.teaserRecyclerView))
            itemView.findViewById<ARDNestedRecyclerView>(R.id.teaserRecyclerView).adapter = adapter
            nestedScrollManager.setup(itemView.findViewById<ARDNestedRecyclerView>(R.id.teaserRecyclerView), this)

            itemView.findViewById<ARDNestedRecyclerView>(R.id.teaserRecyclerView).addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    // Dragging and settling both count as scrolling; only the idle state clears
                    // the flag.
                    videoDelegate.setScrolling(newState != RecyclerView.SCROLL_STATE_IDLE)
                }
            })
        }

        override fun bind(item: RalsaNo) {
            // The new items are set before super.bind and before the scroll restore at the end, so
            // the restore acts on this item's content.
            adapter.setItems(item.items, true)
            super.bind(item)
            // The section title also serves as the row's accessibility description.
            itemView.contentDescription = item.title
            itemView.findViewById<ARDTextView>(R.id.sectionTitleTextView).text = item.title

            // Runs last, after the items and title are in place, using the key the holder provides
            // through getScrollKey().
            nestedScrollManager.restoreScroll(itemView.findViewById<ARDNestedRecyclerView>(R.id.teaserRecyclerView), getScrollKey())
        }
    }
}
