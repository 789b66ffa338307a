/*
 * Loads the livestream programme list from the live provider and maps it into a titled section,
 * with no caching or error handling of its own.
 */
package app.livestream

import javax.inject.Inject
import app.live.TitledLivestreamSection
import app.live3.LiveProvider
import app.widget.mapper.LiveStreamMapper
import io.reactivex.rxjava3.core.Single

class LivestreamFetcher @Inject constructor(
        private val remoteSource: LiveProvider,
        private val livestreamMapper: LiveStreamMapper
) {

    fun loadLivestreams(): Single<TitledLivestreamSection> {
        return remoteSource.getLivePrograms("720").map { livestreamMapper.mapChannelPage(it) }
    }
}
