/*
 * Serializable sealed base for display nodes that hold children, which passes parent links down
 * the tree recursively.
 */
package de.briritra.elderio.lib.model.displayList

import kotlinx.serialization.Serializable

@Serializable
sealed class DisplayContainerNode: DisplayNodeBase(), DisplayNodeHolder {

    internal override fun setParents(list: DisplayList, parent: DisplayNodeHolder) {
        super.setParents(list, parent)
        for (child in children) {
            // Each child gets the same list and this container as its parent.
            child.setParents(list, this)
        }
    }
}
