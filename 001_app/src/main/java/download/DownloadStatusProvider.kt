/*
 * Turns a download's state in the media3 download index into a DownloadState, looking the download
 * up by id. Only queued and downloading states are kept, and every other state or an unknown id
 * becomes Finished.
 */
package download

import androidx.media3.exoplayer.offline.Download
import androidx.media3.exoplayer.offline.DownloadManager
import kotlin.math.roundToInt

class DownloadStatusProvider(private val downloadManager: DownloadManager) {

    fun getDownloadState(id: String): DownloadState {
        val downloadState =
            downloadManager.downloadIndex.getDownload(id)?.state.takeIf {
                it == Download.STATE_DOWNLOADING || it == Download.STATE_QUEUED
            }
        return when (downloadState) {
            Download.STATE_QUEUED -> DownloadState.Waiting()
            // The index is read a second time for the percentage, which is rounded to an Int (42.6
            // becomes 43), or is 0 when no value is available.
            Download.STATE_DOWNLOADING -> DownloadState.Downloading(getDownloadPercent(id) ?: 0)
            else -> DownloadState.Finished
        }
    }

    fun getDownloadPercent(id: String) =
        downloadManager.downloadIndex.getDownload(id)?.percentDownloaded?.roundToInt()
}
