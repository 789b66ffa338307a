/*
 * Compose modifier element for impression tracking, keyed by a value. Compose creates the node
 * once, then pushes the new key and callback into that same node on recomposition instead of
 * rebuilding it.
 */
package de.dradefen.apps.ui.compound.tracking

import androidx.compose.ui.node.ModifierNodeElement
import androidx.compose.ui.platform.InspectorInfo
import app.ui.impression.ImpressionModifierNode

internal class ImpressionModifier(
    private val key: Any,
    private val onImpression: (Any) -> Unit,
) : ModifierNodeElement<ImpressionModifierNode>() {
    override fun create(): ImpressionModifierNode = ImpressionModifierNode(key, onImpression)

    override fun update(node: ImpressionModifierNode) {
        node.key = key
        node.onImpression = onImpression
    }

    override fun InspectorInfo.inspectableProperties() {
        name = "Impression"
        properties["key"] = key
    }

    /**
     * Compose uses this equality to decide whether update runs. A different key, or a callback
     * that is a different lambda instance, triggers it.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ImpressionModifier) return false
        if (key != other.key) return false
        if (onImpression != other.onImpression) return false
        return true
    }

    override fun hashCode(): Int {
        var result = key.hashCode()
        result = 31 * result + onImpression.hashCode()
        return result
    }

    override fun toString(): String =
        "ImpressionModifier(key=$key, onImpression=$onImpression)"
}
