/*
 * Implements DownloadRepository on top of a Media3 download index and DownloadManager. Reads, such
 * as paging through ids and checking whether a download exists, go straight to the index. Removals
 * go through the manager instead.
 */
package app.download2

import androidx.media3.exoplayer.offline.DownloadManager
import androidx.media3.exoplayer.offline.WritableDownloadIndex

class DownloadIndexRepository(private val downloadIndex: WritableDownloadIndex, private val downloadManager: DownloadManager): DownloadRepository {
    override fun clearAll() {
        downloadManager.removeAllDownloads()
    }

    override fun getDownloadIds(start: Int, count: Int): List<String> {
        val ids = mutableListOf<String>()
        val cursor = downloadIndex.getDownloads()
        // Pages by cursor position. For example, start=10 and count=5 visits positions 10 to 14.
        // The loop stops early once moveToPosition fails past the end, so fewer ids, or none when
        // count is 0, come back.
        for (i in start..<(start + count)) {
            if (cursor.isClosed || !cursor.moveToPosition(i)) {
                break
            }
            ids.add(cursor.download.request.id)
        }
        cursor.close()
        return ids
    }

    override fun hasDownload(downloadId: String): Boolean {
        return downloadIndex.getDownload(downloadId) != null
    }

    override fun removeDownload(id: String) {
        downloadManager.removeDownload(id)
    }
}
