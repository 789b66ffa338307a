/*
 * Fills a channel row by handing the LiveChannel to the row view. The row view must be a
 * LiveNowAndNextItemView, or constructing the holder throws a ClassCastException.
 */
package app.live.adapter

import android.view.View
import app.live.LiveChannel
import de.dradefen.dalletec.ui.live.LiveNowAndNextItemView
import teaser.tracking.SectionViewHolder

class ChannelViewHolder(view: View) : SectionViewHolder(view) {

    private val itemView = view as LiveNowAndNextItemView

    override fun bind(item: Any) {
        this.bindChannel(item as LiveChannel)
    }

    fun bindChannel(item: LiveChannel) {
        super.bind(item)
        itemView.setupForLiveNowAndNextChannel(item)
    }
}
