/*
 * Serializable input message for the node named by forId; data and isActive default to null.
 */
package de.briritra.elderio.lib.model

import kotlinx.serialization.Serializable

@Serializable
data class DisplayListInputEvent(
    val forId: String,
    val type: DisplayListInputEventType,
    val data: String? = null,
    val isActive: Boolean? = null
)
