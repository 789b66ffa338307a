package de.briritra.elderio.lib.model

/** Thrown when a config or media collection is in the player's old JSON format. */
class LegacyFormatException : Exception("legacy format")
