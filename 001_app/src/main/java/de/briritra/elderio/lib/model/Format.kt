package de.briritra.elderio.lib.model

import kotlinx.serialization.json.Json

/** The JSON format of the player's messages and configs; keys a model does not know are skipped. */
val format: Json = Json {
    ignoreUnknownKeys = true
}

@JvmName("jsonFormat")
fun getFormat(): Json = format
