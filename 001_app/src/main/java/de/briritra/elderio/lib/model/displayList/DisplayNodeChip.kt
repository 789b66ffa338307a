package de.briritra.elderio.lib.model.displayList

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Represents a chip
 *
 * @property highlight If true, the background should be highlighted
 * @property content The content of the node
 * @property cssClass See [DisplayNodeBase]
 * @property ariaLabel See [DisplayNodeGeneric]
 * @property ariaRole See [DisplayNodeGeneric]
 * @property allowHtml See [DisplayNodeGeneric]
 */
@Serializable
@SerialName("chip")
data class DisplayNodeChip(
    val highlight: Boolean,
    override val content: String,
    override val cssClass: String? = null,
    override val ariaLabel: String? = null,
    override val ariaRole: String? = null,
    override val allowHtml: Boolean
) : DisplayNodeGeneric() {

}
