package ui.recycler.spacing

/** Offsets each grid item that [filter] selects (every item without one) by the given sides, in the callers' order. */
@Suppress("FunctionName")
fun GridOffsetDecoration(left: Int, right: Int, top: Int, bottom: Int, filter: ItemSelector? = null) =
    SpacingDecoration(left = left, top = top, right = right, bottom = bottom, itemSelector = filter)
