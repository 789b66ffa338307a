/*
 * Serializable interactive display node for one multi-stream entry, holding selection state, an
 * image, and start and end times as strings.
 */
package de.briritra.elderio.lib.model.displayList

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("x-multiStreamEntry")
data class DisplayNodeMultiStreamEntry(
    override val id: String,
    override val content: String,
    val isSelected: Boolean,
    val image: String,
    val startTime: String,
    val endTime: String,
    override val cssClass: String? = null,
    override val ariaLabel: String? = null,
    override val ariaRole: String? = null,
): DisplayNodeInteractive() {
    /**
     * Sends a CLICK input event through the inherited dispatchEvent; isSelected is not changed
     * here.
     */
    fun click() {
        dispatchEvent(DisplayListInputEventType.CLICK)
    }
}
