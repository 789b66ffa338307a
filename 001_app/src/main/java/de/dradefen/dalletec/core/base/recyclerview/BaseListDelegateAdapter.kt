/*
 * Delegate-driven list adapter whose parent receives a shared item callback: rows match by
 * delegateId and count as unchanged only when the models are equal.
 */
package de.dradefen.dalletec.core.base.recyclerview

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import de.fennevik.core.recyclerview.delegates.ListDelegate
import de.fennevik.core.recyclerview.delegates.ListDelegateAdapter
import de.fennevik.core.recyclerview.delegates.ListDelegateVH
import de.dradefen.dalletec.domain.uimodels.lists.DelegateModel

/**
 * Base adapter for lists built from delegates
 */
open class BaseListDelegateAdapter : ListDelegateAdapter<DelegateModel>(delegateDiffer) {

    /**
     * Re-declared to return this adapter type, so addDelegate calls can be chained.
     */
    override fun addDelegate(delegate: ListDelegate<DelegateModel>): BaseListDelegateAdapter {
        super.addDelegate(delegate)
        return this
    }

    abstract class VH<T : DelegateModel>(itemView: View) : ListDelegateVH<T>(itemView)


    companion object {

        /**
         * Two models with the same delegateId but different fields are the same item with changed
         * content, so the row is updated instead of removed and reinserted.
         */
        val delegateDiffer: DiffUtil.ItemCallback<DelegateModel> = object : DiffUtil.ItemCallback<DelegateModel>() {
            override fun areItemsTheSame(oldItem: DelegateModel, newItem: DelegateModel): Boolean {
                return oldItem.delegateId == newItem.delegateId
            }

            override fun areContentsTheSame(oldItem: DelegateModel, newItem: DelegateModel): Boolean {
                return oldItem == newItem
            }
        }
    }


    /**
     * Holders made by the delegates must extend this VH, or the cast throws ClassCastException.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH<DelegateModel> {
        return super.onCreateViewHolder(parent, viewType) as VH<DelegateModel>
    }
}
