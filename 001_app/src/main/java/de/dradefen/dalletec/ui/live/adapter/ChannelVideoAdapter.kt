/*
 * Claims LivestreamSection items and builds a ChannelVideoViewHolder for each one. Every holder it
 * creates gets the click listener, the selected-channel lookup and the single SectionListAdapter
 * created with this factory, so all those holders share one adapter.
 */
package de.dradefen.dalletec.ui.live.adapter

import android.view.View
import app.live.LivestreamSection
import app.res.LayoutIds
import teaser.tracking.SectionListAdapter
import teaser.tracking.SectionViewHolderFactory

class ChannelVideoAdapter(
    private val channelVideoClickListener: LiveNowAndNextAdapter.ClickListener,
    private val getSelectedChannelId: () -> String?,
) : SectionViewHolderFactory(LayoutIds.channelVideoSection) {
    private val adapter = SectionListAdapter()

    override fun isForItem(item: Any) = item is LivestreamSection
    override fun createSectionViewHolder(view: View) =
        ChannelVideoViewHolder(view, channelVideoClickListener, scrollStateManager, recycledViewPool, adapter, getSelectedChannelId)
}
