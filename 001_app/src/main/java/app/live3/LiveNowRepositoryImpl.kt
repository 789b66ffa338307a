package app.live3

import ard.api.LiveNowApi
import ard.api.PageApi
import app.api.widget.WidgetMapper
import app.live2.LiveChannelVideos
import app.live2.LiveVideoEntity
import app.network4.toSingle
import de.dradefen.dalletec.api.model.ard.widget.Widget
import na.B_2
import na.x_2

class LiveNowRepositoryImpl(
    private val liveService: LiveNowApi,
    private val pageService: PageApi,
    private val liveVideoResponseMapper: LiveVideoResponseMapper
) : LiveProvider {

    override fun getLiveProgramsAll(): x_2<List<Program>> {
        return pageService.getLivestreamsWidget()
            .toSingle()
            .n(WidgetToList::extractItems)
    }

    override fun getLivePrograms(imageSize: String): x_2<List<LiveChannelVideos>> {
        return liveService.getLiveNow()
            .toSingle()
            .n { liveVideoResponseMapper.mapResult(it, imageSize) }
            .p(EmptyOnError::toEmptySingle)
    }

    /**
     * Unlike getLivePrograms, errors here reach the caller.
     */
    override fun getLiveVideos(channelId: String, offset: Int, limit: Int, imageSize: String): x_2<List<LiveVideoEntity>> {
        return liveService.getChannel(channelId, offset, limit)
            .toSingle()
            .n { liveVideoResponseMapper.mapChannel(it, imageSize) }
    }

    private object WidgetToList {
        fun extractItems(response: Widget): List<Program> {
            return WidgetMapper.toPrograms(response)
        }
    }

    private object EmptyOnError {
        /**
         * The throwable is ignored. Every error type maps to the same empty result.
         */
        fun toEmptySingle(it: Throwable): B_2<List<LiveChannelVideos>> {
            return x_2.m(emptyList<LiveChannelVideos>())
        }
    }
}
