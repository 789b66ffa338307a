/*
 * Turns AlphabetLetter items into letter rows: the factory claims only AlphabetLetter items and
 * inflates the frame_text layout, and its holder writes the letter into both the row's text and
 * its content description.
 */
package app.alphabet

import alphabet.AlphabetLetter
import android.view.View
import app.binding.FrameTextBinding
import app.res.LayoutIds
import teaser.tracking.SectionHolderFactory
import teaser.tracking.SectionViewHolder

/** The view type of the letter rows: the A-Z lists add AlphabetDelegate as their first delegate. */
const val ALPHABET_LETTER_VIEW_TYPE = 0

class AlphabetDelegate : SectionHolderFactory(LayoutIds.frame_text) {
    override fun isForItem(item: Any) = item is AlphabetLetter

    override fun createSectionViewHolder(view: View): SectionViewHolder = AlphabetViewHolder(view)

    class AlphabetViewHolder(view: View) : SectionViewHolder(view) {
        private val binding = FrameTextBinding.bind(view)
        // The cast assumes isForItem matched, so any item other than an AlphabetLetter reaching
        // this holder throws ClassCastException.
        override fun bind(item: Any) = bindItem(item as AlphabetLetter)

        fun bindItem(item: AlphabetLetter) {
            super.bind(item)
            // The letter doubles as the content description so that screen readers announce it.
            binding.root.contentDescription = item.letter
            binding.textView.text = item.letter
        }
    }
}
