/*
 * Serializable container node holding content and child nodes but no id, built on the plain
 * container base type.
 */
package de.briritra.elderio.lib.model

import kotlinx.serialization.Serializable
import kotlinx.serialization.SerialName

/**
 * Its polymorphic type tag is vContainer, and centered, cssClass and the ARIA fields may be left
 * out of the input.
 */
@Serializable
@SerialName("vContainer")
data class DisplayNodeVContainer(
    val centered: Boolean = false,
    override val children: Array<DisplayNodeBase>,
    override val content: String,
    override val cssClass: String? = null,
    override val ariaLabel: String? = null,
    override val ariaRole: String? = null
) : DisplayContainerNode()
