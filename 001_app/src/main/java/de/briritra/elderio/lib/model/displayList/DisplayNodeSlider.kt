/*
 * Describes a slider display node that kotlinx.serialization tags as "slider", holding its min,
 * max and initial values and optional icons, and reports user changes through the inherited event
 * dispatch.
 */
package de.briritra.elderio.lib.model.displayList

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("slider")
data class DisplayNodeSlider(
    val min: Double,
    val max: Double,
    val initial: Double,
    val icon: String? = null,
    val endIcon: String? = null,
    override val disabled: Boolean,
    override val content: String,
    override val id: String,
    override val children: List<DisplayNodeBase>,
    override val cssClass: String? = null,
    override val ariaLabel: String? = null,
    override val ariaRole: String? = null
) : DisplayContainerNodeInput() {
    fun valueChange(value: Double, isDragging: Boolean) {
        // The value is sent as text, so 0.5 becomes "0.5", along with the unchanged isDragging
        // flag.
        dispatchEvent(DisplayListInputEventType.SLIDER_VALUE_CHANGE, value.toString(), isDragging)
    }
}
