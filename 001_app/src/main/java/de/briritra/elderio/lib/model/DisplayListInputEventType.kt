package de.briritra.elderio.lib.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Enum class representing the type of a display list input event
 */
@Serializable
enum class DisplayListInputEventType {

    /**
     * Click event type
     */
    @SerialName("BSNative.DisplayList.click")
    CLICK,

    /**
     * Serialization uses these SerialName strings rather than the constant names, so each string
     * must stay unchanged.
     */
    @SerialName("BSNative.DisplayList.impression")
    IMPRESSION,

    @SerialName("BSNative.DisplayList.timer")
    TIMER,

    @SerialName("BSNative.DisplayList.selectOption")
    SELECT_OPTION,

    @SerialName("BSNative.DisplayList.valueChanged")
    SLIDER_VALUE_CHANGE,
    ;
}
