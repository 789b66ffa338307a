/*
 * Deletes stored download data for one video, or for all videos when no id is given, across three
 * stores: the download repository, the subtitles directory and the offline store. The first two
 * are called as soon as deleteDownload runs, and only the offline store's Single becomes the
 * result.
 */
package app.download

import app.download2.DownloadRepository
import app.offline.OfflineStore
import download2.DownloadDirectory
import io.reactivex.rxjava3.core.Single

class DownloadDeleter(
    private val downloadSource: OfflineStore,
    private val fileSource: DownloadRepository,
    private val subtitlesDirectory: DownloadDirectory,
) {

    data class DeleteParams(
        val videoId: String?,
    )

    operator fun invoke(params: DeleteParams): Single<Boolean> = deleteDownload(params)

    fun deleteDownload(params: DeleteParams): Single<Boolean> {
        /**
         * A null videoId is the "delete everything" case.
         */
        if (params.videoId == null) {
            fileSource.clearAll()
            subtitlesDirectory.clearFiles()
            return downloadSource.deleteAll()
        }

        fileSource.removeDownload(params.videoId)
        subtitlesDirectory.deleteFile(params.videoId)

        return downloadSource.deleteDownload(params.videoId)
    }
}
