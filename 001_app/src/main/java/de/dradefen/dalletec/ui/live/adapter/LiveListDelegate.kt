/*
 * Shows a horizontal row of live videos as one item of a delegate-based list. isForItem claims
 * LiveVideoList models, each view holder attaches its inner RecyclerView to the LiveAdapter owned
 * by this delegate, and bind passes the model's items to it. Because the adapter lives on the
 * delegate, updateLiveContent can replace one LiveEvent without rebinding the row.
 */
package de.dradefen.dalletec.ui.live.adapter

import android.view.View

import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import de.fennevik.core.recyclerview.decorators.LinearDecoration
import de.dradefen.dalletec.R
import de.dradefen.dalletec.core.base.recyclerview.BaseListDelegate
import de.dradefen.dalletec.core.base.recyclerview.BaseListDelegateAdapter
import de.dradefen.dalletec.domain.uimodels.lists.DelegateModel
import de.dradefen.dalletec.domain.uimodels.live.LiveEvent
import de.dradefen.dalletec.domain.uimodels.live.LiveVideoList

import kotlinx.android.synthetic.main.live_list.view.*

class LiveListDelegate(private val eventListener: LiveAdapter.LiveEventListener) : BaseListDelegate<LiveVideoList>(R.layout.live_list) {

    // Created once per delegate, so every view holder this delegate creates attaches this same
    // instance.
    internal val adapter = LiveAdapter(eventListener, R.layout.live_list_adapter)

    override fun isForItem(item: DelegateModel): Boolean {
        return (item is LiveVideoList)
    }

    override fun onCreateDelegateViewHolder(view: View): BaseListDelegateAdapter.VH<LiveVideoList> {
        return VH(view)
    }

    fun updateLiveContent(liveVideo: LiveEvent) {
        adapter.replaceLiveVideo(liveVideo)
    }

    inner class VH(view: View) : BaseListDelegateAdapter.VH<LiveVideoList>(view) {

        init {
            itemView.run {
                val linearLayoutManager =
                    LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)

                // Keeps the inner list out of nested scrolling with the scrolling parent that
                // surrounds it.
                ViewCompat.setNestedScrollingEnabled(liveVideoRecyclerView, false)

                liveVideoRecyclerView.setHasFixedSize(true)
                liveVideoRecyclerView.addItemDecoration(LinearDecoration(R.dimen.material_medium_padding))
                liveVideoRecyclerView.layoutManager = linearLayoutManager
                liveVideoRecyclerView.adapter = adapter
            }

        }

        override fun bind(item: LiveVideoList) {
            // Posted to the view's queue, so the list is replaced after the current bind or layout
            // pass rather than during it.
            itemView.post {
                adapter.setList(item.items)
            }
        }
    }
}
