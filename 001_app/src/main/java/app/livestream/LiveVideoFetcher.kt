/*
 * Builds the page for a live stream by combining the programme schedule from the live provider
 * with the video's page data from the repository. fetchLiveVideos zips both sources, and
 * createLivePage then picks the entry airing now, lists the upcoming entries and derives regional
 * channel variants from the video's related teasers. The allowedChannels set is used both for the
 * channel-id fallback and for the regional-variant filter. createLivePage reads the current time
 * once, so the airing entry and the upcoming list are judged against the same instant.
 */
package app.livestream

import javax.inject.Inject
import app.ard.model.ImageMap
import de.dradefen.dalletec.api.model.ard.constants.ImageType
import app.ard.model.Page
import app.history.VideoEntity
import app.live.LiveChannel
import app.live.LiveDetailModel
import app.live.LiveVideoModel
import app.live2.LiveVideoEntity
import app.live3.LiveProvider
import app.model.playlist.ContentItem
import app.nav.PageDataEntity
import app.teaser3.TeaserEntity
import app.video.data.VideoRepository
import app.widget.mapper.VideoMapper
import app.widget.mapper.VideoMappers
import io.reactivex.rxjava3.core.Single

class LiveVideoFetcher @Inject constructor(
        private val repository: VideoRepository,
        private val liveRemoteSource: LiveProvider,
        private val videoMapper: VideoMapper
) {
    data class Params(
            val streamId: String,
            val channelId: String,
            val fetchLiveVideos: Boolean
    )

    companion object {
        /**
         * Lower-case channel ids treated as regional. Any other id falls back to "ard" when the
         * video is fetched, and related teasers outside this set are dropped.
         */
        private val allowedChannels = setOf("br", "rbb", "swr", "ndr", "mdr", "wdr")
    }

    fun fetchLiveVideos(params: Params): Single<Page> {
        val videosSingle = if (params.fetchLiveVideos) {
            // Schedule errors become an empty list, so the page still builds from the video data
            // alone. With fetchLiveVideos false, no schedule request is made.
            liveRemoteSource.getLiveVideos(params.streamId, 4, 3, "720").onErrorReturnItem(emptyList())
        } else {
            Single.just(emptyList<LiveVideoEntity>())
        }

        // For example, "wdr" is kept, while "zdf" or an unknown id becomes "ard".
        val finalChannelId = if (params.channelId in allowedChannels) params.channelId else "ard"
        val videoSource = repository.getVideoWithFallback(params.streamId, true, finalChannelId)

        // Single.zip emits only when both sources succeed, so an error from the video source fails
        // the whole page.
        return Single.zip(videosSingle, videoSource) { videos, pagedata ->
            val videoPage = createLivePage(videos, pagedata)
            // rawData is expected to be a VideoEntity. Any other type throws ClassCastException
            // inside zip, and that surfaces as an error of the returned Single.
            val videoModel = (pagedata.rawData as VideoEntity)
            val title = pagedata.pageEntity.title

            return@zip Page(Page.PageType.LIVE, videoPage, title, "", null, pagedata.pageEntity.tracking, pagedata.pageEntity.trackingPiano, videoModel.isChildContent, videoModel.isFamilyFriendly)
        }
    }

    private fun createLivePage(videos: List<LiveVideoEntity>, pageData: PageDataEntity<*>): LiveDetailModel {
        val currentTimeMillis = System.currentTimeMillis()
        val currentVideo = videos.findActiveEntry(currentTimeMillis)
        val channelVideos = pageData.filterChannelVideos()
        val videoEntity = pageData.rawData as VideoEntity
        val videoModel = VideoMappers.toVideo(videoEntity)
        // The airing entry's title, description and image override the video's own only while an
        // entry is airing. Otherwise the VideoEntity values are used.
        val title = currentVideo?.title ?: videoEntity.title

        return LiveDetailModel(
                videoModel.copy(
                        title = title,
                        description = currentVideo?.description ?: videoEntity.synopsis,
                        isLive = true,
                        imageUrl = currentVideo?.imageUrl ?: videoEntity.imageUrl,
                        regionalVariants = channelVideos.toDownloadItems()
                ),
                channelVideos,
                currentVideo,
                nextVideos = videos.mapUpcoming(currentTimeMillis),
                isChildContent = videoEntity.isChildContent,
                isFamilyFriendly = videoEntity.isFamilyFriendly
        )
    }

    private fun List<LiveVideoEntity>.findActiveEntry(currentTimeMillis: Long): LiveVideoModel? {
        val liveVideoEntity = find {
            val startTimeInMillis = it.startTimeInMillis
            val endTimeInMillis = it.endTimeInMillis
            // Start is inclusive and end is exclusive. With start 1000 and end 2000, time 2000 no
            // longer matches, so back-to-back entries never both count as active. If several
            // entries overlap, the first match in list order wins.
            currentTimeMillis < endTimeInMillis && startTimeInMillis <= currentTimeMillis
        }
        return if (liveVideoEntity != null) {
            videoMapper.toLiveVideo(liveVideoEntity)
        } else {
            null
        }
    }

    private enum class TitleLength {
        SHORT, MEDIUM, LONG
    }

    /**
     * The chosen title has every "Livestream " substring removed, so "Livestream BR" becomes "BR".
     */
    private fun TeaserEntity.formatTitle(length: TitleLength) = when (length) {
        TitleLength.SHORT -> shortTitle
        TitleLength.MEDIUM -> mediumTitle
        else -> longTitle
    }.replace("Livestream ", "")

    private fun List<LiveVideoEntity>.mapUpcoming(currentTimeMillis: Long) = filter {
        val startTimeInMillis = it.startTimeInMillis
        // The comparison is strictly after now, so the entry currently airing and any already
        // ended are both left out.
        startTimeInMillis > currentTimeMillis
    }.map { videoMapper.toLiveStream(it) }

    private fun PageDataEntity<*>.filterChannelVideos() = let {
        val videoEntity = it.rawData as VideoEntity

        // A teaser is kept only if its channel equals the video's own channelId and that channel
        // is in allowedChannels. A video on a non-regional channel therefore gets no variants.
        val items = videoEntity.relatedItems.filterIsInstance<TeaserEntity>().filter { relatedItem ->
            val owncChannel = relatedItem.channel == videoEntity.channelId
            owncChannel && relatedItem.channel in allowedChannels
        }.map {
            LiveChannel(
                    it.id,
                    it.channel,
                    shortTitle = it.formatTitle(TitleLength.SHORT),
                    mediumTitle = it.formatTitle(TitleLength.MEDIUM),
                    longTitle = it.formatTitle(TitleLength.LONG),
                    images = ImageMap.CREATOR.fromMap(it.images as Map<ImageType?, String>),
                    targetLink = it.targetLink,
                    trackingPiano = it.trackingPiano
            )
        }

        // A single entry pointing at the current video itself is not shown
        let {
            when {
                items.size == 1 && items.first().contentId == videoEntity.id -> emptyList()
                else -> items
            }
        }
    }

    private fun List<LiveChannel>.toDownloadItems(): List<ContentItem> {
        // Each channel becomes a ContentItem of its content id and short title. These serve as the
        // video model's regionalVariants.
        return map { ContentItem(it.contentId, it.shortTitle) }
    }
}
