/*
 * Serializable color scheme choice whose values appear as lowercase "dark" or "light" when
 * serialized.
 */
package de.briritra.elderio.lib.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class ColorScheme {
    @SerialName("dark")
    DARK,

    @SerialName("light")
    LIGHT,
}
