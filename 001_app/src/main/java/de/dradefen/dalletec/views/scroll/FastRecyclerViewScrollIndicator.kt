/*
 * Implements FastRecyclerViewScroller.Indicator. onSectionsChanged rebuilds the letter cells, and
 * getSectionHeight lets the scroller turn a touch height into a section. The touch and list-scroll
 * callbacks both go through select. select keeps one cell at full opacity and calls the listener
 * only when the letter really changes.
 */
package de.dradefen.dalletec.views.scroll

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

/**
 * The letter column beside an A-Z list: one cell per section, the current one selected, and a
 * bubble ([indicatorView]) that shows the letter while the user drags along the column. Each
 * change of the current letter is reported to the listener.
 */
class FastRecyclerViewScrollIndicator @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs), FastRecyclerViewScroller.Indicator {

    interface LetterChangedListener {
        fun onLetterChanged(letter: String)
    }

    val indicatorView: TextView = TextView(context).apply {
        gravity = Gravity.CENTER
        visibility = View.INVISIBLE
    }

    private val letterViews = mutableMapOf<String, TextView>()
    private var currentLetter: String? = null
    private var listener: LetterChangedListener? = null

    init {
        orientation = VERTICAL
        // The bubble is the first child. onSectionsChanged removes only letter cells, so the
        // bubble survives every rebuild.
        addView(indicatorView)
    }

    fun setAlphabetLetterChangedListener(listener: LetterChangedListener) {
        this.listener = listener
    }

    override fun onFastScroll(offset: Float, section: String) {
        indicatorView.text = section
        indicatorView.visibility = View.VISIBLE
        select(section)
    }

    override fun onSlowScroll(offset: Float, section: String) = select(section)

    override fun onFastScrollStopped() {
        indicatorView.visibility = View.INVISIBLE
    }

    override fun onSectionsChanged(sections: Map<String, Int>) {
        // Old cells go first. New cells are then built in the map's key order, which is the
        // top-to-bottom order of the column.
        letterViews.values.forEach { removeView(it) }
        letterViews.clear()
        sections.keys.forEach { letter ->
            val cell = TextView(context).apply {
                text = letter
                gravity = Gravity.CENTER
                // After a rebuild the current letter stays highlighted if it is still among the
                // new sections.
                alpha = if (letter == currentLetter) 1f else UNSELECTED_ALPHA
            }
            letterViews[letter] = cell
            addView(cell, LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f))
        }
    }

    /**
     * Splits the whole view height evenly: 520 px with 26 letters gives 20 px. With no letters it
     * returns 0, and the scroller then ignores touches.
     */
    override fun getSectionHeight(): Int = if (letterViews.isEmpty()) 0 else height / letterViews.size

    private fun select(letter: String) {
        if (letter == currentLetter) return
        letterViews[currentLetter]?.alpha = UNSELECTED_ALPHA
        letterViews[letter]?.alpha = 1f
        currentLetter = letter
        listener?.onLetterChanged(letter)
    }

    private companion object {
        const val UNSELECTED_ALPHA = 0.5f
    }
}
