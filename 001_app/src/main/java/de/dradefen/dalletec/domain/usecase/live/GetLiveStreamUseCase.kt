/*
 * Builds a playable live video for a LiveChannel. It loads the video by the channel's id and
 * combines the loaded stream data with the channel's own name and image. The result is a Page of
 * type LIVE that keeps the repository's tracking data.
 */
package de.dradefen.dalletec.domain.usecase.live

import de.dradefen.dalletec.data.source.videos.VideoRepository
import de.dradefen.dalletec.domain.uimodels.common.Page
import de.dradefen.dalletec.domain.uimodels.live.LiveChannel
import de.dradefen.digitaleprodukte.player.video.PlayerVideo

import io.reactivex.Single

import javax.inject.Inject

class GetLiveStreamUseCase @Inject constructor(
    private val repository: VideoRepository
) {

    operator fun invoke(liveChannel: LiveChannel): Single<Page<PlayerVideo>> {
        return repository.loadVideoById(liveChannel.id)
            .map {
                // The programme URL and next link are left empty, and playback starts at 0 ms. The
                // title (longName) and the aspect16x9 image at size 500 come from the LiveChannel.
                // The URL, subtitles, channel, nielsenParams and atiParams come from the loaded
                // data.
                Page(
                    Page.PageType.LIVE,
                    PlayerVideo(
                        id = liveChannel.id,
                        title = liveChannel.longName,
                        url = it.data.url,
                        subtitleUrl = it.data.subtitleUrl,
                        programmeUrl = "",
                        imageUrl = liveChannel.images.getImage("aspect16x9", 500),
                        isLive = true,
                        nextLink = "",
                        channel = it.data.channel,
                        startPositionInMs = 0L,
                        nielsenParameters = it.data.nielsenParams,
                        atiParameters = it.data.atiParams
                    ),
                    it.page.tracking
                )
            }
    }
}
