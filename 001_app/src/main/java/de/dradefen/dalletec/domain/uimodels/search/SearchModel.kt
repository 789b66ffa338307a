/*
 * Pairs series and video results, and its counts give the loaded list sizes, not totalElements.
 */
package de.dradefen.dalletec.domain.uimodels.search

data class SearchModel(
    val seriesWrapper: SeriesModelWrapper,
    val videosWrapper: VodModelWrapper,
) {
    fun getSeriesCount() = seriesWrapper.series.size
    fun getVideosCount() = videosWrapper.videos.size
}
