/*
 * Serializable container node holding an id, content and child nodes, built on the interactive
 * container base type.
 */
package de.briritra.elderio.lib.model

import kotlinx.serialization.Serializable
import kotlinx.serialization.SerialName

/**
 * When encoded polymorphically, it is tagged updatingVContainer, and omitted optional fields
 * decode to false or null.
 */
@Serializable
@SerialName("updatingVContainer")
data class DisplayNodeUpdatingVContainer(
    val centered: Boolean = false,
    override val id: String,
    override val children: Array<DisplayNodeBase>,
    override val content: String,
    override val cssClass: String? = null,
    override val ariaLabel: String? = null,
    override val ariaRole: String? = null
) : DisplayContainerNodeInteractive()
