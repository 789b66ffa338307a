/*
 * Loads the live streams, or refreshes them when Params.refresh is set, and maps each stream to a
 * LiveChannel with its images wrapped in an ImageMap.
 */
package de.dradefen.dalletec.domain.usecase.live

import de.dradefen.dalletec.data.source.channel.ChannelRepository
import de.dradefen.dalletec.domain.uimodels.common.ImageMap
import de.dradefen.dalletec.domain.uimodels.live.LiveChannel
import de.dradefen.dalletec.domain.uimodels.live.LiveChannelList

import io.reactivex.Single

import javax.inject.Inject

class GetLiveChannelsUseCase @Inject constructor(
    val repository: ChannelRepository
) {

    data class Params(val refresh: Boolean = false)

    operator fun invoke(params: Params): Single<LiveChannelList> {
        /**
         * The same map step is applied to whichever source is chosen, so both calls must emit the
         * same stream collection type.
         */
        return (if (params.refresh) repository.refreshLiveStreams() else repository.loadLiveStreams())
            .map {
                val channels = mutableListOf<LiveChannel>()
                for (stream in it) {
                    channels.add(
                        LiveChannel(
                            id = stream.id,
                            name = stream.name,
                            longName = stream.longName,
                            images = ImageMap.fromMap(stream.images)
                        )
                    )
                }
                // The list title is fixed, and the channels keep the repository's order. An empty
                // source gives an empty list.
                LiveChannelList("Livestreams", channels)
            }
    }
}
