package teaser.tracking

import androidx.recyclerview.widget.RecyclerView

/**
 * A factory of rows that hold a nested list. Its rows share one [ScrollStateManager] and one
 * view pool.
 */
abstract class SectionViewHolderFactory(
    layoutResId: Int,
    val recycledViewPool: RecyclerView.RecycledViewPool = MaxRecycledViewPool(),
) : SectionHolderFactory(layoutResId) {

    val scrollStateManager = ScrollStateManager()

    val scrollState: ScrollStateManager
        get() = scrollStateManager

    /** Drops the nested lists' holders that wait in the shared pool. */
    fun clearNestedHolders() = recycledViewPool.clear()
}
