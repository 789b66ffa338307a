/*
 * Defines a button node that kotlinx.serialization reads and writes under the "button" type name,
 * and lets callers report a click through inherited event dispatch.
 */
package de.briritra.elderio.lib.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Button as DisplayListInput node.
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
	override val id: String
) : DisplayNodeInput() {

	/**
	 * Sends a CLICK event through the inherited dispatchEvent; this method does not look at the
	 * disabled flag itself.
	 */
	fun click() {
		dispatchEvent(DisplayListInputEventType.CLICK)
	}	
}
