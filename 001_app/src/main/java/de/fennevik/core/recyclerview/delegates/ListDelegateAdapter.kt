/*
 * Adapter that keeps its items in a ListDelegateAsyncDiffer and creates and binds rows through
 * registered delegates. setItems either diffs off the main thread, with the result arriving later
 * through AdapterUpdateCallback as notify calls, or, with invalidate, swaps the list at once and
 * redraws all rows. The item-level methods edit the held list in place. Every position-based
 * override reads differ.currentList.
 */
package de.fennevik.core.recyclerview.delegates

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListUpdateCallback
import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.RecyclerView

open class ListDelegateAdapter<T : Any> @JvmOverloads constructor(diffItemCallback: DiffUtil.ItemCallback<T>? = null) :
    RecyclerView.Adapter<ListDelegateVH<T>>() {

    val delegateManager: DelegateManager<T> = DelegateManager<T>()

    private
    val updateCallback: AdapterUpdateCallback = AdapterUpdateCallback()

    private
    /**
     * Without a custom callback, two items count as the same row when their hash codes match, and
     * as unchanged when they are equal.
     */
    val defaultItemCallback =
        object : DiffUtil.ItemCallback<T>() {
            override fun areItemsTheSame(oldItem: T, newItem: T): Boolean {
                return oldItem.hashCode() == newItem.hashCode()
            }

            override fun areContentsTheSame(oldItem: T, newItem: T): Boolean {
                return oldItem == newItem
            }

        }

    private
    val differ: ListDelegateAsyncDiffer<T>

    init {
        differ = diffItemCallback?.let { ListDelegateAsyncDiffer<T>(this, updateCallback, AsyncDifferConfig.Builder<T>(it).build()) } ?: ListDelegateAsyncDiffer<T>(this, updateCallback, AsyncDifferConfig.Builder<T>(defaultItemCallback).build())
    }

    open fun addDelegate(delegate: ListDelegate<T>): ListDelegateAdapter<T> {
        delegateManager.addDelegate(delegate)
        // Returns the adapter so registrations can be chained.
        return this
    }

    open fun onHiddenChanged(hidden: Boolean) {
        val adapterDelegatesCount = delegateManager.delegates.size()
        for (i in 0 until adapterDelegatesCount) {
            val delegate = delegateManager.delegates.valueAt(i)
            delegate?.onHiddenChanged(hidden)
        }
    }

    fun getItemAt(position: Int): T {
        return differ.currentList[position]
    }

    fun clear(){
        // Goes through the diffing path, so the rows disappear only once the background diff
        // result is applied.
        setItems(ArrayList<T>())
    }

    /**
     * The list is cast, not copied, so the differ keeps the caller's list and its later removeAt
     * and addAt calls edit that same list.
     */
    open fun <V : T> setItems(newItems: List<V>, invalidate: Boolean = false) {
        if (invalidate)
            differ.submitImmediately(newItems as MutableList<T>)
        else
            differ.submitList(newItems as MutableList<T>)
    }

    fun removeItemAt(position: Int) {
        // The differ ignores positions outside the current list.
        differ.removeAt(position)
    }

    fun <V : T> addItemAt(position: Int, item: V) {
        // When the differ holds no list yet, the item goes in at position 0 whatever position
        // says; otherwise positions outside 0..size are ignored.
        differ.addAt(position, item)
    }

    fun <V : T> replaceItemAt(position: Int, item: V) {
        differ.replaceAt(position, item)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ListDelegateVH<T> {
        return delegateManager.onCreateViewHolder(parent, viewType)
    }

    override fun getItemViewType(position: Int): Int {
        return delegateManager.getItemViewType(differ.currentList[position], position)
    }

    override fun onBindViewHolder(holder: ListDelegateVH<T>, position: Int) {
        delegateManager.onBindViewHolder(holder, differ.currentList[position])
    }

    /**
     * Payloads are ignored, so a partial change still rebinds the whole row.
     */
    override fun onBindViewHolder(holder: ListDelegateVH<T>, position: Int, payloads: MutableList<Any>) {
        delegateManager.onBindViewHolder(holder, differ.currentList[position])
    }

    override fun getItemCount(): Int {
        return differ.currentList.size
    }

    /**
     * Forwards each diff update as the matching notify call on this adapter; onChanged keeps the
     * payload.
     */
    inner class AdapterUpdateCallback : ListUpdateCallback {
        override fun onChanged(position: Int, count: Int, payload: Any?) = notifyItemRangeChanged(position, count, payload)
        override fun onMoved(fromPosition: Int, toPosition: Int) = notifyItemMoved(fromPosition, toPosition)
        override fun onInserted(position: Int, count: Int) = notifyItemRangeInserted(position, count)
        override fun onRemoved(position: Int, count: Int) = notifyItemRangeRemoved(position, count)
    }

}
