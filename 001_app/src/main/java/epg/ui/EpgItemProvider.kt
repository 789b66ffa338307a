/*
 * Feeds a lazy layout with EPG items held in observable state, and each item draws itself with its
 * own itemContent lambda. Every member reads itemsState.value on access, so the layout sees list
 * replacements. findVisibleIndices picks the items near a viewport, and contentHeight and
 * lastItemX give the extents of the layout.
 */
package epg.ui

import androidx.compose.foundation.lazy.layout.LazyLayoutItemProvider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import app.epg2.EpgTimeEntry
import app.epg2.Teaser

class EpgItemProvider(private val itemsState: State<List<EpgItemContent>>) : LazyLayoutItemProvider {

	override val itemCount: Int get() = itemsState.value.size

	@Composable
	override fun Item(index: Int, key: Any) {
		itemsState.value.getOrNull(index)?.let { it.itemContent(it.item) }
	}

	fun getListItem(index: Int) = itemsState.value.getOrNull(index)?.item

	fun findVisibleIndices(boundaries: ViewBoundaries, columnWidth: Int, rowHeight: Int): List<Int> {
		// Integer division turns pixels into columns, e.g. fromX 250, toX 700 and columnWidth 200
		// give columns 1..3.
		val x_range = (boundaries.fromX / columnWidth)..(boundaries.toX / columnWidth)
		// Two extra rows on each side, e.g. fromY 500, toY 900 and rowHeight 100 give 3..11.
		val y_range = (boundaries.fromY / rowHeight - 2)..(boundaries.toY / rowHeight + 2)
		// After a visible item taller than 25 units, the next hidden item is still kept once.
		var longBlock = false
		return itemsState.value.mapIndexedNotNull { index, content ->
			val item = content.item
			when {
				// Time entries are kept whatever their position.
				item.epgListEntry is EpgTimeEntry -> index
				(!item.epgListEntry.ignoreX && item.xPos !in x_range) ||
					(!item.epgListEntry.ignoreY && !item.bounds.intersects(y_range)) -> when {
					longBlock -> {
						longBlock = false
						index
					}
					// Live teasers stay in the result even when they are outside the range.
					item.epgListEntry is Teaser && item.epgListEntry.isLive -> index
					else -> null
				}
				else -> {
					// An item spanning 10..40 has a span of 30, which is more than 25, so the flag
					// is set.
					if (item.bounds.run { last - first > 25 }) longBlock = true
					index
				}
			}
		}
	}

	/**
	 * The largest bounds end over all items, or 0 when the list is empty.
	 */
	val contentHeight: Int
		get() = if (itemCount == 0) 0 else itemsState.value.maxOf { it.item.bounds.last }

	/**
	 * Uses the last item in list order, not the item with the largest xPos.
	 */
	val lastItemX: Int get() = if (itemCount == 0) 0 else getListItem(itemCount - 1)!!.xPos
}
