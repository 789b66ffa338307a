/*
 * Immutable value wrapping one href string, so equality compares that string alone.
 */
package de.dradefen.dalletec.api.model.ard.player

data class MediaCollection(
    val href: String
)
