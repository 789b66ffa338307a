package de.briritra.elderio.lib

import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/** An event for the player script: its type name and its JSON-encoded body. */
@Serializable
abstract class EncodedEvent(@Transient val eventName: String? = null) {
    abstract fun encode(): String
}
