/*
 * Places one EPG entry at a column and a vertical offset within a block.
 */
package epg.ui

import app.epg2.EpgItem

data class EpgListItem(
	val xPos: Int,
	val yHu: Int,
	val block: Int,
	val epgListEntry: EpgItem,
	val firstInBlock: Boolean = false,
	val lastInBlock: Boolean = false,
) {
	/**
	 * Inclusive range, e.g. yHu 10 with heightUnits 5 gives 10..15.
	 */
	val bounds: IntRange = yHu..(yHu + epgListEntry.heightUnits)

	override fun toString(): String =
		"ListItem(xPos=$xPos, yHu=$yHu, block=$block, epgListEntry=$epgListEntry, firstInBlock=$firstInBlock" +
			", lastInBlock=$lastInBlock)"
}
