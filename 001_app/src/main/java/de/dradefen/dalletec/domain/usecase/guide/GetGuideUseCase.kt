/*
 * Turns the guide data for one date into a page keyed by channel id, where each value is a
 * GuideModel holding that date and the channel's broadcasts as GuideItems. The Params flags choose
 * the source: a refresh, a stream of stored guide changes, or a single load. Every emission is
 * mapped the same way, so an observed source produces a new page each time the guides change.
 */
package de.dradefen.dalletec.domain.usecase.guide

import de.dradefen.dalletec.data.database.guide.GuideEntity
import de.dradefen.dalletec.data.database.guide.GuideEntryEntity
import de.dradefen.dalletec.data.source.guide.GuideRepository
import de.dradefen.dalletec.domain.uimodels.common.ImageMap
import de.dradefen.dalletec.domain.uimodels.common.Page
import de.dradefen.dalletec.domain.uimodels.guide.GuideItem
import de.dradefen.dalletec.domain.uimodels.guide.GuideModel

import io.reactivex.Observable

import javax.inject.Inject

class GetGuideUseCase @Inject constructor(private val guideRepository: GuideRepository) {

    data class Params(
        val channel: String,
        val date: Long,
        val refresh: Boolean = false,
        val observeChanges: Boolean = true
    )

    operator fun invoke(params: Params): Observable<Page<Map<String, GuideModel>>> {
        /**
         * Refresh takes priority over observeChanges. When both flags are false, the guides are
         * loaded once.
         */
        val source = when {
            params.refresh -> guideRepository.refreshGuides(params.date).toObservable()
            params.observeChanges -> guideRepository.observeGuides(params.date).toObservable()
                .distinctUntilChanged()
            else -> guideRepository.loadGuides(params.date)
        }

        return source.map { guide ->
            val map = mutableMapOf<String, GuideModel>()
            for (entity: GuideEntity in guide.data) {
                val list = mutableListOf<GuideItem>()
                // A channel with no broadcasts gets no map entry, so callers must treat a missing
                // key as an empty channel.
                if (entity.broadcasts.isNotEmpty()) {
                    for (broadcast: GuideEntryEntity in entity.broadcasts) {
                        list.add(
                            GuideItem(
                                cmsId = broadcast.id,
                                title = broadcast.title,
                                series = broadcast.showName,
                                time = broadcast.broadcastTime,
                                images = ImageMap.fromMap(broadcast.images),
                                clips = broadcast.clips
                            )
                        )
                    }
                    // If a channelId appears more than once, the later entity overwrites the
                    // earlier entry.
                    map[entity.channelId] =
                        GuideModel(
                            params.date,
                            list
                        )
                }
            }
            Page(Page.PageType.EPG, map, guide.page.tracking)
        }
    }
}
