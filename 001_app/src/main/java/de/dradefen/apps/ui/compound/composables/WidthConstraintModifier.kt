/*
 * Chains a width-constraint element onto a modifier, which marks that child as one of those that
 * set the column's maximum width.
 */
package de.dradefen.apps.ui.compound.composables

import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.debugInspectorInfo
import app.ui2.ModifierTransform

internal class WidthConstraintModifier : ModifierTransform {
    override fun applyModifier(modifier: Modifier): Modifier {
        return modifier.then(
            WidthConstraintChildDataElement(
                constrainsMaxWidth = true,
                inspectorInfo = debugInspectorInfo {
                    name = "constrainMaxWidth"
                }
            )
        )
    }
}
