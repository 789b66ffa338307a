package ui.recycler.spacing

/**
 * Chooses the items an [ItemOffsetDecoration] applies to.
 */
fun interface ItemSelector {
    fun selectItem(position: Int, column: Int): Boolean
}
