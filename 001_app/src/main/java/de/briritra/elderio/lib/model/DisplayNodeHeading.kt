/*
 * Serializable heading display node with a numeric level plus the shared content, CSS class and
 * ARIA fields.
 */
package de.briritra.elderio.lib.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Serialized under the polymorphic type tag h.
 */
@Serializable
@SerialName("h")
data class DisplayNodeHeading(
    val level: Int,
    override val content: String,
    override val cssClass: String? = null,
    override val ariaLabel: String? = null,
    override val ariaRole: String? = null
) : DisplayNodeBase()
