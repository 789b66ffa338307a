/*
 * Pairs a text string with a type string, both required and read-only.
 */
package de.dradefen.dalletec.api.model.daserste.common

data class Copytext(
    val type: String,
    val text: String
)
