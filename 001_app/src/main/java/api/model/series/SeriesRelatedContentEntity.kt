/*
 * Holds one page of related teasers with its page number, page size and overall total.
 */
package api.model.series

import app.teaser3.TeaserEntity

data class SeriesRelatedContentEntity(
    val id: String,
    val pageNumber: Int,
    val pageSize: Int,
    val totalVideos: Int,
    val videos: List<TeaserEntity>
)
