package app.livestream

import app.data3.DescriptionException
import app.live.LivestreamCollection
import app.live.TitledLivestreamSection
import app.live3.ItemSource
import app.live3.LiveProvider
import app.widget.mapper.LiveStreamMapper
import na.x_2

class LivestreamRepository(
        private val localSource: ItemSource,
        private val remoteSource: LiveProvider,
        private val livestreamMapper: LiveStreamMapper
) {

    /**
     * A non-empty local list is used as is; an empty one falls back to the remote load.
     */
    private fun loadLocalOrRemote(): x_2<List<TitledLivestreamSection>> {
        return localSource.items.k({ it ->
            if (it.isEmpty()) {
                return@k loadRemoteAndCache()
            }
            return@k x_2.m(it)
        })
    }
    private fun loadRemoteAndCache(): x_2<List<TitledLivestreamSection>> {
        return remoteSource.liveProgramsAll.n({
            when {
                it.isEmpty() -> {
                    // An empty remote list becomes a DescriptionException rather than an empty
                    // result.
                    throw DescriptionException("Livestreams empty")
                }
                else -> it
            }
        }).h({
            when {
                // getItemsByIds is only called with a non-empty list.
                it.isNotEmpty() -> {
                    localSource.getItemsByIds(it).t()
                }
                else -> {}
            }
        })
    }

    /**
     * refresh bypasses the local items and always loads from remoteSource.
     */
    fun getLivestreams(params: Params): x_2<LivestreamCollection> {
        return when {
            params.refresh -> loadRemoteAndCache()
            else -> loadLocalOrRemote()
        }.n { return@n livestreamMapper.mapLivestreams(it) }
    }

    data class Params(
            val refresh: Boolean
    )
}
