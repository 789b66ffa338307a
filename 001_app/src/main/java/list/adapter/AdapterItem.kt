/*
 * Describes one kind of list row: isForItem decides which items it handles, createViewHolder
 * inflates the layout, wraps it in a holder and calls onCreated, and binding passes the item and
 * payloads straight to the holder.
 */
package list.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

abstract class AdapterItem(private val layoutResId: Int) {

    open fun getLayoutResId(): Int = layoutResId

    open fun inflateView(parent: ViewGroup, layoutRes: Int): View {
        return LayoutInflater.from(parent.context).inflate(layoutRes, parent, false)
    }

    abstract fun isForItem(item: Any?): Boolean

    open fun bindViewHolder(holder: SectionViewHolder, item: Any) {
        holder.bind(item)
    }

    open fun bindViewHolderWithPayloads(holder: SectionViewHolder, item: Any, payloads: List<Any>) {
        holder.bindWithPayloads(item, payloads)
    }

    /**
     * Inflation uses the constructor's layout directly, so overriding getLayoutResId does not
     * change what is inflated here.
     */
    open fun createViewHolder(parent: ViewGroup): SectionViewHolder {
        val item = onCreateViewHolder(inflateView(parent, layoutResId))
        item.onCreated()
        return item
    }

    abstract fun onCreateViewHolder(v: View): SectionViewHolder
}
