/*
 * Fetches live content from two remote services and maps each response into app lists. The
 * livestream widget becomes LivestreamEntity items. Live-now results and single-channel pages are
 * mapped into LiveChannelVideos or LiveVideoEntity lists by LiveVideoResponseMapper. Every call
 * first turns the service result into a Single with toSingle and then maps it.
 */
package app.live3

import ard.api.LiveNowApi
import ard.api.PageApi
import app.api.widget.WidgetMapper
import app.live2.LiveChannelVideos
import app.live2.LiveVideoEntity
import app.network4.toSingle
import app.database.livestream.LivestreamEntity
import de.dradefen.dalletec.api.model.ard.widget.Widget
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleSource

class LiveNowRepositoryImpl(
    private val liveService: LiveNowApi,
    private val pageService: PageApi,
    private val liveVideoResponseMapper: LiveVideoResponseMapper
) : LiveProvider {

    override fun getLiveProgramsAll(): Single<List<LivestreamEntity>> {
        return pageService.getLivestreamsWidget()
            .toSingle()
            .map(WidgetToList::extractItems)
    }

    /**
     * Any error from the fetch or the mapping resolves to an empty list, so subscribers see no
     * channels rather than an error.
     */
    override fun getLivePrograms(imageSize: String): Single<List<LiveChannelVideos>> {
        return liveService.getLiveNow()
            .toSingle()
            .map { liveVideoResponseMapper.mapResult(it, imageSize) }
            .onErrorResumeNext(EmptyOnError::toEmptySingle)
    }

    /**
     * Unlike getLivePrograms, errors reach the subscriber unchanged. offset and limit are
     * forwarded to the service as given.
     */
    override fun getLiveVideos(channelId: String, offset: Int, limit: Int, imageSize: String): Single<List<LiveVideoEntity>> {
        return liveService.getChannel(channelId, offset, limit)
            .toSingle()
            .map { liveVideoResponseMapper.mapChannel(it, imageSize) }
    }

    private object WidgetToList {
        fun extractItems(response: Widget): List<LivestreamEntity> {
            return WidgetMapper.liveTeaserItems(response)
        }
    }

    private object EmptyOnError {
        /**
         * The Throwable is ignored, and every error maps to the same empty list.
         */
        fun toEmptySingle(it: Throwable): SingleSource<List<LiveChannelVideos>> {
            return Single.just(emptyList<LiveChannelVideos>())
        }
    }
}
