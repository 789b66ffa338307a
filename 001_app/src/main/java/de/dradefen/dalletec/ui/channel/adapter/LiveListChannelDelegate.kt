/*
 * Renders a LiveChannelList as a titled section with a nested RecyclerView of live channels. Each
 * VH builds its own inner adapter around a LiveChannelDelegate with text shown and spanCount 0. As
 * a result, inner cells skip grid sizing and the first-cell logo case. The recycler setup, the
 * adapter and the scroll manager are wired once in init. Each bind refills the items, sets the
 * title and then restores the scroll position under scrollKey.
 */
package de.dradefen.dalletec.ui.channel.adapter

import android.view.View

import de.dradefen.dalletec.R
import de.dradefen.dalletec.core.base.recyclerview.BaseListDelegateAdapter
import de.dradefen.dalletec.core.base.recyclerview.NestedListDelegate
import de.dradefen.dalletec.core.base.recyclerview.NestedListVH
import de.dradefen.dalletec.core.views.ARDNestedRecyclerView
import de.dradefen.dalletec.core.views.ARDTextView
import de.dradefen.dalletec.domain.uimodels.lists.DelegateModel
import de.dradefen.dalletec.domain.uimodels.live.LiveChannelList
import de.dradefen.dalletec.utils.recyclerview.RecyclerViewUtils

class LiveListChannelDelegate(private val eventListener: LiveChannelDelegate.LiveChannelListener) :
	NestedListDelegate<LiveChannelList>(R.layout.channel_live_list) {

	override fun isForItem(item: DelegateModel) = item is LiveChannelList

	override fun onCreateDelegateViewHolder(view: View): BaseListDelegateAdapter.VH<LiveChannelList> {
		return VH(view)
	}

	inner class VH(view: View) : NestedListVH<LiveChannelList>(view) {
		/**
		 * One inner adapter per holder. It shares the outer eventListener, so taps on inner
		 * channels reach the same listener.
		 */
		private val adapter = BaseListDelegateAdapter().addDelegate(LiveChannelDelegate(eventListener, true, 0))

		init {
			itemView.findViewById<ARDNestedRecyclerView>(R.id.channelRecyclerView)
				.let { recyclerView -> RecyclerViewUtils.setupNestedRecyclerView(recyclerView) }
			itemView.findViewById<ARDNestedRecyclerView>(R.id.channelRecyclerView).adapter = adapter
			nestedScrollManager.setup(itemView.findViewById(R.id.channelRecyclerView), this)
		}

		override fun bind(item: LiveChannelList) {
			super.bind(item)

			adapter.setItems(item.items, true)
			nestedScrollManager
			itemView.findViewById<ARDTextView>(R.id.channelSectionTitle).text = item.title

			// Runs after setItems, so the saved offset applies to this item's channels rather than
			// to the previously bound list.
			nestedScrollManager.restoreScroll(itemView.findViewById(R.id.channelRecyclerView), scrollKey)
		}

	}

}
