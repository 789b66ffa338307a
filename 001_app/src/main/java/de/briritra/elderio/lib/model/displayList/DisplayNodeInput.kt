/*
 * Sealed base for input nodes, adding an abstract disabled flag to interactive nodes.
 */
package de.briritra.elderio.lib.model.displayList

import kotlinx.serialization.Serializable

@Serializable
sealed class DisplayNodeInput :
    DisplayNodeInteractive() {
    abstract val disabled: Boolean
}
