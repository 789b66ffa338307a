/*
 * Serializable heading node that adds a level to the generic content, CSS class and ARIA fields.
 */
package de.briritra.elderio.lib.model.displayList

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Names this class "h" in serialized output, the value polymorphic decoding uses to pick this
 * subclass.
 */
@Serializable
@SerialName("h")
data class DisplayNodeHeading(
    val level: Int,
    override val content: String,
    override val cssClass: String? = null,
    override val ariaLabel: String? = null,
    override val ariaRole: String? = null,
) : DisplayNodeGeneric() {
    // Only set through deserialization; not part of equals/hashCode/copy.
    override var allowHtml: Boolean = false
        private set
}
