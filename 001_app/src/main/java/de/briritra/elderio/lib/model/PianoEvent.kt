/*
 * Holds a serializable event: a type plus free-form option and property maps, each value handled
 * by an aliased custom serializer.
 */
package de.briritra.elderio.lib.model

import kotlinx.serialization.Serializable
import app.player.bridge.JsonElementSerializer as AnySerializer

@Serializable
data class PianoEvent(
    val type: String = "",
    val options: Map<String, @Serializable(with = AnySerializer::class) Any>? = null,
    val properties: Map<String, @Serializable(with = AnySerializer::class) Any> = emptyMap(),
)
