/*
 * Renders TextModel items in a delegate-based list. isForItem claims only TextModel entries, and
 * each bind puts the title into a text view and turns the links in it into clickable spans.
 */
package de.dradefen.dalletec.ui.base

import android.text.util.Linkify
import android.view.View

import androidx.core.text.util.LinkifyCompat

import de.dradefen.dalletec.R
import de.dradefen.dalletec.core.base.recyclerview.BaseListDelegate
import de.dradefen.dalletec.core.base.recyclerview.BaseListDelegateAdapter
import de.dradefen.dalletec.core.views.ARDTextView
import de.dradefen.dalletec.domain.uimodels.lists.DelegateModel
import de.dradefen.dalletec.domain.uimodels.lists.TextModel

class TextDelegate : BaseListDelegate<TextModel>(R.layout.list_text) {

    override fun onCreateDelegateViewHolder(view: View): BaseListDelegateAdapter.VH<TextModel> = VH(view)

    inner class VH(view: View) : BaseListDelegateAdapter.VH<TextModel>(view) {

        override fun bind(item: TextModel) {
            super.bind(item)
            itemView.findViewById<ARDTextView>(R.id.infoTitleTextView).text = item.title
            // addLinks scans the text already in the view, so it must run after the title is set.
            // Linkify.ALL covers web addresses, email addresses and phone numbers.
            LinkifyCompat.addLinks(itemView.findViewById<ARDTextView>(R.id.infoTitleTextView), Linkify.ALL)
        }

    }

    override fun isForItem(item: DelegateModel): Boolean = item is TextModel

}
