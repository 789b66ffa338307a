/*
 * Defines a display-list container node that kotlinx.serialization encodes and decodes under the
 * type name scrollingHContainer.
 */
package de.briritra.elderio.lib.model.displayList

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only children and content are required; the fields that default to null may be left out of
 * decoded input.
 */
@Serializable
@SerialName("scrollingHContainer")
data class DisplayNodeScrollingHContainer(
    override val children: List<DisplayNodeBase>,
    override val content: String,
    val contentSelector: String? = null,
    override val cssClass: String? = null,
    override val ariaLabel: String? = null,
    override val ariaRole: String? = null,

) : DisplayContainerNode()
