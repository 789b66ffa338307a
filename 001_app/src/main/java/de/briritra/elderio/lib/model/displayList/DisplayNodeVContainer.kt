/*
 * Describes a serializable vertical container node in the display list, holding child nodes, text
 * content, optional CSS class and accessibility attributes, and a centering flag.
 */
package de.briritra.elderio.lib.model.displayList

import kotlinx.serialization.Serializable
import kotlinx.serialization.SerialName

/**
 * In polymorphic serialization, kotlinx.serialization writes "vContainer" as this class's type
 * discriminator; centered and the nullable fields take their defaults when absent from the input.
 */
@Serializable
@SerialName(value = "vContainer")
data class DisplayNodeVContainer(
    val centered: Boolean = false,
    override val children: List<DisplayNodeBase>,
    override val content: String,
    override val cssClass: String? = null,
    override val ariaLabel: String? = null,
    override val ariaRole: String? = null,
) : DisplayContainerNode()
