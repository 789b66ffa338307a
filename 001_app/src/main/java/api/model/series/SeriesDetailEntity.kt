/*
 * Bundles one series with its seasons, related content, and an optional episode and trailer item.
 */
package api.model.series

import app.series2.SeriesEntity

data class SeriesDetailEntity(
    val series: SeriesEntity,
    val seriesHomepageUrl: String?,
    val seasons: List<SeriesSeasonEntity>,
    val relatedContent: SeriesRelatedContentEntity,
    val isChildContent: Boolean? = false,
    val isFamilyFriendly: Boolean? = false,
    val targetLink: String? = null,
    val episode: SeriesItemEntity? = null,
    val trailer: SeriesItemEntity? = null
)
