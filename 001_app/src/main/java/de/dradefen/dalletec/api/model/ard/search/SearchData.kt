/*
 * Wraps the search page result so SearchResult reaches the teaser lists through searchPage.
 */
package de.dradefen.dalletec.api.model.ard.search

data class SearchData(val searchPage: SearchTeaserResult)
