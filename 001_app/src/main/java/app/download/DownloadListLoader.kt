/*
 * Builds lists of downloaded videos, either a page of stored downloads or one stream resolved by
 * id, and cleans up stored downloads along the way. The paged path reads entries from OfflineStore
 * and deletes entries whose file DownloadRepository lacks. It also deletes file ids in the same
 * window that have no entry. Both paths add the same widget tracking parameters before VideoMapper
 * converts each item.
 */
package app.download

import app.download2.DownloadRepository
import app.download2.StreamSource
import app.model.playlist.VideoModel
import app.offline.OfflineStore
import app.tracking.TrackingParams
import app.widget.mapper.VideoMapper
import de.dradefen.dalletec.tracking.events.VideoSpec
import io.reactivex.rxjava3.core.Single
import logging.logger
import javax.inject.Inject

class DownloadListLoader @Inject constructor(
    private val downloadSource: OfflineStore,
    private val videoSource: StreamSource,
    private val fileSource: DownloadRepository,
    private val deleteDownload: DownloadDeleter,
    private val pianoTrackingUtils: TrackingParams
) {

    private val mapper = VideoMapper()

    fun loadDownloads(params: DownloadListParams): Single<List<VideoModel>> {
        // An empty id, which is the default, selects the paged listing; any other id resolves that
        // single stream instead.
        return if (params.id.isEmpty()) {
            downloadSource.getDownloads(params.offset, params.limit)
                .map { downloads ->
                    val videos = downloads.toMutableList()
                    // Ids whose file is gone; they are filtered out of the result only after both
                    // cleanup passes have run.
                    val invalidCachedIds = mutableSetOf<String>()
                    // Collects every id read from the store, including ones just found invalid, so
                    // the file pass below treats all of them as known.
                    val databaseIds = mutableSetOf<String>()
                    // Downloads whose file is missing are deleted
                    videos.forEach { video ->
                        if (!fileSource.hasDownload(video.id)) {
                            invalidCachedIds.add(video.id)
                            removeDownload(video.id)
                        }
                        databaseIds.add(video.id)
                    }

                    // Files without a database entry are deleted
                    fileSource.getDownloadIds(
                        params.offset,
                        params.limit,
                    ).forEach { id ->
                        if (!databaseIds.contains(id)) {
                            // Only ids returned for the same offset and limit are compared against
                            // the stored entries.
                            removeDownload(id)
                        }
                    }

                    videos.removeAll { video -> invalidCachedIds.contains(video.id) }
                    videos.map {
                        // A null trackingPiano stays null; otherwise the widget parameters are
                        // added to it.
                        it.trackingPiano = it.trackingPiano?.plus(
                            pianoTrackingUtils.widgetParams(
                                VideoSpec.VideoSpec02
                            )
                        )
                        mapper.toVideo(it)
                    }
                }
        } else {
            // Errors on this path are logged and turned into an empty list; the paged path has no
            // such handler, so its errors reach the subscriber.
            videoSource.resolveStream(params.id)
                .map {
                    it.trackingPiano = it.trackingPiano?.plus(pianoTrackingUtils.widgetParams(VideoSpec.VideoSpec02))
                    listOf(mapper.toVideo(it))
                }
                .onErrorReturn(::logErrorAndReturnEmpty)
        }
    }

    private fun logErrorAndReturnEmpty(error: Throwable): List<VideoModel> {
        logger().logException(error, message = "Error")
        return ArrayList()
    }

    private fun removeDownload(videoId: String) {
        // Subscribes without callbacks, so the deletion runs on its own and its outcome is not
        // reported back to the loader.
        deleteDownload(DownloadDeleter.DeleteParams(videoId))
            .subscribe()
    }

    data class DownloadListParams(
        val offset: Int = 0,
        val limit: Int = 50,
        val id: String = ""
    )
}
