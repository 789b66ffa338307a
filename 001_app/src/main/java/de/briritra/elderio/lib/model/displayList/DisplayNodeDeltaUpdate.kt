package de.briritra.elderio.lib.model.displayList

import kotlinx.serialization.Serializable
import de.briritra.elderio.lib.model.format

/**
 * Description of a delta update
 */
@Serializable
data class DisplayNodeDeltaUpdate(
    /**
     * The ID of the list to operate on
     */
    val listId: String,
    /**
     * Represents the delta update
     */
    val delta: DisplayNodeDeltaUpdating
) {
    companion object {
        /**
         * Tries to parse a string into a [DisplayNodeDeltaUpdate]
         */
        @JvmStatic
        fun decodeFromString(value: String?): DisplayNodeDeltaUpdate? {
            // A null input returns null; only a non-null string that fails to decode throws.
            return if(value != null) {
                try {
                    format.decodeFromString<DisplayNodeDeltaUpdate>(value)
                } catch (e: Throwable) {
                    // Any Throwable from decoding is rethrown as IllegalArgumentException, keeping
                    // the original as its cause.
                    throw IllegalArgumentException(e)
                }
            } else {
                null
            }
        }

    }
}
