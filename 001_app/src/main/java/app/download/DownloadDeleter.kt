package app.download

import app.download2.DownloadFiles
import app.offline.OfflineStore
import download2.DownloadDirectory
import na.x_2

class DownloadDeleter(
    private val downloadSource: OfflineStore,
    private val fileSource: DownloadFiles,
    private val subtitlesDirectory: DownloadDirectory,
) {

    data class Params(
        val videoId: String?,
    )

    fun deleteDownload(params: Params): x_2<Int> {
        /**
         * A null videoId clears every download: media files, subtitle files and all stored rows.
         */
        if (params.videoId == null) {
            fileSource.clear()
            subtitlesDirectory.clearFiles()
            return downloadSource.deleteAll()
        }

        /**
         * Files are removed first, and the result comes only from the row deletion.
         */
        fileSource.removeDownload(params.videoId)
        subtitlesDirectory.deleteFile(params.videoId)

        return downloadSource.deleteDownload(params.videoId)
    }
}
