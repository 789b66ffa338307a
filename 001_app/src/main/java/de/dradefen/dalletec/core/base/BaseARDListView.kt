/*
 * Base list controller tied to a fragment's view lifecycle. Every submitted list has its null
 * entries removed before it is passed to the superclass, and when nulls are found each entry is
 * logged and an exception is recorded. Overrides return the shared adapter, the diff callback, the
 * view pool and a NotifyingLinearLayoutManager. The last submitted list and the attached
 * RecyclerView are kept, so rebuildLayout can swap the layout manager, reset the adapter and
 * submit the list again at the previous scroll position.
 */
package de.dradefen.dalletec.core.base

import ah.truncate
import android.content.Context
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import db.Logs
import da.ListItem
import de.dradefen.dalletec.core.base.recyclerview.NotifyingLinearLayoutManager
import i8.HostFragment
import io.cabriole.lista.ListaController
import j8.ItemViewPool
import j8.ListItemAdapter
import le.a_2

abstract class BaseARDListView(
  fragment: HostFragment,
  private val recycledViewPool: RecyclerView.RecycledViewPool = ItemViewPool()
) : ListaController<ListItem>(fragment.viewLifecycleOwner.lifecycle) {

  companion object {
    /**
     * Length passed to truncate for each item's text before it is stored in the logger.
     */
    private const val VALUE_LIMIT = 250
  }

  private var recyclerView: RecyclerView? = null
  private var items: List<ListItem>? = null
  /**
   * getPendingKeys returns this list itself, so callers change this same instance.
   */
  private val pendingKeys = arrayListOf<String>()
  private val adapter = ListItemAdapter()

  private fun reportNullElements(list: List<ListItem>) {
    // Counts nulls for the final message. Every index is logged below, whether null or not, so a
    // list of 3 with 1 null stores 3 keys and reports null:1.
    val nulls = list.count { it == null }
    val canonicalName = javaClass.canonicalName.toString()
    val logger = Logs.logger()
    list.forEachIndexed { index, value ->
      val v = "$value".truncate(VALUE_LIMIT)
      val key = "list_item_$index"
      logger.put(key, v)

      Logs.logger().warn("logInvalidData: $index: $value", true)
    }

    val message = "Submitted list to $canonicalName contains null elements, size:${list.size} null:$nulls"
    logger.recordException(Exception(message), isOneShot = true)
  }

  override fun A(recyclerView: RecyclerView) {
    super.A(recyclerView)
    // Stored so rebuildLayout and getRecyclerView can reach the view after it is attached.
    this.recyclerView = recyclerView
  }

  override fun B(
    items: List<ListItem>,
    animated: Boolean,
    commitOnMainThread: Boolean
  ) {
    // kept so the list can be submitted again after the layout is rebuilt
    this.items = items

    val filteredList = items.filterNotNull()

    // Reporting runs only when the counts differ; for example, 5 items with 2 nulls pass 3 on and
    // log all 5.
    if (filteredList.count() != items.count()) reportNullElements(items)

    super.B(filteredList, animated, commitOnMainThread)
  }

  protected fun getRecyclerView(): RecyclerView? {
    return recyclerView
  }

  fun getPendingKeys(): ArrayList<String> {
    return pendingKeys
  }

  override fun p(): a_2<ListItem> {
    return adapter
  }

  override fun q(): DiffUtil.ItemCallback<ListItem> {
    return ListItemAdapter.diffCallback()
  }

  override fun u(): RecyclerView.RecycledViewPool {
    return recycledViewPool
  }

  override fun t(context: Context): RecyclerView.LayoutManager {
    return NotifyingLinearLayoutManager(context)
  }

  open fun rebuildLayout() {
    val recyclerView = recyclerView

    if (recyclerView != null) {
      recyclerView.recycledViewPool.clear()
      // The cast requires the current layout manager to be a LinearLayoutManager; the first
      // visible position is read before the manager is replaced.
      val layoutManager = recyclerView.layoutManager as LinearLayoutManager
      val index = layoutManager.findFirstVisibleItemPosition()

      recyclerView.layoutManager = t(recyclerView.context)

      // Setting the adapter again, even the same instance, makes RecyclerView recycle its current
      // views.
      recyclerView.adapter = recyclerView.adapter
      adapter.reset()
      recyclerView.removeAllViews()
      n(adapter, recyclerView)

      // Submits the stored list again, still unfiltered, so null filtering and reporting run
      // again.
      this.items?.let {
        B(it, true, true)
      }

      // Goes back to the position seen before the rebuild; findFirstVisibleItemPosition gives -1
      // when nothing was visible.
      recyclerView.scrollToPosition(index)
    }

  }

  open fun setLoading(isReloading: Boolean) {
    adapter.setLoading(isReloading)
  }

  open fun scrollToTop(recyclerView: RecyclerView) {
    recyclerView.smoothScrollToPosition(0)
  }

  /**
   * Replaces the list that rebuildLayout submits again, without submitting it now.
   */
  protected fun setItems(items: List<ListItem>?) {
    this.items = items
  }

  protected fun setRecyclerView(recyclerView: RecyclerView) {
    this.recyclerView = recyclerView
  }

}
