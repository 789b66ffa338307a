package teaser.tracking

import androidx.recyclerview.widget.RecyclerView

/**
 * A view pool shared by nested lists; it keeps more views per type than the default of 5.
 */
class MaxRecycledViewPool(private val maxPerType: Int = 20) : RecyclerView.RecycledViewPool() {

    override fun putRecycledView(scrap: RecyclerView.ViewHolder) {
        setMaxRecycledViews(scrap.itemViewType, maxPerType)
        super.putRecycledView(scrap)
    }
}
