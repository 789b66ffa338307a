/*
 * Sealed serializable base for display list nodes: subtypes supply content, CSS class and ARIA
 * fields, and setParents records the owning DisplayList and parent holder.
 */
package de.briritra.elderio.lib.model

import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * displaylist node base
 */
@Serializable
sealed class DisplayNodeBase {
    abstract val content: String
    abstract val cssClass: String?
    abstract val ariaLabel: String?
    abstract val ariaRole: String?

    @Transient
    internal var displayListTop: DisplayList? = null
        private set

    @Transient
    internal var parentNode: DisplayNodeHolder? = null
        private set

    /**
     * Both links are transient, so they stay null after decoding until this is called; it is open
     * so subtypes can extend it.
     */
    internal open fun setParents(
        list: DisplayList, parent: DisplayNodeHolder
    ) {
        this.displayListTop = list
        this.parentNode = parent
    }

    /**
     * Whether focus is requested for this node.
     */
    open val isFocusRequested: Boolean = false
}
