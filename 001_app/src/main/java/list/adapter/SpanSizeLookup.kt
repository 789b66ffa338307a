package list.adapter

import androidx.recyclerview.widget.GridLayoutManager
import teaser.tracking.SectionHolderFactory

/** Spans of a grid by the delegate that shows each item: [spanCount] unless [setSpanSize] gave another. */
class SpanSizeLookup(private val adapter: ItemAdapter, private val spanCount: Int) : GridLayoutManager.SpanSizeLookup() {
    private val spans = HashMap<SectionHolderFactory, Int>()

    fun setSpanSize(delegate: SectionHolderFactory, spanSize: Int) {
        spans[delegate] = spanSize
    }

    override fun getSpanSize(position: Int): Int {
        val item = adapter.getItem(position)
        return spans.entries.firstOrNull { it.key.isForItem(item) }?.value ?: spanCount
    }
}
