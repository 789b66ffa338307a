/*
 * Renders a titled section of an outer delegate list, and the section's inner RecyclerView lists
 * compilation tiles. Each view holder owns its own adapter, which holds a single
 * CompilationDelegate sharing the outer click listener. The holder registers with
 * nestedScrollManager, so the inner scroll position can be restored whenever the row is bound to a
 * section again.
 */
package de.dradefen.dalletec.ui.compilations.adapter

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import de.fennevik.core.recyclerview.delegates.ListDelegateVH
import de.dradefen.dalletec.R
import de.dradefen.dalletec.core.base.recyclerview.BaseListDelegateAdapter
import de.dradefen.dalletec.core.base.recyclerview.NestedListDelegate
import de.dradefen.dalletec.core.base.recyclerview.NestedListVH
import de.dradefen.dalletec.domain.uimodels.compilations.CompilationList
import de.dradefen.dalletec.domain.uimodels.lists.DelegateModel
import de.dradefen.dalletec.utils.recyclerview.RecyclerViewUtils

class CompilationListDelegate(private val clickListener : CompilationDelegate.OnCompilationClickListener) : NestedListDelegate<CompilationList>(R.layout.compilation_list) {
    override fun isForItem(item: DelegateModel): Boolean {
        return item is CompilationList
    }

    override fun onCreateDelegateViewHolder(view: View): ListDelegateVH<CompilationList> {
        return VH(view)
    }

    inner class VH(view: View) : NestedListVH<CompilationList>(view) {
        private val titleTextView = view.findViewById<TextView>(R.id.compilationSectionTitle)
        private val recyclerView = view.findViewById<RecyclerView>(R.id.compilationRecyclerView)
        /**
         * The adapter is built once per holder, so rebinding swaps the items instead of creating a
         * new adapter or a new delegate.
         */
        private val adapter = BaseListDelegateAdapter().addDelegate(CompilationDelegate(clickListener))

        init {
            // The nested setup and the scroll manager registration both run before the adapter is
            // attached, once per holder rather than on each bind.
            RecyclerViewUtils.setupNestedRecyclerView(recyclerView)
            nestedScrollManager.setup(recyclerView, this)
            recyclerView.adapter = adapter
        }

        override fun bind(item: CompilationList) {
            super.bind(item)
            adapter.setItems(item.items, true)
            titleTextView.text = item.title
            // Restoring runs after the new items are set, so the offset saved under this section's
            // scrollKey applies to the list that is now shown.
            nestedScrollManager.restoreScroll(recyclerView, scrollKey);
        }
    }
}
