/*
 * Input-side counterpart of the container node: a sealed serializable DisplayNodeInput that also
 * holds children.
 */
package de.briritra.elderio.lib.model.displayList

import kotlinx.serialization.Serializable

@Serializable
sealed class DisplayContainerNodeInput: DisplayNodeInput(), DisplayNodeHolder {

    internal override fun setParents(list: DisplayList, parent: DisplayNodeHolder) {
        // The base call runs first, then each child is linked with this container as its parent.
        super.setParents(list, parent)
        for (child in children) {
            child.setParents(list, this)
        }
    }
}
