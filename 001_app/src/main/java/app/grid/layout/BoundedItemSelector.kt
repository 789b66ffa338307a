/*
 * Bounds-checks item selection, handing in-range positions and their adapter item to the subclass
 * hook and rejecting all others with false.
 */
package app.grid.layout

import app.model.content.TeaserTrackingBase
import list.adapter.ItemAdapter
import ui.recycler.spacing.ItemSelector

abstract class BoundedItemSelector(private val adapter: ItemAdapter) : ItemSelector {

    override fun selectItem(position: Int, column: Int): Boolean {
        return if (position in 0 until adapter.itemCount) {
            // The cast throws if the adapter holds another item type.
            onItemSelected(position, adapter.getItem(position) as TeaserTrackingBase)
        } else {
            false
        }
    }

    abstract fun onItemSelected(position: Int, item: TeaserTrackingBase): Boolean
}
