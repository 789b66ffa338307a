/*
 * Serializable container display node that holds child display nodes and a centered flag.
 */
package de.briritra.elderio.lib.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * SerialName sets the polymorphic type discriminator to hContainer instead of the class name.
 */
@Serializable
@SerialName("hContainer")
data class DisplayNodeHContainer(
    val centered: Boolean,
    override val children: Array<DisplayNodeBase>,
    override val content: String,
    override val cssClass: String? = null,
    override val ariaLabel: String? = null,
    override val ariaRole: String? = null
) : DisplayContainerNode()
