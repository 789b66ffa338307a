/*
 * Carries one interactive node update for the display list named by listId, decoded from JSON
 * through the format that getFormat returns.
 */
package de.briritra.elderio.lib.model.displayList

import de.briritra.elderio.lib.model.getFormat
import kotlinx.serialization.Serializable

@Serializable
data class DisplayNodeUpdate(val listId: String, val update: DisplayNodeInteractive) {
    companion object {
        @JvmStatic
        fun decodeFromString(value: String?): DisplayNodeUpdate? =
            value?.let { jsonString ->
                try {
                    getFormat().run {
                        decodeFromString<DisplayNodeUpdate>(jsonString)
                    }
                } catch (e: Throwable) {
                    // A null input yields null, and any decode failure is rethrown as an
                    // IllegalArgumentException that wraps the cause.
                    throw IllegalArgumentException(e)
                }
            }
    }
}
