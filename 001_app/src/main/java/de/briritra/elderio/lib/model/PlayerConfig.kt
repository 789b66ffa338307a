/*
 * Parses player settings from JSON text, with optional per-platform sections and required plugin
 * data, and reports bad input and legacy-format input through distinct exceptions.
 */
package de.briritra.elderio.lib.model

import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

@Serializable
data class PlayerConfig(
    val generic: GenericConfig? = null,
    val web: WebConfig? = null,
    val ios: EmbeddedConfig? = null,
    val android: EmbeddedConfig? = null,
    val pluginData: Map<String, @Contextual JsonObject>,
) {
    companion object {
        @JvmStatic
        fun decodeFromString(value: String?): PlayerConfig? {
            return try {
                if (value == null) {
                    return null
                }
                format.decodeFromString<PlayerConfig?>(value)
            } catch (ex: IllegalArgumentException) {
                // Configurations in the legacy format are recognised by their old keys.
                if (value?.let { it.contains("_autoplay") || it.contains("_baseUrl") } == true) {
                    // Exceptions thrown from this handler leave the method directly, because the
                    // later Throwable handler does not catch them.
                    throw LegacyFormatException()
                } else {
                    throw ex
                }
            } catch (t: Throwable) {
                // Convert any other exception to IllegalArgumentException.
                throw IllegalArgumentException(t)
            }
        }
    }
}
