/*
 * Models a display-list paragraph node that carries its text, optional styling and accessibility
 * attributes, and an HTML permission flag.
 */
package de.briritra.elderio.lib.model.displayList

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only allowHtml lacks a default, so every constructor call and every decoded input must supply
 * it.
 */
@Serializable
@SerialName("paragraph")
data class DisplayNodeParagraph(
    override val content: String,
    override val cssClass: String? = null,
    override val ariaLabel: String? = null,
    override val ariaRole: String? = null,
    override val allowHtml: Boolean
): DisplayNodeGeneric()
