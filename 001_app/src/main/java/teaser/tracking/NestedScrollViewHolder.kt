package teaser.tracking

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper

/**
 * A row that holds a nested list. On the first bind the nested list gets the row's adapter (unless
 * it has one) and the factory's view pool; its scroll position is saved on recycle and restored
 * when the same item is bound again.
 */
abstract class NestedScrollViewHolder(
    view: View,
    private val scrollStateManager: ScrollStateManager,
    private val recycledViewPool: RecyclerView.RecycledViewPool,
) : SectionViewHolder(view), NestedScrollable {

    private var poolSet = false
    private var nestedScrollEnabled = false

    override val isNestedScrollEnabled: Boolean
        get() = nestedScrollEnabled

    /** Set by the teaser tracker once it follows this row's nested list. */
    override fun setNestedScrollEnabled(enabled: Boolean) {
        nestedScrollEnabled = enabled
    }

    abstract fun getAdapter(): RecyclerView.Adapter<*>

    abstract override fun getRecyclerView(): RecyclerView

    /** A snap helper attached to the nested list on the first bind. */
    open fun getSnapHelper(): SnapHelper? = null

    /** Fills the nested list; called on every bind, after the row itself is bound. */
    open fun bindNestedItems(item: Any) {}

    override fun bind(item: Any) {
        super.bind(item)
        val recyclerView = getRecyclerView()
        if (!poolSet) {
            recyclerView.setRecycledViewPool(recycledViewPool)
            if (recyclerView.adapter == null) recyclerView.adapter = getAdapter()
            getSnapHelper()?.attachToRecyclerView(recyclerView)
            poolSet = true
        }
        bindNestedItems(item)
        scrollStateManager.restoreScrollState(key(item), recyclerView)
    }

    /**
     * A nested list that recycles its children on detach (GridSetup) comes back empty when the row returns from the
     * list's cache without a new bind; its layout request of the detach is dropped when the detach falls in a layout
     * pass (a row pushed off screen as the rows above it grow), so it asks for its layout again.
     */
    override fun onViewAttached() {
        super.onViewAttached()
        getRecyclerView().requestLayout()
    }

    override fun recycle() {
        item?.let { scrollStateManager.saveScrollState(key(it), getRecyclerView()) }
        super.recycle()
    }

    private fun key(item: Any) = item.javaClass.name + item.hashCode()
}
