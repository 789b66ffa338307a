/*
 * Sealed base for serializable nodes that hold children; setting its parents also makes it the
 * parent of each child, recursively down the tree.
 */
package de.briritra.elderio.lib.model

import kotlinx.serialization.Serializable

@Serializable
sealed class DisplayContainerNode : DisplayNodeBase(), DisplayNodeHolder {
    override fun setParents(list: DisplayList, parent: DisplayNodeHolder) {
        super.setParents(list, parent)
        val newParent = this
        children.forEach { child -> child.setParents(list, newParent) }
    }
}
