/*
 * Serializable delta holding a string child ordering plus the newly added interactive nodes.
 */
package de.briritra.elderio.lib.model.displayList

import kotlinx.serialization.Serializable

@Serializable
data class DisplayNodeChildDelta(
    val childOrder: Array<String>,
    val addedChildren: Array<DisplayNodeInteractive>,
)
