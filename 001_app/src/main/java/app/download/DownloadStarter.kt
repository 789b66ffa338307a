/*
 * Records a new offline download only while the stored count is under a cap, then saves the video
 * as a teaser. startDownload feeds countDownloads into insert through flatMap, so the insert
 * starts only once the count has arrived. When the insert reports true, doOnSuccess maps the video
 * to an entity and saves it.
 */
package app.download

import app.dates.BerlinDates
import app.download.data.DownloadEntity
import app.model.playlist.VideoModel
import app.offline.OfflineStore
import app.video.data.VideoLocalSource
import app.widget.mapper.VideoMapper
import io.reactivex.rxjava3.core.Single
import javax.inject.Inject

class DownloadStarter @Inject constructor(
    private val downloadSource: OfflineStore,
    private val videoSource: VideoLocalSource,
) {

    data class Params(
        val video: VideoModel,
        val expirationTime: Long = 0L,
        val filesize: Long = 0L,
        val maxInsertedDownloads: Int = 50,
        val mediaCollectionJson: String?,
        val streamUrl: String,
        val subtitlesUrl: String,
    )

    fun startDownload(params: Params): Single<Boolean> {
        return downloadSource
            .countDownloads()
            .flatMap { numberOfDownloads ->
                if (numberOfDownloads < params.maxInsertedDownloads) {
                    // With the default cap of 50, a count of 49 inserts and a count of 50 skips to
                    // false without writing.
                    downloadSource.insert(
                        DownloadEntity(
                            videoId = params.video.id,
                            insertionTime = BerlinDates.now(),
                            expirationTime = params.expirationTime,
                            filesize = params.filesize,
                            mediaCollectionJson = params.mediaCollectionJson,
                            streamUrl = params.streamUrl,
                            subtitlesUrl = params.subtitlesUrl,
                        )
                    )
                } else {
                    // False here means the cap was reached, and it also stops the teaser save
                    // below.
                    Single.just(false)
                }
            }.doOnSuccess { inserted ->
                if (!inserted) return@doOnSuccess
                // Only widgetId changes on the mapped entity, which tags the video as belonging to
                // "Downloads".
                val videoEntity = VideoMapper().toVideoEntity(params.video)
                    .copy(
                        widgetId = "Downloads",
                    )

                // This save is subscribed on its own, so its outcome never reaches the Single that
                // startDownload returns.
                videoSource.saveTeaser(videoEntity)
                    .subscribe()
            }
    }
}
