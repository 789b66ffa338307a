/*
 * A serializable select node: values, enabled and selectedIndex describe the options and the
 * current choice.
 */
package de.briritra.elderio.lib.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("select")
data class DisplayNodeSelect(
    val values: List<String>,
    val enabled: List<Boolean>,
    val selectedIndex: Int,
    override val content: String,
    override val id: String,
    override val cssClass: String? = null,
    override val ariaLabel: String? = null,
    override val ariaRole: String? = null
) : DisplayNodeInteractive() {

    /**
     * Reports a choice through the inherited dispatchEvent as a SELECT_OPTION event whose payload
     * is the index in decimal text, so index 2 is sent as "2".
     */
    fun optionSelected(index: Int) {
        dispatchEvent(DisplayListInputEventType.SELECT_OPTION, index.toString())
    }
}
