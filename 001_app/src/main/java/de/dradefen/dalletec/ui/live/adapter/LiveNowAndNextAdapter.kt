/*
 * Factory for rows that show one channel's now-and-next content inside a section list. isForItem
 * accepts ChannelModel items, and each row becomes a LiveNowAndNextViewHolder that receives the
 * click listener and the selected-channel lookup.
 */
package de.dradefen.dalletec.ui.live.adapter

import android.view.View
import app.live.LiveChannel
import app.live.LiveVideoModel
import app.model.content.ChannelModel
import app.res.LayoutIds
import teaser.tracking.SectionHolderFactory
import teaser.tracking.SectionViewHolder

class LiveNowAndNextAdapter(
    private val clickListener: ClickListener,
    private val getSelectedChannelId: () -> String?,
) : SectionHolderFactory(LayoutIds.channelList) {

    override fun isForItem(item: Any) = item is ChannelModel
    override fun createSectionViewHolder(view: View): SectionViewHolder =
        LiveNowAndNextViewHolder(view, clickListener, getSelectedChannelId)

    /**
     * onItemClick receives the current broadcast of a livestream row, and onChannelClick receives
     * a channel row's LiveChannel.
     */
    interface ClickListener {
        fun onItemClick(item: LiveVideoModel)

        fun onChannelClick(channel: LiveChannel)
    }

}
