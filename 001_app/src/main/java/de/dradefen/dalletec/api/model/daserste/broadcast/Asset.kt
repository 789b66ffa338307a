/*
 * Immutable record of an asset's id, type, track version and its Url list.
 */
package de.dradefen.dalletec.api.model.daserste.broadcast

data class Asset(
    val id: String,
    val type: String,
    val trackVersion: String,
    val urls: List<Url>)
