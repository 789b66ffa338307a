/*
 * Keeps list delegates keyed by view type and routes adapter calls to them: getItemViewType picks
 * the delegate for an item, then the create and bind calls find that delegate again by the
 * returned view type.
 */
package de.fennevik.core.recyclerview.delegates

import android.view.ViewGroup
import androidx.collection.SparseArrayCompat

class DelegateManager<T : Any> {
    val delegates: SparseArrayCompat<ListDelegate<T>> = SparseArrayCompat()

    fun addDelegate(delegate: ListDelegate<T>) {
        // A delegate whose view type is already registered replaces the earlier one.
        delegates.put(delegate.getViewType(), delegate)
    }

    fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ListDelegateVH<T> {
        val delegate = getDelegate(viewType)
        return delegate.onCreateViewHolder(parent)
    }

    fun getItemViewType(item: T, position: Int): Int {
        val delegatesCount = delegates.size()
        // Scans in ascending view-type order, so the delegate with the lowest view type that
        // accepts the item wins.
        for (i in 0 until delegatesCount) {
            val delegate = delegates.valueAt(i)

            if (delegate.isForItem(item)) {
                return delegate.getViewType()
            }
        }
        throw IllegalStateException(
            "Delegate not found for position: " + position
                    + "\nObject found: " + item.javaClass.simpleName
        )
    }

    fun onBindViewHolder(holder: ListDelegateVH<T>, item: T) {
        val delegate = getDelegate(holder.getItemViewType())
        delegate.onBindViewHolder(holder, item)
    }

    fun getDelegate(viewType: Int): ListDelegate<T> {
        return delegates[viewType]!!
    }
}
