/*
 * Sealed, serializable base for display nodes with accessibility, CSS class and content fields,
 * plus links to the owning DisplayList and parent holder.
 */
package de.briritra.elderio.lib.model.displayList

import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
sealed class DisplayNodeBase {
    /**
     * Transient, so null after decoding until setParents assigns it; only this class can set it.
     */
    @Transient
    internal var displayListTop: DisplayList? = null
        private set

    @Transient
    internal var parentNode: DisplayNodeHolder? = null
        private set

    open val isFocusRequested: Boolean = false

    abstract val ariaLabel: String?
    abstract val ariaRole: String?
    abstract val cssClass: String?
    abstract val content: String?

    internal open fun setParents(list: DisplayList, parent: DisplayNodeHolder) {
        displayListTop = list
        parentNode = parent
    }
}
