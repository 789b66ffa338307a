/*
 * Immutable value pairing an Int _plugin with a list of Stream entries; equality compares both.
 */
package de.dradefen.dalletec.api.model.ard.player

data class MediaArray(
    val _plugin: Int,
    val _mediaStreamArray: List<Stream>
)
