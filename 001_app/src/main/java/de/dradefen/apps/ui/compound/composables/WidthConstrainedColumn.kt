/*
 * Lays out children in a vertical column in which the widest marked child caps every child's
 * width. The content runs with a WidthConstraintModifier as receiver, and the measure policy finds
 * marked children through their parent data.
 */
package de.dradefen.apps.ui.compound.composables

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.Measurable
import app.ui2.ModifierTransform

@Composable
fun WidthConstrainedColumn(
    modifier: Modifier = Modifier,
    content: @Composable ModifierTransform.() -> Unit
) {
    Layout(
        content = { WidthConstraintModifier().content() },
        modifier = modifier,
        measurePolicy = WidthConstrainedColumnMeasurePolicy
    )
}

fun Measurable.isWidthConstrained(): Boolean {
    return hasMaxWidthConstraint
}

/**
 * Parent data that is null, of another type, or has the flag cleared counts as unconstrained.
 */
private val Measurable.hasMaxWidthConstraint: Boolean
    get() = (parentData as? WidthConstraintNode)?.constrainsMaxWidth == true
