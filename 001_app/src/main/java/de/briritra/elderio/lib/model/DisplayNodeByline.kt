/*
 * Holds a byline node's text, optional CSS class and ARIA attributes, and whether that text may
 * contain HTML.
 */
package de.briritra.elderio.lib.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The serial name "byline" marks this subtype in polymorphic output.
 */
@Serializable
@SerialName("byline")
data class DisplayNodeByline(
    override val content: String,
    override val cssClass: String? = null,
    override val ariaLabel: String? = null,
    override val ariaRole: String? = null,
    override val allowHtml: Boolean
) : DisplayNodeGeneric()
