/*
 * Adds three independent Modifier helpers: conditional chaining, narrowing a layout to the widest
 * line of its text, and a background inset by half a physical pixel.
 */
package designsystem.foundation

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.layout.layout
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.TextLayoutResult

@Composable
fun Modifier.applyIf(condition: Boolean, modifier: Modifier.() -> Modifier): Modifier {
    return if (condition) this.modifier() else this
}

/**
 * Returns a Modifier that matches the width of a Text to the longest line of the text.
 */
fun Modifier.layoutToTextWidth(textLayoutResult: State<TextLayoutResult?>): Modifier =
    layout { measurable, constraints ->
        val placeable = measurable.measure(constraints)
        // Reading the State here makes the layout rerun when the text layout result changes; while
        // it is null or has no lines, the measured size is kept.
        val textLayout = textLayoutResult.value
        when {
            textLayout == null || textLayout.lineCount == 0 ->
                layout(placeable.width, placeable.height) { placeable.place(0, 0) }
            else -> {
                // Calculate layout size
                var maxLineX = textLayout.getLineRight(0)
                for (i in 1 until textLayout.lineCount) {
                    maxLineX = maxOf(maxLineX, textLayout.getLineRight(i))
                }

                // The width is the largest line right edge, truncated, so lines ending at 120.7
                // and 98.2 give 120; the height stays as measured.
                layout(maxLineX.toInt(), placeable.height) { placeable.place(0, 0) }
            }
        }
    }

/**
 * Adds a half-pixel padding before drawing the background with the given color and shape.
 */
@Composable
fun Modifier.safeBackground(color: Color, shape: Shape = RectangleShape): Modifier {
    val density = LocalDensity.current
    // Half a pixel expressed in dp, so at density 2 this is 0.25dp.
    val padding = density.run { 0.5f.toDp() }
    return this.padding(padding).background(color, shape)
}
