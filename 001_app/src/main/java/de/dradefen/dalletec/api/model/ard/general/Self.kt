/*
 * Immutable holder of a title, href and type, all required non-null strings.
 */
package de.dradefen.dalletec.api.model.ard.general

data class Self(
    val title: String,
    val href: String,
    val type: String
)
