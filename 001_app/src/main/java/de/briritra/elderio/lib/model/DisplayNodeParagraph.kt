/*
 * Describes a text paragraph as a serializable display node tagged "paragraph"; allowHtml has no
 * default, so every construction must set it.
 */
package de.briritra.elderio.lib.model

@kotlinx.serialization.Serializable
@kotlinx.serialization.SerialName("paragraph")
data class DisplayNodeParagraph(
    override val content: String,
    override val cssClass: String? = null,
    override val ariaLabel: String? = null,
    override val ariaRole: String? = null,
    override val allowHtml: Boolean
) : DisplayNodeGeneric()
