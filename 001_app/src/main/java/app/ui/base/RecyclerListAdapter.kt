/*
 * Base RecyclerBinder for teaser lists, using a SectionListAdapter as item adapter and a
 * NotifyingLinearLayoutManager for layout. submitList keeps the raw list, drops null items before
 * passing it on, and reports any nulls with per-item metadata. rebuildLayout replaces the layout
 * manager and rebinds the controller. It then resubmits the stored items and scrolls back to the
 * first visible position.
 */
package app.ui.base

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.LayoutManager
import androidx.recyclerview.widget.RecyclerView.RecycledViewPool
import app.model.content.TeaserTrackingBase
import de.dradefen.dalletec.core.base.recyclerview.NotifyingLinearLayoutManager
import list.adapter.ItemAdapter
import list.adapter.RecyclerBinder
import logging.Logs
import teaser.tracking.MaxRecycledViewPool
import teaser.tracking.SectionListAdapter

abstract class RecyclerListAdapter(
    fragment: BaseFragment,
    private val recycledViewPool: RecycledViewPool = MaxRecycledViewPool(),
) : RecyclerBinder(fragment.viewLifecycleOwner.lifecycle) {

    /**
     * Last submitted list with its nulls kept; rebuildLayout resubmits it.
     */
    protected var items: List<TeaserTrackingBase?>? = null

    protected var recyclerView: RecyclerView? = null

    val holders = ArrayList<String>()

    private val controller = SectionListAdapter()

    override fun attachToRecyclerView(recyclerView: RecyclerView) {
        super.attachToRecyclerView(recyclerView)
        this.recyclerView = recyclerView
    }

    private fun logNullItems(list: List<TeaserTrackingBase?>) {
        val nullElements = list.count { null == it }
        val simpleName = javaClass.canonicalName
        val logger = Logs.compositeLogger
        val message =
            "Submitted list to $simpleName" + " contains null elements, size:${list.size} null:$nullElements"
        list.forEachIndexed { i, item ->
            logger.putMetaData("list_item_$i", "$item".take(250))
            Logs.compositeLogger.info("logInvalidData: $i: $item", true)
        }
        logger.logException(Exception(message), report = true)
    }

    override fun submitList(list: List<Any>, animate: Boolean, refresh: Boolean) {
        @Suppress("UNCHECKED_CAST")
        val items = list as List<TeaserTrackingBase?>
        this.items = items
        val filteredList = items.filterNotNull()
        // Example: 5 items with 2 nulls submits 3 items and sends one report with size:5 null:2.
        if (filteredList.size != items.size) {
            logNullItems(items)
        }
        super.submitList(filteredList, animate, refresh)
    }

    open fun scrollToTop(recyclerView: RecyclerView) {
        recyclerView.smoothScrollToPosition(0)
    }

    open fun setRefreshing(isRefreshing: Boolean) {
        controller.setNestedScrollEnabled(isRefreshing)
    }

    open fun rebuildLayout() {
        recyclerView?.also { recyclerView ->

            // preserve scroll state
            recyclerView.recycledViewPool.clear()
            val layoutManager = recyclerView.layoutManager
            // Requires the current layout manager to be a LinearLayoutManager, or this cast
            // throws.
            val linearLayoutManager = layoutManager as LinearLayoutManager
            val first = linearLayoutManager.findFirstVisibleItemPosition()

            recyclerView.layoutManager = createLayoutManager(recyclerView.context)
            // re-setting the adapter drops the current view holders
            recyclerView.adapter = recyclerView.adapter
            controller.clear()
            recyclerView.removeAllViews()

            // Attaches the cleared controller again before the stored items are resubmitted with
            // animate and refresh both true.
            bindAdapter(controller, recyclerView)
            items?.also {
                @Suppress("UNCHECKED_CAST")
                submitList(it as List<Any>, true, true)
            }

            // restore scroll state
            recyclerView.scrollToPosition(first)
        }
    }

    override fun createAdapter(): ItemAdapter {
        return controller
    }

    override fun createLayoutManager(context: Context): LayoutManager {
        return NotifyingLinearLayoutManager(context)
    }

    /**
     * Returns the pool given to the constructor, a fresh MaxRecycledViewPool by default, so
     * callers can pass in a shared pool.
     */
    override fun createRecycledViewPool(): RecycledViewPool {
        return recycledViewPool
    }

    companion object
}
