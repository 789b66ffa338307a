/*
 * Builds list-ready sections from a SearchModel. Series become one expanded section badged with
 * their total, and videos become a header followed by a shelf. An empty side adds nothing. Every
 * teaser gets widgetIndex 0 for series or 1 for videos, plus its position as teaserIndex, and
 * getAllItems flattens everything in series-then-videos order.
 */
package de.dradefen.dalletec.domain.uimodels.search

import app.model.content.HeaderModel
import app.model.content.SectionListModel
import app.model.playlist.ContentShelf

// Container for the series and video sections of a search result
data class SearchResult(
    val series: List<SectionListModel>,
    val videos: List<Any>,
    val videoTotalElement: Int,
    val seriesTotalElement: Int,
    val query: String
) {
    companion object {
        fun fromSearchModel(
            searchModel: SearchModel,
            seriesTitle: String,
            videosTitle: String,
            query: String,
        ): SearchResult {
            val seriesList = mutableListOf<SectionListModel>()
            if (searchModel.seriesWrapper.series.isNotEmpty()) {
                // mapIndexed sets these fields on the wrapper's own teaser objects and returns
                // them, so the SearchModel sees the change too. For example, three series get
                // teaserIndex 0, 1 and 2.
                val seriesItems = searchModel.seriesWrapper.series.mapIndexed { index, item -> item.widgetIndex = 0; item.teaserIndex = index; item }
                seriesList.add(SectionListModel(
                    seriesTitle,
                    seriesItems,
                    expanded = true,
                    badgeCount = searchModel.seriesWrapper.totalElements
                ))
            }

            val videosList = mutableListOf<Any>()
            if (searchModel.videosWrapper.videos.isNotEmpty()) {
                // The header shows totalElements, not the size of the videos list.
                videosList.add(HeaderModel(videosTitle, searchModel.videosWrapper.totalElements))
                videosList += ContentShelf(
                    videosTitle,
                    searchModel.videosWrapper.videos.mapIndexed { index, item -> item.widgetIndex = 1; item.teaserIndex = index; item },
                )
            }
            return SearchResult(seriesList, videosList, searchModel.videosWrapper.totalElements, searchModel.seriesWrapper.totalElements, query)
        }
    }

    fun getAllItems(): List<Any> {
        // Builds a fresh list on each call, so callers can change it without touching series or
        // videos.
        return mutableListOf<Any>().apply {
            addAll(series)
            addAll(videos)
        }
    }
}
