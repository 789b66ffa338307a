package de.briritra.elderio.lib.model

import kotlinx.serialization.Serializable

@Serializable
public data class DisplayNodeUpdate(val listId: String, val update: DisplayNodeInteractive) {
    public companion object {
        /**
         * Decodes a JSON string; returns null for null input and wraps any decoding error
         * in an [IllegalArgumentException].
         */
        @JvmStatic
        public fun decodeFromString(value: String?): DisplayNodeUpdate? = value?.let {
            try {
                format.decodeFromString(serializer(), it)
            } catch (e: Throwable) {
                // Catching Throwable means even non-decoding errors reach callers as
                // IllegalArgumentException, with the original kept as cause.
                throw IllegalArgumentException(e)
            }
        }
    }
}
