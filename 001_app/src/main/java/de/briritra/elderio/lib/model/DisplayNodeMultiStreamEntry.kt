/*
 * Describes a selectable stream entry, with an image and start and end time strings, as a
 * serializable display node written under the "multiStreamEntry" tag.
 */
package de.briritra.elderio.lib.model

@kotlinx.serialization.Serializable
@kotlinx.serialization.SerialName("multiStreamEntry")
data class DisplayNodeMultiStreamEntry(
    override val id: String,
    override val content: String,
    val isSelected: Boolean,
    val image: String,
    val startTime: String,
    val endTime: String,
    override val cssClass: String? = null,
    override val ariaLabel: String? = null,
    override val ariaRole: String? = null
) : DisplayNodeInteractive() {
    /**
     * Hands only the CLICK event type to the inherited dispatchEvent; nothing here changes
     * isSelected.
     */
    fun click() {
        dispatchEvent(DisplayListInputEventType.CLICK)
    }
}
