package de.dradefen.dalletec.api.model.daserste.broadcast

/**
 * One stream URL of an asset; the player takes the last preferred one.
 */
data class Url(val url: String, val preferred: Boolean)
