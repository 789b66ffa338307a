package de.briritra.elderio.lib.model.displayList

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The "x-garvifen" name, not the class name, marks this node type in serialized data, so changing
 * it breaks decoding.
 */
@Serializable
@SerialName("x-garvifen")
data class DisplayNodeGarvifen(
    override val content: String,
    val subtitle: String? = null,
    val synopsis: String? = null,
    val image: String? = null,
    val isEPG: Boolean? = null,
    val isSelected: Boolean? = null,
    val gutterIconUrl: String? = null,
    val gutterIconA11yDescription: String? = null,
    val highlightIconUrl: String? = null,
    val highlightIconA11yDescription: String? = null,
    val highlightTime: String? = null,
    override val cssClass: String? = null,
    override val ariaLabel: String? = null,
    override val ariaRole: String? = null,
    override val id: String
) : DisplayNodeInteractive() {
    /**
     * Only sends a CLICK event; this node's own fields stay unchanged.
     */
    fun click() {
        this.dispatchEvent(DisplayListInputEventType.CLICK)
    }
}
