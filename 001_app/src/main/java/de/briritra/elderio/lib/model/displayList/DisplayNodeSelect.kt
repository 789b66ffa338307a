/*
 * Models a selectable option list in a display list and reports a user's choice as a SELECT_OPTION
 * input event carrying the option index.
 */
package de.briritra.elderio.lib.model.displayList

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("select")
data class DisplayNodeSelect(
    val values: List<String>,
    val enabled: List<Boolean>,
    val showDisabledOptions: Boolean,
    val selectedIndex: Int,
    override val content: String,
    override val id: String,
    override val cssClass: String? = null,
    override val ariaLabel: String? = null,
    override val ariaRole: String? = null
) : DisplayNodeInteractive() {
    /**
     * The index is sent as a decimal string, so choosing the third option dispatches "2".
     */
    fun optionSelected(index: Int) {
        dispatchEvent(DisplayListInputEventType.SELECT_OPTION, index.toString())
    }
}
