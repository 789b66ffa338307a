/*
 * Produces the highlights page for one channel as a stream of Page objects. Params.refresh picks
 * between refreshHighlights, whose result is converted to an Observable, and loadHighlights. Each
 * emitted page data is mapped by WidgetMapper into list models, with the stage and genericLists
 * flags passed through. The page's tracking data is kept on the resulting Page.
 */
package de.dradefen.dalletec.domain.usecase.channel

import de.dradefen.dalletec.data.source.channel.ChannelRepository
import de.dradefen.dalletec.domain.mappers.WidgetMapper
import de.dradefen.dalletec.domain.uimodels.common.Page
import de.dradefen.dalletec.domain.uimodels.lists.DelegateModel
import io.reactivex.Observable
import javax.inject.Inject

class GetChannelHighlightsUseCase @Inject constructor(
    private val repository: ChannelRepository
) {
    data class Params(
        val channelId: String,
        val genericLists: Boolean = false,
        val stage: Boolean = true,
        val refresh: Boolean = false
    )

    operator fun invoke(params: Params): Observable<Page<List<DelegateModel>>> {
        with(params) {

            val observable =
                if (refresh) {
                    repository.refreshHighlights(channelId).toObservable()
                } else repository.loadHighlights(channelId)

            return observable
                .map { pageData ->
                    Page(
                        Page.PageType.HIGHLIGHTS,
                        WidgetMapper.toHighlightList(
                            pageData.data,
                            stage,
                            genericLists
                        ),
                        pageData.page.tracking
                    )
                }
        }
    }
}
