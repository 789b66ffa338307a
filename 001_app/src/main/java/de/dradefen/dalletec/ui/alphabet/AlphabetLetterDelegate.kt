/*
 * Renders AlphabetLetter items as a single letter in a delegate-based list adapter. isForItem
 * claims only AlphabetLetter models, onCreateDelegateViewHolder creates VH, and bind sets the
 * text. VH also tints the letter's background with the theme accent colour and tints it again
 * whenever that colour changes.
 */
package de.dradefen.dalletec.ui.alphabet

import android.view.View

import androidx.core.graphics.drawable.DrawableCompat

import de.dradefen.dalletec.R
import de.dradefen.dalletec.core.base.recyclerview.BaseListDelegate
import de.dradefen.dalletec.core.base.recyclerview.BaseListDelegateAdapter
import de.dradefen.dalletec.core.views.ARDTextView
import de.dradefen.dalletec.core.views.ARDTheme
import de.dradefen.dalletec.domain.uimodels.alphabet.AlphabetLetter
import de.dradefen.dalletec.domain.uimodels.lists.DelegateModel

import io.reactivex.functions.Consumer

class AlphabetLetterDelegate : BaseListDelegate<AlphabetLetter>(R.layout.alphabet_adapter_letter) {
    override fun onCreateDelegateViewHolder(view: View): BaseListDelegateAdapter.VH<AlphabetLetter> {
        return VH(view)
    }

    override fun isForItem(item: DelegateModel): Boolean {
        return item is AlphabetLetter
    }

    class VH(view: View) : BaseListDelegateAdapter.VH<AlphabetLetter>(view) {
        override fun bind(item: AlphabetLetter) {
            // The view is looked up again on each bind instead of being kept in a field.
            val letter = itemView.findViewById<ARDTextView>(R.id.letter)
            letter.text = item.letter
        }

        init {
            // The background is wrapped and set back on the view before tinting, so setTint
            // changes the drawable the view actually draws. Each colour change wraps the view's
            // current background again.
            ARDTheme.observeColorChanges(
                itemView.findViewById<ARDTextView>(R.id.letter), R.attr.colorAccent,
                Consumer<Int> { colorAccent ->
                    val drawable = DrawableCompat.wrap(
                        itemView.findViewById<ARDTextView>(R.id.letter)
                            .background
                    )
                    itemView.findViewById<ARDTextView>(R.id.letter)
                        .background = drawable
                    DrawableCompat.setTint(drawable, colorAccent)
                }
            )
        }
    }

}
