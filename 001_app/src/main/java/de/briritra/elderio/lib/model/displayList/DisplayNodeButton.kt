/*
 * Models a button node of a serializable display list, holding its look and accessibility fields,
 * and sends a click event through the input dispatch it inherits.
 */
package de.briritra.elderio.lib.model.displayList

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Under polymorphic serialization, "button" is the type discriminator value that selects this
 * class.
 */
@Serializable
@SerialName("button")
data class DisplayNodeButton(
    val pill: Boolean,
    val primary: Boolean,
    val icon: String? = null,
    val endIcon: String? = null,
    val buttonStyle: String? = null,
    override val content: String,
    override val cssClass: String? = null,
    override val ariaLabel: String? = null,
    override val ariaRole: String? = null,
    override val disabled: Boolean,
    override val id: String,
) : DisplayNodeInput() {
    /**
     * Passes the CLICK event type to dispatchEvent, which comes from DisplayNodeInput.
     */
    fun click() = dispatchEvent(DisplayListInputEventType.CLICK)
}
