package de.briritra.elderio.lib.model.displayList

/**
 * Interface to denote which [DisplayNodeBase]s can hold children.
 */
internal interface DisplayNodeHolder {

    /**
     * Nodes that implement this expose their child nodes through this read-only list.
     */
    val children: List<DisplayNodeBase>
}
