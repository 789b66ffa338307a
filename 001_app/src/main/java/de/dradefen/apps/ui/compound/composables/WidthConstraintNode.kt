package de.dradefen.apps.ui.compound.composables

import androidx.compose.ui.Modifier
import androidx.compose.ui.node.ParentDataModifierNode
import androidx.compose.ui.unit.Density

internal class WidthConstraintNode(
    var constrainsMaxWidth: Boolean,
) : Modifier.Node(), ParentDataModifierNode {
    /**
     * Returns the node itself and drops any incoming parent data, so the measure policy's type
     * check finds it.
     */
    override fun Density.modifyParentData(parentData: Any?): Any? = this@WidthConstraintNode
}
