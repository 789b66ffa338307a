/*
 * A serializable display node that holds child display nodes in a scrolling container, with an
 * optional content selector beside the usual content, CSS class and ARIA fields.
 */
package de.briritra.elderio.lib.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * SerialName sets "scrollingHContainer" as the type tag written when this node is serialized
 * polymorphically.
 */
@Serializable
@SerialName("scrollingHContainer")
data class DisplayNodeScrollingHContainer(override val children: Array<DisplayNodeBase>, override val content: String,
    val contentSelector: String? = null,
    override val cssClass: String? = null,
    override val ariaLabel: String? = null,
    override val ariaRole: String? = null) : DisplayContainerNode()
