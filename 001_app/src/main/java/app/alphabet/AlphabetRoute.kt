/*
 * Serializable route for the alphabet screen. channelId defaults to "ard", and letter is optional.
 */
package app.alphabet

import app.destinations.Flag
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.dradefen.dalletec.ui.alphabet.AlphabetRoute")
data class AlphabetRoute(val channelId: String = "ard", val letter: String? = null) : Flag
