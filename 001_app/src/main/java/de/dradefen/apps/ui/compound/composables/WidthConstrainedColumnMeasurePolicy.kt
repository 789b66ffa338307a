/*
 * Measures children top to bottom and lets the marked children decide the common maximum width. If
 * constrained children report intrinsic widths 120 and 200 under a 0..300 constraint, every child
 * is measured with a maximum width of 200. With no marked child, the maximum stays at 300.
 */
package de.dradefen.apps.ui.compound.composables

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.Constraints

internal object WidthConstrainedColumnMeasurePolicy : MeasurePolicy {
    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints,
    ): MeasureResult {
        // The widest constrained child limits the width of all children
        val maxWidth = measurables
            .filter(Measurable::isWidthConstrained)
            .map { it.maxIntrinsicWidth(constraints.maxHeight) }
            .maxOrNull() ?: constraints.maxWidth

        val placeables = measurables.map {
            // Keeps the cap within the parent's range, so a widest intrinsic width of 350 under a
            // maximum of 300 becomes 300.
            it.measure(constraints.copy(maxWidth = maxWidth.coerceIn(constraints.minWidth, constraints.maxWidth)))
        }

        // With no children, the width falls back to the parent's minimum width.
        val width = placeables.maxOfOrNull(Placeable::width) ?: constraints.minWidth
        val height = placeables.sumOf(Placeable::height)

        // Each child sits at x 0, directly below the previous one, so the heights add up to the
        // total.
        return layout(width, height) {
            var y = 0
            placeables.forEach {
                it.place(0, y)
                y += it.height
            }
        }
    }
}
