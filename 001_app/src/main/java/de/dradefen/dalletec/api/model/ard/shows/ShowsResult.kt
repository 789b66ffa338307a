/*
 * Outer wrapper whose data field leads to the shows page.
 */
package de.dradefen.dalletec.api.model.ard.shows

data class ShowsResult(
    val data: ShowsResultData
)
