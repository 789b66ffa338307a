/*
 * Loads a channel's shows, or one paged section when a widget id is given, and wraps each emitted
 * result in an AZ Page with the entity's tracking maps.
 */
package app.paging

import app.ard.model.Page
import app.data.series.ShowRepository
import app.nav.PageDataEntity
import io.reactivex.rxjava3.core.Observable
import javax.inject.Inject

class ChannelPageUseCase @Inject constructor(private val repository: ShowRepository) {

    fun execute(params: Params): Observable<Page> {
        // A non-null widgetId selects the paged section; pageNumber and pageSize are used only on
        // that path.
        return if (params.widgetId == null) {
            fetchChannelPage(params)
        } else {
            fetchWidgetPage(params)
        }.map { result ->
            Page(
                Page.PageType.AZ,
                result.rawData,
                "",
                "",
                null,
                tracking = result.pageEntity.tracking,
                trackingPiano = result.pageEntity.trackingPiano
            )
        }
    }

    private fun fetchWidgetPage(params: Params) =
        repository.fetchSection(
            params.channel,
            params.widgetId!!,
            params.pageNumber,
            params.pageSize
        ).map {
            // The section's single raw item is wrapped in a list so both branches emit the same
            // PageDataEntity shape.
            PageDataEntity(
                listOf(it.rawData),
                it.pageEntity
            )
        }

    private fun fetchChannelPage(params: Params) =
        if (params.refresh)
            /**
             * With refresh set, the refresh result is turned into an Observable.
             */
            repository.refreshChannel(params.channel).toObservable()
        else
            repository.observeChannelShows(params.channel)

    data class Params(
        val channel: String,
        val refresh: Boolean = false,
        val widgetId: String? = null,
        val pageNumber: Int = 0,
        val pageSize: Int = 0
    )
}
