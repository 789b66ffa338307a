package de.briritra.elderio.lib.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A text input field element
 */
@Serializable
@SerialName(value = "input-text")
public data class DisplayNodeTextInput(
    /**
    * Placeholder string
    */
    val placeholder: String,
    /**
    * Whether the input is readonly
    */
    val readonly: Boolean,
    /**
    * Whether to make the input small
    */
    val small: Boolean,
    /**
    * Current input value
    */
    override val content: String,
    /**
    * Optional CSS class
    */
    override val cssClass: String? = null,
    /**
    * Optional ARIA label
    */
    override val ariaLabel: String? = null,
    /**
    * Optional ARIA role
    */
    override val ariaRole: String? = null,
    /**
    * Whether element is disabled
    */
    override val disabled: Boolean,
    /**
    * Element ID
    */
    override val id: String,
) : DisplayNodeInput()
