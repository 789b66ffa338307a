/*
 * Builds detail rows for LiveDetailModel items. Every holder gets the same showDescription flag
 * passed in at construction, and the holder uses it to decide its compact mode.
 */
package app.live.adapter

import android.view.View
import app.live.LiveDetailModel
import app.res.LayoutIds
import teaser.tracking.SectionHolderFactory
import teaser.tracking.SectionViewHolder

class LiveVideoDelegate(
    private val showDescription: Boolean
) : SectionHolderFactory(LayoutIds.liveVideoDetails) {

    override fun isForItem(item: Any): Boolean {
        return item is LiveDetailModel
    }

    override fun createSectionViewHolder(view: View): SectionViewHolder {
        return LiveVideoViewHolder(view, showDescription)
    }
}
