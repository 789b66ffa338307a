/*
 * Bundles a series with its seasons, related videos and optional episode and trailer into one
 * details object.
 */
package app.series

import app.model.content.TeaserTrackingBase

data class SeriesDetailsModel(val series: SeriesModel,
                              val seasons: List<SeriesSeasonModel>,
                              val relatedContent: SeriesRelatedContentModel,
                              private val isChildContent: Boolean?,
                              private val isFamilyFriendly: Boolean?,
                              val episode: SeriesItemModel?,
                              val trailer: SeriesItemModel?) : TeaserTrackingBase() {

    /**
     * The label comes from the nested series, so details objects for the same series share one
     * label.
     */
    override fun getTrackingLabel(): String = series.id
}
