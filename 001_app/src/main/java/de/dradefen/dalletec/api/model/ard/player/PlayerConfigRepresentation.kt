/*
 * Immutable value wrapping one href string; data class equality and hashing use only it.
 */
package de.dradefen.dalletec.api.model.ard.player

data class PlayerConfigRepresentation(
    val href: String
)
