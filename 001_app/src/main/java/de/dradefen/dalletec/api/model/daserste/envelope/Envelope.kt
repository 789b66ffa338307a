/*
 * Generic wrapper whose single response field carries a payload of any type T.
 */
package de.dradefen.dalletec.api.model.daserste.envelope

data class Envelope<T>(
    val response: T
)
