package de.briritra.elderio.lib.model.displayList

import kotlinx.serialization.Serializable

/**
 * A node that describes a delta update on an existing list.
 */
@Serializable
sealed class DisplayNodeDeltaUpdating : DisplayNodeInteractive(), DisplayNodeHolder {

    override fun setParents(list: DisplayList, parent: DisplayNodeHolder) {
        super.setParents(list, parent)
        // Children take this node, not the outer holder, as their parent after this node is
        // linked.
        children.forEach { it.setParents(list, this) }
    }

    abstract fun copyWithChildren(children: List<DisplayNodeBase>): DisplayNodeDeltaUpdating
}
