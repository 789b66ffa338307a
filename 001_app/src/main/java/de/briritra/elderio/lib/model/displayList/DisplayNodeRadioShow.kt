/*
 * Defines a serializable radio show display node, stored under the name "x-RadioShow", whose
 * children are radio clips and whose clicks become display-list input events.
 */
package de.briritra.elderio.lib.model.displayList

import de.briritra.elderio.lib.SeekableClipType
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("x-RadioShow")
data class DisplayNodeRadioShow(
    val isLive: Boolean,
    val timeSlot: String,
    val image: String? = null,
    override val content: String,
    val subtitle: String,
    val availableButtons: List<SeekableClipType>,
    override val children: List<DisplayNodeRadioClip>,
    val disabled: Boolean,
    override val cssClass: String? = null,
    override val ariaLabel: String? = null,
    override val ariaRole: String? = null,
    override val id: String
) : DisplayNodeDeltaUpdating() {
    fun click() {
        this.dispatchEvent(DisplayListInputEventType.CLICK)
    }

    /**
     * Sends SELECT_OPTION with the action's serialName as the event value, so the chosen button is
     * identified by that name.
     */
    fun clickActionButton(action: SeekableClipType) {
        this.dispatchEvent(
            DisplayListInputEventType.SELECT_OPTION,
            action.serialName
        )
    }

    // Only radio clip children are kept.
    override fun copyWithChildren(children: List<DisplayNodeBase>) =
        copy(
            children = children.mapNotNull {
                // Other node types map to null and mapNotNull drops them, so clip, other, clip
                // yields both clips in order.
                when (it) {
                    is DisplayNodeRadioClip -> it
                    else -> null
                }
            }
        )
}
