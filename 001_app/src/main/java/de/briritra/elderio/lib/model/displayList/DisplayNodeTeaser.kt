package de.briritra.elderio.lib.model.displayList

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The serial name "teaser" is the discriminator value that selects this class when a polymorphic
 * display node is decoded, so changing it stops existing payloads from decoding as teasers.
 */
@Serializable
@SerialName("teaser")
data class DisplayNodeTeaser(
    val image: String,
    val duration: String? = null,
    val byline: List<String>? = null,
    override val content: String,
    override val id: String,
    val timer: Int? = null,
    val availability: String? = null,
    override val cssClass: String? = null,
    override val ariaLabel: String? = null,
    override val ariaRole: String? = null,
) : DisplayNodeInteractive() {

    /**
     * Dispatches a click event for this teaser.
     */
    fun click() {
        dispatchEvent(DisplayListInputEventType.CLICK);
    }

    /**
     * Dispatches an impression event for this teaser.
     */
    fun impression() {
        dispatchEvent(DisplayListInputEventType.IMPRESSION);
    }

    /**
     * Dispatches a timer event for this teaser.
     */
    fun timerFired() {
        dispatchEvent(DisplayListInputEventType.TIMER);
    }
}
