/*
 * Defines a serializable display node named "updatingVContainer" for polymorphic serialization,
 * holding children plus optional styling and accessibility fields.
 */
package de.briritra.elderio.lib.model.displayList

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("updatingVContainer")
data class DisplayNodeUpdatingVContainer(
    val centered: Boolean = false,
    override val id: String,
    override val children: List<DisplayNodeBase>,
    override val content: String,
    override val cssClass: String? = null,
    override val ariaLabel: String? = null,
    override val ariaRole: String? = null,
) : DisplayNodeDeltaUpdating() {
    /**
     * The data-class copy keeps every other property, so the returned node differs only in its
     * children list.
     */
    override fun copyWithChildren(children: List<DisplayNodeBase>): DisplayNodeUpdatingVContainer {
        return this.copy(children = children)
    }
}
