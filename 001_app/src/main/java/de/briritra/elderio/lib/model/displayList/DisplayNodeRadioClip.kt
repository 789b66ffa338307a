/*
 * Models a radio clip entry in a display list as a serializable input node with display text, live
 * and playing flags, time and an optional image.
 */
package de.briritra.elderio.lib.model.displayList

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Serialized under the name x-RadioClip.
 */
@Serializable
@SerialName("x-RadioClip")
data class DisplayNodeRadioClip(
    override val content: String,
    val subtitle: String,
    val isLive: Boolean,
    val clipType: String,
    val isPlaying: Boolean,
    val time: String,
    val image: String? = null,
    override val disabled: Boolean,
    override val cssClass: String? = null,
    override val ariaLabel: String? = null,
    override val ariaRole: String? = null,
    override val id: String
): DisplayNodeInput() {
    /**
     * Passes a CLICK event to the inherited dispatchEvent without changing this node's own fields.
     */
    fun click() = dispatchEvent(DisplayListInputEventType.CLICK)
}
