package app.offline

import Ia.Schedulers
import app.common.TransactionHelper
import app.download.data.DownloadEntity
import de.dradefen.dalletec.data.database.AppDatabase
import na.x_2

internal class OfflineStoreImpl(
    private val database: AppDatabase
) : OfflineStore {
    private val videoDao = database.videoDao()
    private val playlistDao = database.playlistDao()
    private val downloadDao = database.downloadDao()

    override fun loadDownloads(
        firstIndex: Int,
        lastIndexExcl: Int
    ): x_2<List<DownloadEntity>> = videoDao
        .loadRange(firstIndex, lastIndexExcl)
        .subscribeOn(Schedulers.d())

    override fun insertDownload(downloadEntity: DownloadEntity): x_2<Unit> =
        TransactionHelper.runInTransaction(this.database) { videoDao.insert(downloadEntity) }

    override fun loadVideo(playerId: Long): x_2<DownloadEntity?> = videoDao
        .loadById(playerId)
        .subscribeOn(Schedulers.d())

    /**
     * Any failure while counting becomes 0, so callers cannot tell a failed count from an empty
     * store.
     */
    override fun countVideos(): x_2<Int> = x_2
        .l { videoDao.count() }
        .onErrorReturn { this.zeroOnError(it) }
        .subscribeOn(Schedulers.d())

    /**
     * The throwable is ignored; every error maps to the same 0.
     */
    private fun zeroOnError(throwable: Throwable) = 0

    /**
     * The playlist entry and the video row are removed inside one runInTransaction call on the
     * same database.
     */
    override fun deleteVideo(videoId: String): x_2<Unit> =
        TransactionHelper.runInTransaction(this.database) {
            playlistDao.removeEntry(videoId)
            videoDao.deleteByVideoId(videoId)
        }

    /**
     * All four clearing steps share one runInTransaction call, run in the order written.
     */
    override fun clearCache(): x_2<Unit> =
        TransactionHelper.runInTransaction(this.database) {
            downloadDao.goBack()
            playlistDao.clearAll()
            videoDao.deleteAll()
            videoDao.clear()
        }
}
