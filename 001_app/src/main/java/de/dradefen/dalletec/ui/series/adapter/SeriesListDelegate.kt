/*
 * Renders a SeriesList as a titled section that holds its own nested RecyclerView of series rows.
 * Each VH owns one BaseListDelegateAdapter, which contains a SeriesDelegate built with the outer
 * click listener, so taps on the nested rows reach that same listener. init sets up the nested
 * list and its scroll manager once for each holder. bind replaces the items and then restores the
 * nested scroll position.
 */
package de.dradefen.dalletec.ui.series.adapter

import android.view.View

import de.dradefen.dalletec.R
import de.dradefen.dalletec.core.base.recyclerview.BaseListDelegateAdapter
import de.dradefen.dalletec.core.base.recyclerview.NestedListDelegate
import de.dradefen.dalletec.core.base.recyclerview.NestedListVH
import de.dradefen.dalletec.domain.uimodels.lists.DelegateModel
import de.dradefen.dalletec.domain.uimodels.series.SeriesList
import de.dradefen.dalletec.utils.recyclerview.RecyclerViewUtils

import kotlinx.android.synthetic.main.series_list.view.*

class SeriesListDelegate constructor(
    private val clickListener: SeriesDelegate.OnSeriesClickListener,
) : NestedListDelegate<SeriesList>(R.layout.series_list) {

    override fun onCreateDelegateViewHolder(view: View): BaseListDelegateAdapter.VH<SeriesList> = VH(view)

    override fun isForItem(item: DelegateModel): Boolean = item is SeriesList

    inner class VH constructor(
        view: View,
    ) : NestedListVH<SeriesList>(view) {

        /**
         * This is declared before init, so it already exists when init attaches it. The same
         * adapter is reused for every later bind of this holder.
         */
        private val adapter = BaseListDelegateAdapter()
            .addDelegate(SeriesDelegate(clickListener))

        init {
            RecyclerViewUtils.setupNestedRecyclerView(itemView.seriesRecyclerView)
            itemView.seriesRecyclerView.adapter = adapter

            nestedScrollManager.setup(itemView.seriesRecyclerView, this)
        }

        override fun bind(item: SeriesList) {
            super.bind(item)
            itemView.seriesSectionTitle.text = item.title

            adapter.setItems(item.items, true)
            // The scroll position is restored only after setItems, so the stored position is
            // applied to the new contents. It is looked up under this holder's getScrollKey().
            nestedScrollManager.restoreScroll(itemView.seriesRecyclerView, getScrollKey())
        }

    }
}
