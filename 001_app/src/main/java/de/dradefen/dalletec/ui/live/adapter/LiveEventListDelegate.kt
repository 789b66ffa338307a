/*
 * Shows a titled, nested list of live events as one row of an outer delegate list. Each view
 * holder owns an inner BaseListDelegateAdapter with a LiveEventDelegate that forwards taps to
 * eventListener. One NestedScrollManager is shared by all holders of this delegate. Each inner
 * list's scroll position is restored by scrollKey when a holder binds a section.
 */
package de.dradefen.dalletec.ui.live.adapter

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import de.fennevik.core.recyclerview.nested.NestedScrollManager
import de.dradefen.dalletec.R
import de.dradefen.dalletec.core.base.recyclerview.BaseListDelegate
import de.dradefen.dalletec.core.base.recyclerview.BaseListDelegateAdapter
import de.dradefen.dalletec.core.base.recyclerview.NestedListVH
import de.dradefen.dalletec.domain.uimodels.lists.DelegateModel
import de.dradefen.dalletec.domain.uimodels.live.LiveEventList
import de.dradefen.dalletec.utils.recyclerview.RecyclerViewUtils

class LiveEventListDelegate(private val eventListener: LiveEventDelegate.LiveEventClickListener) :
	BaseListDelegate<LiveEventList>(R.layout.live_event_list)
{
	/**
	 * Created once per delegate, not per holder, so saved positions outlive any single view
	 * holder.
	 */
	private val nestedScrollManager = NestedScrollManager()

	override fun isForItem(item: DelegateModel) = item is LiveEventList

	override fun onCreateDelegateViewHolder(view: View): BaseListDelegateAdapter.VH<LiveEventList> = VH(view)

	inner class VH(view: View) : NestedListVH<LiveEventList>(view) {

		private val textView: TextView = view.findViewById(R.id.liveSectionTitle)
		private val recyclerView: RecyclerView = view.findViewById(R.id.liveEventRecyclerView)
		private val adapter: BaseListDelegateAdapter

		init {
			// Each holder builds its inner adapter once; binds only swap its items.
			adapter = BaseListDelegateAdapter().addDelegate(LiveEventDelegate(eventListener))
			recyclerView.adapter = adapter
			RecyclerViewUtils.setupNestedRecyclerView(recyclerView)
			nestedScrollManager.setup(recyclerView, this)
		}

		override fun bind(item: LiveEventList) {
			// Items are set before restoreScroll at the end, so the saved position is applied to
			// the new list.
			adapter.setItems(item.items, true)
			super.bind(item)
			textView.text = item.title
			nestedScrollManager.restoreScroll(recyclerView, scrollKey)
		}

	}
}
