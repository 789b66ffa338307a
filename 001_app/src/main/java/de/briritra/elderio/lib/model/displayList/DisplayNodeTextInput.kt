/*
 * Defines a text-input node for display lists. In serialized JSON, SerialName tags it "input-text"
 * so that polymorphic decoding of DisplayNodeInput selects this class.
 */
package de.briritra.elderio.lib.model.displayList

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("input-text")
data class DisplayNodeTextInput(
    val placeholder: String,
    val readonly: Boolean,
    val small: Boolean,
    override val content: String,
    override val cssClass: String? = null,
    override val ariaLabel: String? = null,
    override val ariaRole: String? = null,
    override val disabled: Boolean,
    override val id: String
) : DisplayNodeInput()
