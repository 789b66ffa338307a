/*
 * Carries start entries with a result count and page number; each field has a default, so an empty
 * result is page 0 with count 0.
 */
package de.dradefen.dalletec.api.model.daserste.envelope

import de.dradefen.dalletec.api.model.daserste.common.StartEntry

data class StartResult(
    val result: List<StartEntry> = arrayListOf(),
    val resultCount: Int = 0,
    val pageNumber: Int = 0
)
