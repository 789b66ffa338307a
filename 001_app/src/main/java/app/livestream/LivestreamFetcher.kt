package app.livestream

import app.live.TitledLivestreamSection
import app.live3.LiveProvider
import app.widget.mapper.LiveStreamMapper
import na.x_2

class LivestreamFetcher(
        private val remoteSource: LiveProvider,
        private val livestreamMapper: LiveStreamMapper
) {

    /**
     * Each remote channel page is turned into one TitledLivestreamSection by mapChannelPage.
     */
    fun loadLivestreams(): x_2<TitledLivestreamSection> {
        return remoteSource.getLiveProgramsWithDefaults().n { livestreamMapper.mapChannelPage(it) }
    }
}
