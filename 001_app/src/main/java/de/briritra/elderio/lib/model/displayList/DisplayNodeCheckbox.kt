/*
 * Describes a checkbox entry of a display list: its checked state, content, id and disabled flag,
 * with CSS class and ARIA attributes optional.
 */
package de.briritra.elderio.lib.model.displayList

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Polymorphic serialization tags this type with "checkbox".
 */
@Serializable
@SerialName(value = "checkbox")
data class DisplayNodeCheckbox(
    val checked: Boolean,
    override val content: String,
    override val cssClass: String? = null,
    override val ariaLabel: String? = null,
    override val ariaRole: String? = null,
    override val disabled: Boolean,
    override val id: String,
) : DisplayNodeInput()
