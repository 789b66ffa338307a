/*
 * Describes a byline entry of a display list: its content, a required allowHtml flag and optional
 * CSS class and ARIA attributes.
 */
package de.briritra.elderio.lib.model.displayList

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Polymorphic serialization tags this type with "byline".
 */
@Serializable
@SerialName(value = "byline")
data class DisplayNodeByline(
    override val content: String,
    override val cssClass: String? = null,
    override val ariaLabel: String? = null,
    override val ariaRole: String? = null,
    override val allowHtml: Boolean,
) : DisplayNodeGeneric()
