/*
 * Generic RecyclerView adapter over a mutable list: setList diffs the old list against the new one
 * with DiffUtil and dispatches only the changes, while replaceAt and removeAt edit one slot and
 * notify just that position. Layout ids double as view types, so onCreateViewHolder inflates the
 * id directly and hands the view to the subclass's factory.
 */
package de.dradefen.dalletec.core.base.recyclerview

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

/**
 * Base class for creating a recycler view adapter showing a list of items
 */
abstract class BaseListAdapter<T> : RecyclerView.Adapter<BaseListAdapter.VH<in T>> {

    private var list = mutableListOf<T>()

        fun setList(list: MutableList<T>) {
        // The diff runs before the field is swapped, comparing the current list with the incoming
        // one through the open areItemsTheSame and areContentsTheSame hooks.
        val result = DiffUtil.calculateDiff(DiffUtilCallback(this.list, list))
        this.list = list
        result.dispatchUpdatesTo(this)
    }

    /**
     * Replaces the item in the specified position
     */
    fun replaceAt(position: Int, item: T) {
        // Out-of-range positions are ignored silently; with 3 items, position 3 or -1 changes
        // nothing and sends no notification.
        if (position < list.size && position >= 0) {
            list[position] = item
            notifyItemChanged(position)
        }
    }

    fun removeAt(position: Int) {
        if (position < list.size && position >= 0) {
            list.removeAt(position)
            notifyItemRemoved(position)
        }
    }

    /**
     * Unlike replaceAt and removeAt, there is no bounds check, so an invalid position throws
     * IndexOutOfBoundsException.
     */
    fun getItemAt(position: Int): T {
        return list[position];
    }

    /**
     * Both hooks default to equals, so any changed item counts as a different item and DiffUtil
     * reports a removal plus an insertion rather than a change, unless a subclass overrides this.
     */
    open fun areItemsTheSame(oldItem: T, newItem: T): Boolean {
        return oldItem == newItem
    }

    open fun areContentsTheSame(oldItem: T, newItem: T): Boolean {
        return oldItem == newItem
    }

    constructor() : super()

    constructor(items: MutableList<T>) : this() {
        list = items
    }

    /**
     * Returning the layout id as the view type is what lets onCreateViewHolder inflate it without
     * a lookup.
     */
    override fun getItemViewType(position: Int): Int {
        return getLayoutId(position)
    }

    abstract fun getLayoutId(position: Int): Int

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH<T> {
        val view = LayoutInflater.from(parent.context).inflate(viewType, parent, false)
        return onCreateViewHolder(view, viewType)
    }

    abstract fun onCreateViewHolder(view: View, viewType: Int): VH<T>

    override fun onBindViewHolder(holder: VH<in T>, position: Int) {
        holder.bind(list[position])
    }

    override fun getItemCount(): Int {
        return list.count()
    }

    abstract class VH<T>(itemView: View) : RecyclerView.ViewHolder(itemView) {
        abstract fun bind(item: T)
    }

    inner class DiffUtilCallback(private val oldItems: List<T>, private val newItems: List<T>) : DiffUtil.Callback() {
        override fun getOldListSize(): Int {
            return oldItems.size
        }

        override fun getNewListSize(): Int {
            return newItems.size
        }

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return this@BaseListAdapter.areItemsTheSame(
                oldItems[oldItemPosition], newItems[newItemPosition])
        }

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return this@BaseListAdapter.areContentsTheSame(
                oldItems[oldItemPosition], newItems[newItemPosition])
        }
    }
}
