/*
 * Fetches one page of show entities by offset and limit and maps each to a SeriesModel with widget
 * and show-teaser piano tracking merged in.
 */
package app.paging

import app.data.series.ShowRepository
import app.series.SeriesModel
import app.tracking.TrackingParams
import app.widget.mapper.PageMapper
import de.dradefen.dalletec.tracking.events.VideoSpec
import io.reactivex.rxjava3.core.Single

class PagedShowsUseCase @javax.inject.Inject constructor(
    private val repository: ShowRepository,
    private val pianoTrackingUtils: TrackingParams
) {
    fun execute(params: Params): Single<List<SeriesModel>> {
        return repository.fetchShowsPage(
            params.offset,
            params.limit
        ).map { items ->
            val result = ArrayList<SeriesModel>()
            for (entity in items) {
                val series = PageMapper.toSeries(entity, entity.name)
                // Map plus lets later maps overwrite equal keys; a null trackingPiano stays null
                // through both steps.
                val pianoTrackingParams: Map<String, Any>? =
                    series.trackingPiano?.plus(
                        pianoTrackingUtils.widgetParams(
                            VideoSpec.VideoSpec06
                        )
                    )
                // showTeaserParams gets the unmerged map, since trackingPiano is reassigned only
                // after this call: {a} becomes {a} plus widget params plus the teaser params of
                // {a}.
                series.trackingPiano = pianoTrackingParams?.plus(
                    pianoTrackingUtils.showTeaserParams(
                        series.trackingPiano
                    )
                )
                result.add(series)
            }
            result
        }
    }

    data class Params(val offset: Int = 0, val limit: Int = 100)
}
