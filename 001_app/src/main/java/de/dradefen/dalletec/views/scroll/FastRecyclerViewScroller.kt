/*
 * Links a RecyclerView, a section map and an Indicator in both directions. A touch divides its
 * height by the indicator's section height, picks that section and jumps the list to the section's
 * first position. A list scroll asks the SectionProvider for the name at the first visible item
 * and hands it to the indicator. Any missing piece makes the matching path return early.
 */
package de.dradefen.dalletec.views.scroll

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Fast scroller of a sectioned list (the A-Z letters): a touch at a height jumps the list to the
 * section shown there, and scrolling the list moves the indicator to the section on top.
 */
class FastRecyclerViewScroller @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs) {

    interface Indicator {
        fun onFastScroll(offset: Float, section: String)
        fun onSlowScroll(offset: Float, section: String)
        fun onFastScrollStopped()
        fun onSectionsChanged(sections: Map<String, Int>)
        fun getSectionHeight(): Int
    }

    interface SectionProvider {
        fun getSectionName(pos: Int): String
    }

    interface ScrollListener

    /** Section name to the adapter position of its first item, in display order. */
    var sections: Map<String, Int> = emptyMap()
        set(value) {
            field = value
            // Pushes each new map to the indicator. A map set before setScrollIndicator is not
            // pushed to the indicator later.
            indicator?.onSectionsChanged(value)
        }

    private var indicator: Indicator? = null
    private var sectionProvider: SectionProvider? = null
    private var scrollListener: ScrollListener? = null
    private var recyclerView: RecyclerView? = null

    private val onListScrolled = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) = refresh()
    }

    fun setScrollIndicator(indicator: Indicator) {
        this.indicator = indicator
    }

    fun setSectionProvider(provider: SectionProvider) {
        sectionProvider = provider
    }

    fun setFastScrollerListener(listener: ScrollListener) {
        scrollListener = listener
    }

    fun attachToRecyclerView(view: RecyclerView) {
        // Detaches from the previous list so the scroller never follows two lists at once.
        recyclerView?.removeOnScrollListener(onListScrolled)
        recyclerView = view
        view.addOnScrollListener(onListScrolled)
    }

    fun attachTo(view: RecyclerView) = attachToRecyclerView(view)

    /** Moves the indicator to the section of the first visible item. */
    fun refresh() {
        val list = recyclerView ?: return
        // Works only with a LinearLayoutManager; any other manager, or none, ends the refresh.
        val position = (list.layoutManager as? LinearLayoutManager)?.findFirstVisibleItemPosition() ?: return
        if (position == RecyclerView.NO_POSITION) return
        // A missing or empty section name leaves the indicator as it is.
        val section = sectionProvider?.getSectionName(position)?.takeIf { it.isNotEmpty() } ?: return
        indicator?.onSlowScroll(list.computeVerticalScrollOffset().toFloat(), section)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE -> {
                val sectionHeight = indicator?.getSectionHeight() ?: 0
                // Returning false here lets the touch fall through to the views below when the
                // column has no height or the map is empty.
                if (sectionHeight <= 0 || sections.isEmpty()) return false
                // Turns the touch height into an index. With a 20 px section height, y = 95 gives
                // 4. A touch above the top gives 0, and one below the last cell clamps to
                // sections.size - 1.
                val index = (event.y / sectionHeight).toInt().coerceIn(0, sections.size - 1)
                // Depends on the map's iteration order matching the order of the indicator's
                // cells.
                val (section, position) = sections.entries.elementAt(index)
                (recyclerView?.layoutManager as? LinearLayoutManager)?.scrollToPositionWithOffset(position, 0)
                indicator?.onFastScroll(event.y, section)
                return true
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                indicator?.onFastScrollStopped()
                return true
            }
        }
        return super.onTouchEvent(event)
    }
}
