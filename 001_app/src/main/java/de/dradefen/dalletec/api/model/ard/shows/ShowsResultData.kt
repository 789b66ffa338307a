/*
 * Middle nesting level holding the ShowPage under showsPage.
 */
package de.dradefen.dalletec.api.model.ard.shows

data class ShowsResultData(
    val showsPage: ShowPage
)
