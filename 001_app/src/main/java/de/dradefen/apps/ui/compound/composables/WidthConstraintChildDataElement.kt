/*
 * Builds the width-constraint parent-data node and keeps it current. Compose compares elements
 * with equals and hashCode, which look only at the flag and ignore the inspector info. An element
 * that differs in the flag updates the existing node instead of creating a new one.
 */
package de.dradefen.apps.ui.compound.composables

import androidx.compose.ui.node.ModifierNodeElement
import androidx.compose.ui.platform.InspectorInfo

internal class WidthConstraintChildDataElement(
    private val constrainsMaxWidth: Boolean,
    private val inspectorInfo: InspectorInfo.() -> Unit
) : ModifierNodeElement<WidthConstraintNode>() {
    override fun create(): WidthConstraintNode = WidthConstraintNode(
        constrainsMaxWidth = constrainsMaxWidth
    )

    override fun equals(other: Any?): Boolean {
        val otherModifier = other as? WidthConstraintChildDataElement ?: return false
        return constrainsMaxWidth == otherModifier.constrainsMaxWidth
    }

    override fun hashCode(): Int = constrainsMaxWidth.hashCode()

    /**
     * Copies the flag onto a reused node so that the measure policy reads the new value.
     */
    override fun update(node: WidthConstraintNode) {
        node.constrainsMaxWidth = constrainsMaxWidth
    }

    override fun InspectorInfo.inspectableProperties() {
        inspectorInfo()
    }
}
