/*
 * A serializable graph key holding a channel id (default "ard") and an optional letter.
 */
package app.alphabet

import app.destinations.FlagHolder
import kotlinx.serialization.Serializable

@Serializable
data class AlphabetGraph(val channelId: String = "ard", val letter: String? = null) :
    FlagHolder
