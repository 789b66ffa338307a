/*
 * Shows a series' title and summary as a header row and has a share button that reports the bound
 * series to OnSeriesEventListener. Views are reached through the synthetic properties on itemView.
 * bind stores the model and attaches the click listener. onClick forwards only while a model is
 * stored and the row still has an adapter position.
 */
package de.dradefen.dalletec.ui.series.adapter

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import de.dradefen.dalletec.R
import de.dradefen.dalletec.core.base.recyclerview.BaseListDelegate
import de.dradefen.dalletec.core.base.recyclerview.BaseListDelegateAdapter
import de.dradefen.dalletec.domain.uimodels.lists.DelegateModel
import de.dradefen.dalletec.domain.uimodels.series.SeriesModel

import kotlinx.android.synthetic.main.series_fragment_header.view.*

/**
 * Adapter Delegate to display a series header
 */
class SeriesHeaderDelegate constructor(private val clickListener: OnSeriesEventListener) :
    BaseListDelegate<SeriesModel>(R.layout.series_fragment_header) {

    override fun onCreateDelegateViewHolder(view: View): BaseListDelegateAdapter.VH<SeriesModel> = VH(view)
    // This check is the same as SeriesDelegate.isForItem, so both delegates accept any
    // SeriesModel.
    override fun isForItem(item: DelegateModel): Boolean = item is SeriesModel

    interface OnSeriesEventListener {
        fun onShareClicked(item: SeriesModel)
    }

    inner class VH constructor(view: View) : BaseListDelegateAdapter.VH<SeriesModel>(view),
        View.OnClickListener {

        private var model: SeriesModel? = null

        override fun bind(item: SeriesModel) {
            model = item
            // The listener is attached again on every bind, and because it is this holder, onClick
            // always reads the most recently bound model.
            itemView.seriesShareButton.setOnClickListener(this)

            itemView.seriesTitle.text = item.name
            itemView.seriesDescription.text = item.summary
        }

        override fun onClick(v: View?) {
            if (adapterPosition != RecyclerView.NO_POSITION && model != null) {
                clickListener.onShareClicked(model!!)
            }
        }
    }
}
