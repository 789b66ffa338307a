/*
 * Base for interactive nodes identified by id: they send encoded events to displayListTop and are
 * focus-requested when its focusRequest matches their id.
 */
package de.briritra.elderio.lib.model.displayList

import de.briritra.elderio.lib.model.format
import kotlinx.serialization.Serializable

@Serializable
sealed class DisplayNodeInteractive : DisplayNodeBase() {
    internal fun dispatchEvent(type: DisplayListInputEventType, data: String? = null, isActive: Boolean? = null) {
        // Without a displayListTop, nothing is encoded and the event is dropped.
        displayListTop?.dispatchEvent(format.encodeToString(DisplayListInputEvent.serializer(), DisplayListInputEvent(id, type, data, isActive)))
    }

    /**
     * False whenever displayListTop is null, because null never equals the non-null id.
     */
    override val isFocusRequested: Boolean
        get() = displayListTop?.focusRequest == this.id

    abstract val id: String
}
