/*
 * Sealed, serializable base for interactive input nodes, each of which must expose a disabled
 * flag.
 */
package de.briritra.elderio.lib.model

import kotlinx.serialization.Serializable

@Serializable
sealed class DisplayNodeInput : DisplayNodeInteractive() {
    abstract val disabled: Boolean
}
