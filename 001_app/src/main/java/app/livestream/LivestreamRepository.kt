/*
 * Provides livestream channel groups. Cached entities are read from the local source, and the
 * remote provider is used when the cache is empty or a refresh is requested. Remote results are
 * saved locally before being mapped. An empty remote result fails the Single with
 * DescriptionException, so an empty list is never cached.
 */
package app.livestream

import javax.inject.Inject
import app.data3.DescriptionException
import app.database.livestream.LivestreamEntity
import app.live.ChannelGroup
import app.live3.ItemSource
import app.live3.LiveProvider
import app.widget.mapper.LiveStreamMapper
import io.reactivex.rxjava3.core.Single

class LivestreamRepository @Inject constructor(
        private val localSource: ItemSource<LivestreamEntity>,
        private val remoteSource: LiveProvider,
        private val livestreamMapper: LiveStreamMapper
) {

    private fun loadLocalOrRemote(): Single<List<LivestreamEntity>> {
        // Only an empty cache triggers a remote load. An error from the cache read propagates and
        // is not recovered.
        return localSource.items.flatMap({ it ->
            if (it.isEmpty()) {
                return@flatMap loadRemoteAndCache()
            }
            return@flatMap Single.just(it)
        })
    }
    private fun loadRemoteAndCache(): Single<List<LivestreamEntity>> {
        return remoteSource.liveProgramsAll.map({
            when {
                it.isEmpty() -> {
                    throw DescriptionException("Livestreams empty")
                }
                else -> it
            }
        }).doOnSuccess({
            when {
                // saveItems is only called with a non-empty list.
                it.isNotEmpty() -> {
                    // blockingGet waits for the save inside the success callback, so the caller
                    // receives the list only after it is stored. A save error turns into an error
                    // of the Single.
                    localSource.saveItems(it).blockingGet()
                }
                else -> {}
            }
        })
    }

    fun getLivestreams(params: Params): Single<ChannelGroup> {
        return when {
            // A refresh skips the cache read entirely but still saves the fetched list.
            params.refresh -> loadRemoteAndCache()
            else -> loadLocalOrRemote()
        }.map { return@map livestreamMapper.mapLivestreams(it) }
    }

    data class Params(
            val refresh: Boolean
    )
}
