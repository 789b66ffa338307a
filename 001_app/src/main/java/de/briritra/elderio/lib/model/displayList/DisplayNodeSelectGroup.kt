/*
 * Serializable display-list container that groups select nodes with text content; its CSS class
 * and ARIA label and role are optional and default to null.
 */
package de.briritra.elderio.lib.model.displayList

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * In polymorphic serialization, this node is identified by "selectGroup" instead of its class
 * name.
 */
@SerialName("selectGroup")
@Serializable
data class DisplayNodeSelectGroup(
    override val children: List<DisplayNodeSelect>,
    override val content: String,
    override val cssClass: String? = null,
    override val ariaLabel: String? = null,
    override val ariaRole: String? = null
    ) : DisplayContainerNode()
