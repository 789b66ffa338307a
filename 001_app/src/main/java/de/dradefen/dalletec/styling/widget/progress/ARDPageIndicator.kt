/*
 * attach hooks the indicator to a RecyclerView's scroll events, and every scroll only invalidates
 * the view. onDraw then reads the page count from the adapter and the current position from the
 * PositionProvider. Re-attaching first removes the listener from the previous list, so the
 * indicator listens to one list at a time.
 */
package de.dradefen.dalletec.styling.widget.progress

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * One dot per page of a paging list, the current page's dot filled. An adapter that repeats its
 * items endlessly tells the real count through [ItemCountProvider].
 */
class ARDPageIndicator @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : View(context, attrs, defStyleAttr) {

    interface PositionProvider {
        fun getCurrentPosition(): Int
    }

    interface ItemCountProvider {
        val realItemCount: Int
    }

    private val density = resources.displayMetrics.density
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var recyclerView: RecyclerView? = null
    private var positionProvider: PositionProvider? = null
    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) = invalidate()
    }

    fun attach(recyclerView: RecyclerView, positionProvider: PositionProvider) {
        this.recyclerView?.removeOnScrollListener(scrollListener)
        this.recyclerView = recyclerView
        this.positionProvider = positionProvider
        recyclerView.addOnScrollListener(scrollListener)
        invalidate()
    }

    /**
     * Prefers realItemCount when the adapter implements ItemCountProvider. With no list or no
     * adapter the count is 0, and nothing is drawn.
     */
    private fun pageCount(): Int = recyclerView?.adapter?.let { (it as? ItemCountProvider)?.realItemCount ?: it.itemCount } ?: 0

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The width follows the parent's spec, and the wanted height is 12 dp: 36 px at density 3.
        setMeasuredDimension(getDefaultSize(suggestedMinimumWidth, widthMeasureSpec), resolveSize((12 * density).toInt(), heightMeasureSpec))
    }

    override fun onDraw(canvas: Canvas) {
        val count = pageCount()
        // With no pages or a single page, no dots are drawn.
        if (count < 2) return
        // The modulo maps a repeating adapter's position onto the real pages: with 5 pages,
        // position 12 fills dot 2. A missing provider or a negative position counts as 0.
        val current = (positionProvider?.getCurrentPosition() ?: 0).coerceAtLeast(0) % count
        val radius = 3 * density
        val step = 12 * density
        // Centres the row of dots. The dots span step × (count − 1), so 4 dots at density 2 on a
        // 200 px view start at (200 − 72) / 2 = 64 px.
        var x = (width - step * (count - 1)) / 2f
        for (page in 0 until count) {
            paint.color = if (page == current) Color.WHITE else Color.GRAY
            canvas.drawCircle(x, height / 2f, radius, paint)
            x += step
        }
    }
}
