/*
 * Builds a map from widget id to the on-demand videos among that widget's teasers, taken from the
 * channel highlights. Params.refresh picks between a forced refresh, converted to an Observable,
 * and the regular load. Each emission then becomes a new map.
 */
package de.dradefen.dalletec.domain.usecase.channel

import de.dradefen.dalletec.data.source.channel.ChannelRepository
import de.dradefen.dalletec.domain.mappers.TeaserMapper
import de.dradefen.dalletec.domain.uimodels.teasers.TeaserType
import de.dradefen.dalletec.domain.uimodels.video.VideoModel
import io.reactivex.Observable
import javax.inject.Inject

class GetChannelRecommendationsUseCase @Inject constructor(
    private val repository: ChannelRepository
) {

    data class Params(val refresh: Boolean = false)

    operator fun invoke(params: Params): Observable<Map<String, List<VideoModel>>> {
        val observable =
            if (params.refresh) {
                repository.refreshChannelHighlights().toObservable()
            } else {
                repository.loadChannelHighlights()
            }
        return observable.map { data -> data.data }
            .map { list ->
                mutableMapOf<String, List<VideoModel>>().apply {
                    // Teasers of any other type are dropped, so a widget without on-demand teasers
                    // keeps its id mapped to an empty list. A repeated widget id overwrites the
                    // earlier entry, so the last one wins.
                    list.forEach { widget ->
                        put(
                            widget.id,
                            widget.teasers
                                .filter { teaser -> teaser.type == TeaserType.TYPE_ONDEMAND }
                                .map { teaser ->
                                    TeaserMapper.toVideoModel(
                                        teaser
                                    )
                                })
                    }
                }
            }
    }
}
