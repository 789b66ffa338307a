/*
 * Outermost search result, holding SearchData, whose searchPage carries the teaser lists.
 */
package de.dradefen.dalletec.api.model.ard.search

data class SearchResult(val data: SearchData)
