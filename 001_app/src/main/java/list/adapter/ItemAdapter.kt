/*
 * Shows a heterogeneous list in a RecyclerView through ordered delegates. Lists go into a
 * ListDiffer, which reports changes to this adapter through AdapterListUpdateCallback. Each item's
 * view type is the index of the first matching delegate in Delegates.list, and creation and
 * binding look the delegate up again by that index. Because of this, delegates must be registered
 * before items are shown, and their order decides which one wins when several accept an item.
 * Recycling and window attach and detach are passed on to SectionViewHolder.
 */
package list.adapter

import android.annotation.SuppressLint
import android.view.ViewGroup
import androidx.recyclerview.widget.AdapterListUpdateCallback
import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import io.cabriole.lista.ListaAdapter
import teaser.tracking.SectionHolderFactory
import teaser.tracking.SectionViewHolder

/**
 * A list adapter whose view types are [SectionHolderFactory] delegates: each item is shown by the
 * first delegate whose isForItem accepts it. Lists are diffed by [ListDiffer].
 */
open class ItemAdapter : ListaAdapter<Any>() {

    /**
     * Its list order defines the view types, so entries are only ever appended, never reordered.
     */
    private val delegates = Delegates()

    /**
     * ItemDiff treats equal objects as the same item, so an item whose content changed is diffed
     * as a removal plus an insertion, not as a change.
     */
    private val differ = ListDiffer(
        AdapterListUpdateCallback(this),
        AsyncDifferConfig.Builder(ItemDiff()).build()
    )

    fun delegate(): Delegates = delegates

    /**
     * Appending keeps the view types already handed out valid. The two methods below are other
     * names for this one.
     */
    fun add(factory: SectionHolderFactory) = delegates.list.add(factory)

    fun addSection(factory: SectionHolderFactory) = add(factory)

    fun addDelegate(factory: SectionHolderFactory) = add(factory)

    fun addListListener(listener: AsyncListDiffer.ListListener<Any?>) = differ.addListener(listener)

    /**
     * Throws if the entry at the position is null. setItems strips nulls before submitting.
     */
    fun itemAt(position: Int): Any = differ.currentList[position]!!

    override fun getItem(position: Int): Any = itemAt(position)

    val currentList: List<Any?>
        get() = differ.currentList

    open val realItemCount: Int
        get() = differ.currentList.size

    /** Diffs the new list against the current one when animated, else rebinds everything. */
    open fun submitItems(items: List<Any>, animateChanges: Boolean) {
        if (animateChanges) differ.submitList(items) else differ.submitListDirect(this, items)
    }

    /**
     * Keeps the list it is handed (a copy only to drop nulls): callers that fill that list later
     * notify the adapter themselves (AlphabetSectionDelegate).
     */
    open fun setItems(items: List<Any?>?, notify: Boolean = true) {
        val list = if (items != null && null !in items) items else items.orEmpty().filterNotNull()
        if (notify) differ.submitList(list) else differ.submitListDirect(this, list)
    }

    /**
     * Empties the list without diffing.
     */
    open fun clear() {
        differ.submitListDirect(this, emptyList())
    }

    /**
     * Drops the listeners added through addListListener.
     */
    open fun release() {
        differ.clearListeners()
    }

    open fun setNestedScrollEnabled(nestedScrollingEnabled: Boolean) {
        delegates.list.forEach { it.setNestedScrollEnabled(nestedScrollingEnabled) }
    }

    override fun getItemCount(): Int = differ.currentList.size

    /**
     * With delegates [A, B], an item that only B accepts gets view type 1, and an item both accept
     * gets 0.
     */
    override fun getItemViewType(position: Int): Int = delegates.viewTypeOf(itemAt(position), position)

    /**
     * The view type is the delegate's index, so the factory that matched the item also builds its
     * holder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SectionViewHolder =
        delegates.list[viewType].createViewHolder(parent)

    open fun bindItem(holder: SectionViewHolder, position: Int) {
        delegates.bindViewHolder(holder, itemAt(position))
    }

    /**
     * Null payloads are dropped before the delegate sees them.
     */
    open fun bindItem(holder: SectionViewHolder, position: Int, payloads: MutableList<Any?>) {
        delegates.bindViewHolder(holder, itemAt(position), payloads.filterNotNull())
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        bindItem(holder as SectionViewHolder, position)
    }

    @Suppress("UNCHECKED_CAST")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        // Empty payloads mean a full rebind, as RecyclerView expects. Otherwise the delegate gets
        // a partial bind.
        if (payloads.isEmpty()) onBindViewHolder(holder, position)
        else bindItem(holder as SectionViewHolder, position, payloads as MutableList<Any?>)
    }

    /**
     * The holder is unbound before it is recycled. Holders of any other type are ignored.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        (holder as? SectionViewHolder)?.apply {
            unbind()
            recycle()
        }
    }

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        (holder as? SectionViewHolder)?.onViewAttached()
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        (holder as? SectionViewHolder)?.onViewDetached()
    }

    class Delegates {
        internal val list = ArrayList<SectionHolderFactory>()

        /** The view type is the index of the first delegate that takes the item. */
        fun viewTypeOf(item: Any, position: Int): Int {
            val index = list.indexOfFirst { it.isForItem(item) }
            // Fails with IllegalStateException, naming the position and item class, when no
            // delegate accepts the item.
            check(index >= 0) { "No delegate for item at $position: ${item.javaClass.name}" }
            return index
        }

        fun bindViewHolder(holder: SectionViewHolder, item: Any) {
            // Relies on itemViewType being the delegate index set by viewTypeOf.
            list[holder.itemViewType].bindViewHolder(holder, item)
        }

        fun bindViewHolder(holder: SectionViewHolder, item: Any, payloads: List<Any>) {
            list[holder.itemViewType].bindViewHolder(holder, item, payloads)
        }
    }

    /**
     * Equality decides both sameness and content, so items need a meaningful equals.
     */
    private class ItemDiff : DiffUtil.ItemCallback<Any>() {
        override fun areItemsTheSame(oldItem: Any, newItem: Any) = oldItem == newItem

        @SuppressLint("DiffUtilEquals")
        override fun areContentsTheSame(oldItem: Any, newItem: Any) = oldItem == newItem
    }
}
