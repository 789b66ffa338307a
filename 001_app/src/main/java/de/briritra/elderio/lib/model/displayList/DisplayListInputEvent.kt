/*
 * Serializable input event for the node named by forId; data and isActive may be omitted.
 */
package de.briritra.elderio.lib.model.displayList

import kotlinx.serialization.Serializable

@Serializable
data class DisplayListInputEvent(
    val forId: String,
    val type: DisplayListInputEventType,
    val data: String? = null,
    val isActive: Boolean? = null,
)
