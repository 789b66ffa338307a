/*
 * Wraps a child delta with the list and node ids it targets, and its companion decoder turns a
 * string into this update using the shared format instance from the model package.
 */
package de.briritra.elderio.lib.model.displayList

import de.briritra.elderio.lib.model.format
import kotlinx.serialization.Serializable

@Serializable
data class DisplayNodeChildDeltaUpdate(
    val listId: String,
    val nodeId: String,
    val delta: DisplayNodeChildDelta,
) {
    companion object {
        // Returns null for null input; decoding failures are rethrown as IllegalArgumentException.
        @JvmStatic
        fun decodeFromString(value: String?): DisplayNodeChildDeltaUpdate? {
            return try {
                if (value != null)
                    return format.decodeFromString(serializer(), value)
                else null
            } catch (e: Throwable) {
                // The original failure is kept as the cause, so callers see only one exception
                // type.
                throw IllegalArgumentException(e)
            }
        }
    }
}
