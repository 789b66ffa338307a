/*
 * Builds list rows for LiveChannel items. It claims only LiveChannel instances, gives every row it
 * creates the same shared click listener, and wraps each row in a ChannelViewHolder.
 */
package app.live.adapter

import android.view.View
import app.live.LiveChannel
import app.res.LayoutIds
import teaser.tracking.SectionHolderFactory
import teaser.tracking.SectionViewHolder

class ChannelDelegate(
    private val clickListener: View.OnClickListener
) : SectionHolderFactory(LayoutIds.liveChannel) {

    override fun isForItem(item: Any): Boolean {
        return item is LiveChannel
    }

    override fun createSectionViewHolder(view: View): SectionViewHolder {
        view.setOnClickListener(clickListener)
        return ChannelViewHolder(view)
    }
}
