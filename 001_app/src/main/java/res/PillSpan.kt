/*
 * Draws a range of text as a rounded pill with its own background and text colour, reporting and
 * drawing a width that is PADDING wider than the text on each side.
 */
package res

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.text.style.LineHeightSpan
import android.text.style.ReplacementSpan

class PillSpan(
    private val backgroundColor: Int,
    private val textColor: Int
) : ReplacementSpan(), LineHeightSpan {

    override fun chooseHeight(
        text: CharSequence, start: Int, end: Int,
        spanstartv: Int, lineHeight: Int, fontMetricsInt: Paint.FontMetricsInt
    ) {
        // Leaves the line height unchanged.
    }

    override fun draw(
        canvas: Canvas,
        text: CharSequence,
        start: Int,
        end: Int,
        x: Float,
        top: Int,
        y: Int,
        bottom: Int,
        paint: Paint
    ) {
        val width = paint.measureText(text, start, end)
        // The pill spans the whole line from top to bottom and is PADDING * 2 wider than the text,
        // matching getSize; for example, 40 px of text gives a 52 px pill.
        val rect = RectF(x, top.toFloat(), width + x + PADDING * 2, bottom.toFloat())
        paint.color = backgroundColor
        canvas.drawRoundRect(rect, 3f, 3f, paint)
        paint.color = textColor
        // The text is inset by PADDING so it sits inside the pill, and it is drawn on the line's
        // baseline y.
        canvas.drawText(text, start, end, x + PADDING, y.toFloat(), paint)
    }

    override fun getSize(
        paint: Paint,
        text: CharSequence,
        start: Int,
        end: Int,
        fontMetrics: Paint.FontMetricsInt?
    ): Int {
        val width = paint.measureText(text, start, end)
        // This must agree with the width drawn in draw, or the text after the span would overlap
        // it or leave a gap; toInt drops any fraction.
        return (width + PADDING + PADDING).toInt()
    }

    companion object {
        private const val PADDING = 6
    }
}
