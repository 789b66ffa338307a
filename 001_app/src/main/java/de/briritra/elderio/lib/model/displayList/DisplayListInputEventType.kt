/*
 * Lists the kinds of display-list input events, each serialized under its SerialName string rather
 * than the constant name.
 */
package de.briritra.elderio.lib.model.displayList

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class DisplayListInputEventType {
    @SerialName("BSNative.DisplayList.click")
    CLICK,

    @SerialName("BSNative.DisplayList.impression")
    IMPRESSION,

    @SerialName("BSNative.DisplayList.timer")
    TIMER,


    @SerialName("BSNative.DisplayList.selectOption")
    SELECT_OPTION,

    /**
     * Serialized as valueChanged, although the constant name mentions a slider.
     */
    @SerialName("BSNative.DisplayList.valueChanged")
    SLIDER_VALUE_CHANGE,
}
