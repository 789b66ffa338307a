/*
 * Pairs an image variant type string with its URL.
 */
package de.dradefen.dalletec.api.model.daserste.common

data class Variante(
    var type: String,
    var url: String
)
