/*
 * Pairs an optional cdn string with a stream value of any type.
 */
package de.dradefen.dalletec.api.model.ard.player

data class Stream(
    val _cdn: String?,
    val _stream: Any
)
