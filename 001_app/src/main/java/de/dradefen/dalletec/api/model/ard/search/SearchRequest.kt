/*
 * Carries search parameters; unset fields default to the "ard" channel, a limit of 25 and an
 * offset of 0.
 */
package de.dradefen.dalletec.api.model.ard.search

data class SearchRequest(
    val channel: String = "ard",
    val query: String = "",
    val limit: Int = 25,
    val offset: Int = 0,
)
