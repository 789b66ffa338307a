/*
 * Binds a LiveVideoModel into a row whose view must be a LiveNowAndNextItemView.
 */
package app.live.adapter

import android.view.View
import app.live.LiveVideoModel
import de.dradefen.dalletec.ui.live.LiveNowAndNextItemView
import teaser.tracking.SectionViewHolder

class LiveItemViewHolder(view: View) : SectionViewHolder(view) {

    private val itemView = view as LiveNowAndNextItemView

    override fun bind(item: Any) {
        this.bindLiveItem(item as LiveVideoModel)
    }

    fun bindLiveItem(item: LiveVideoModel) {
        super.bind(item)
        // The row view also gets the holder's adapter position as it stands at bind time, not a
        // value fixed when the holder was created.
        itemView.bind(item, absoluteAdapterPosition)
    }
}
