/*
 * Holds a checkbox input's checked state, content, id, disabled flag and optional CSS class and
 * ARIA attributes.
 */
package de.briritra.elderio.lib.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only the CSS class and ARIA fields have defaults, so decoding fails unless the input supplies
 * every other field.
 */
@Serializable
@SerialName("checkbox")
data class DisplayNodeCheckbox(
    val checked: Boolean,
    override val content : String,
    override val cssClass: String? = null,
    override val ariaLabel: String? = null,
    override val ariaRole: String? = null,
    override val disabled: Boolean,
    override val id: String,
) : DisplayNodeInput()
