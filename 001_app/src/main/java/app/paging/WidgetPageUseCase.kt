package app.paging

import api.model.series.SeriesRelatedContentEntity
import app.data.series.SeriesRemoteSource
import app.series.SeriesRelatedContentModel
import app.model.playlist.VideoModel
import app.widget.mapper.WidgetMappers
import na.x_2
import qa.g

class WidgetPageUseCase(
    private val remoteSource: SeriesRemoteSource
) {
    data class Params(
        val widgetId: String,
        val pageNumber: Int,
        val pageSize: Int
    )

    fun load(params: Params): x_2<SeriesRelatedContentModel> =
        remoteSource.fetchWidgetPage(
            widgetId = params.widgetId,
            pageNumber = params.pageNumber,
            pageSize = params.pageSize
        ).map(WidgetPageMapper)

    /**
     * Stateless, so one instance serves every load.
     */
    private object WidgetPageMapper : g<SeriesRelatedContentEntity, SeriesRelatedContentModel> {
        override fun apply(response: SeriesRelatedContentEntity): SeriesRelatedContentModel {
            // Teasers whose mapped item is not a VideoModel are dropped, so videos may hold fewer
            // entries than the response; page number, page size and total are passed through from
            // the response unchanged.
            val videos = response.videos.mapNotNull { teaser ->
                val item = WidgetMappers.map(teaser, teaser.shortTitle)
                if (item is VideoModel) item else null
            }
            return SeriesRelatedContentModel(
                id = response.id,
                videos = videos,
                pageNumber = response.pageNumber,
                pageSize = response.pageSize,
                totalVideos = response.totalVideos
            )
        }
    }
}
