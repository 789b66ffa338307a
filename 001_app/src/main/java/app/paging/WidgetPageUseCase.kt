/*
 * Fetches one page of a widget's related content and keeps only the items that map to VideoModel.
 * Paging fields and the total count are copied unchanged from the response. If non-video teasers
 * are dropped, the totalVideos value can therefore be larger than the number of videos returned.
 */
package app.paging

import api.model.series.SeriesRelatedContentEntity
import app.data.series.ShowRemoteSource
import app.series.SeriesRelatedContentModel
import app.model.playlist.VideoModel
import app.widget.mapper.WidgetMappers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import javax.inject.Inject

class WidgetPageUseCase @Inject constructor(
    private val remoteSource: ShowRemoteSource
) {
    data class Params(
        val widgetId: String,
        val pageNumber: Int,
        val pageSize: Int
    )

    fun load(params: Params): Single<SeriesRelatedContentModel> =
        remoteSource.fetchWidget(
            widgetId = params.widgetId,
            pageNumber = params.pageNumber,
            pageSize = params.pageSize
        ).map(WidgetPageMapper)

    /**
     * Stateless, so a single object serves every load.
     */
    private object WidgetPageMapper : Function<SeriesRelatedContentEntity, SeriesRelatedContentModel> {
        override fun apply(response: SeriesRelatedContentEntity): SeriesRelatedContentModel {
            val videos = response.videos.mapNotNull { teaser ->
                val item = WidgetMappers.map(teaser, teaser.shortTitle)
                // Teasers that map to any type other than VideoModel are left out of the page.
                if (item is VideoModel) item else null
            }
            // The page number, page size and total come from the response, not from Params.
            return SeriesRelatedContentModel(
                widgetId = response.id,
                videos = videos,
                pageNumber = response.pageNumber,
                pageSize = response.pageSize,
                totalVideos = response.totalVideos
            )
        }
    }
}
