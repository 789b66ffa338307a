/*
 * Builds list rows for LiveVideoModel items from the live video layout. It attaches the one shared
 * click listener to each row, then wraps the row in a LiveItemViewHolder.
 */
package app.live.adapter

import android.view.View
import app.live.LiveVideoModel
import app.res.LayoutIds
import teaser.tracking.SectionHolderFactory
import teaser.tracking.SectionViewHolder

class LiveItemDelegate(
    private val clickListener: View.OnClickListener
) : SectionHolderFactory(LayoutIds.liveVideo) {

    override fun isForItem(item: Any): Boolean {
        return item is LiveVideoModel
    }

    override fun createSectionViewHolder(view: View): SectionViewHolder {
        view.setOnClickListener(clickListener)
        return LiveItemViewHolder(view)
    }
}
