/*
 * Base for one kind of row: its view type defaults to its layout resource, which it inflates for
 * the subclass's holder factory, and binding just hands the item to the holder.
 */
package de.fennevik.core.recyclerview.delegates

import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes

abstract class ListDelegate<T>(@param:LayoutRes val layoutId: Int) {
    open fun getViewType(): Int {
        return layoutId
    }

    abstract fun isForItem(item: T): Boolean

    abstract fun onCreateViewHolder(view: View): ListDelegateVH<T>

    fun onCreateViewHolder(parent: ViewGroup): ListDelegateVH<T> {
        // The view is not attached to parent here; RecyclerView adds it itself.
        val view = LayoutInflater.from(parent.context).inflate(layoutId, parent, false)
        return onCreateViewHolder(view)
    }

    fun onBindViewHolder(holder: ListDelegateVH<T>, item: T) {
        holder.bind(item)
    }

    open fun onHiddenChanged(hidden: Boolean) {

    }

    open fun onKeyEvent(event: KeyEvent): Boolean {
        return false
    }
}
