package app.download2

/**
 * The downloaded media files, by download id.
 */
interface DownloadRepository {
    fun clearAll()

    fun getDownloadIds(start: Int, count: Int): List<String>

    fun hasDownload(downloadId: String): Boolean

    fun removeDownload(id: String)
}
