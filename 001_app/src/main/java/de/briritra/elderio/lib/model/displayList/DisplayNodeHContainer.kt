/*
 * Serializable container display node holding child nodes, a centering flag, content text and
 * optional CSS class and ARIA attributes.
 */
package de.briritra.elderio.lib.model.displayList

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The "hContainer" serial name tags this subtype when a list of DisplayNodeBase children is
 * encoded or decoded polymorphically.
 */
@Serializable
@SerialName("hContainer")
data class DisplayNodeHContainer(
    val centered: Boolean,
    override val children: List<DisplayNodeBase>,
    override val content: String,
    override val cssClass: String? = null,
    override val ariaLabel: String? = null,
    override val ariaRole: String? = null
) : DisplayContainerNode()
