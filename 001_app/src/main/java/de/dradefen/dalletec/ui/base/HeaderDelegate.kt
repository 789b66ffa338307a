/*
 * Renders HeaderModel items in a delegate-based list. isForItem claims only HeaderModel entries,
 * onCreateDelegateViewHolder wraps the inflated view in VH, and bind writes the model's title into
 * the section title view.
 */
package de.dradefen.dalletec.ui.base

import android.view.View
import android.widget.TextView

import de.dradefen.dalletec.R
import de.dradefen.dalletec.core.base.recyclerview.BaseListDelegate
import de.dradefen.dalletec.core.base.recyclerview.BaseListDelegateAdapter
import de.dradefen.dalletec.domain.uimodels.lists.DelegateModel
import de.dradefen.dalletec.domain.uimodels.lists.HeaderModel

/**
 * The layout defaults to list_header but can be passed in, as long as it contains a view with the
 * section title id looked up in VH.
 */
class HeaderDelegate(layout: Int = R.layout.list_header) :
    BaseListDelegate<HeaderModel>(layout) {

    override fun onCreateDelegateViewHolder(view: View): BaseListDelegateAdapter.VH<HeaderModel> = VH(view)

    inner class VH(view: View) : BaseListDelegateAdapter.VH<HeaderModel>(view) {

        // The id comes from de.briritra.avp.ard.R rather than the app's own R.
        private val textView: TextView = itemView.findViewById(de.briritra.avp.ard.R.id.sectionTitleTextView)

        override fun bind(item: HeaderModel) {
            super.bind(item)
            textView.text = item.title
        }

    }

    override fun isForItem(item: DelegateModel): Boolean = item is HeaderModel


}
