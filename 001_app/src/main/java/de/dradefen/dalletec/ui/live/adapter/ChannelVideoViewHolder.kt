/*
 * Holds a titled section that contains a vertical list of channel rows. bindNestedItems feeds the
 * section's items into the shared adapter. bindItem makes sure that adapter has its
 * LiveNowAndNextAdapter delegate, attaches a new vertical layout manager and the adapter to the
 * list, and sets the title and content description. The NestedScrollViewHolder base gets the list
 * and adapter through getRecyclerView and getAdapter.
 */
package de.dradefen.dalletec.ui.live.adapter

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.res.ViewIds
import app.live.LivestreamSection
import teaser.tracking.ScrollStateManager
import teaser.tracking.NestedScrollViewHolder
import teaser.tracking.SectionListAdapter

class ChannelVideoViewHolder(
    view: View,
    clickListener: LiveNowAndNextAdapter.ClickListener,
    scrollStateManager: ScrollStateManager,
    recycledViewPool: RecyclerView.RecycledViewPool,

    private val adapter: SectionListAdapter,
    private val getSelectedChannelId: () -> String?,
) : NestedScrollViewHolder(view, scrollStateManager, recycledViewPool) {
    private val clickListener: LiveNowAndNextAdapter.ClickListener

    private val titleView: TextView = view.findViewById(ViewIds.titleText)
    private val recyclerView: RecyclerView = view.findViewById(ViewIds.channelRecyclerView)

    init {
        this.clickListener = clickListener
    }

    override fun getAdapter(): RecyclerView.Adapter<*> {
        return adapter
    }

    override fun getRecyclerView(): RecyclerView {
        return recyclerView
    }

    /**
     * Only LivestreamSection items reach this method, because the factory's isForItem admits
     * nothing else; any other item would fail the cast.
     */
    override fun bindNestedItems(item: Any) = adapter.setItems((item as LivestreamSection).items, false)

    override fun bindItem(item: Any) {
        super.bindItem(item)
        item as LivestreamSection
        // The adapter is shared by every section holder, so its one delegate is added only once.
        if (adapter.delegate().list.isEmpty())
            adapter.addDelegate(
                LiveNowAndNextAdapter(
                    this.clickListener, getSelectedChannelId
                )
            )
        // A new layout manager is created on every bind, replacing the one from the previous bind.
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context, RecyclerView.VERTICAL, false)
        recyclerView.adapter = adapter
        itemView.contentDescription = item.title
        titleView.text = item.title
    }
}
