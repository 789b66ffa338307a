/*
 * Models a serializable slider with a numeric range, starting value and optional icons, and
 * forwards user value changes as input events.
 */
package de.briritra.elderio.lib.model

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
    val disabled: Boolean? = null,
    override val content: String,
    override val id: String,
    override val cssClass: String? = null,
    override val ariaLabel: String? = null,
    override val ariaRole: String? = null
): DisplayNodeInteractive() {
    fun valueChange(value: Double, isDragging: Boolean) {
        // The value is sent in its Kotlin string form, so 0.5 becomes "0.5", with the dragging
        // flag passed alongside.
        dispatchEvent(DisplayListInputEventType.SLIDER_VALUE_CHANGE, value.toString(), isDragging)
    }
}
