/*
 * Stores and reads offline downloads in the app database. The DAOs are taken from the database
 * once, when the object is built. The three reads (getDownloads, getExpiredDownloads and
 * countDownloads) return Singles subscribed on the RxJava IO scheduler. The three writes (insert,
 * deleteDownload and deleteAll) run their DAO calls through TransactionHelper.singleInTransaction
 * on the same database.
 */
package app.offline

import app.common.TransactionHelper
import app.download.data.DownloadEntity
import de.dradefen.dalletec.data.database.AppDatabase
import app.history.VideoEntity
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers

internal class OfflineStoreImpl(
    private val database: AppDatabase
) : OfflineStore {
    private val videoDao = database.videoDao()
    private val playlistDao = database.playlistDao()
    private val downloadDao = database.downloadDao()

    /**
     * Paging is left to the DAO, and offset and limit are passed through unchanged.
     */
    override fun getDownloads(
        offset: Int,
        limit: Int
    ): Single<List<VideoEntity>> = downloadDao
        .findPage(offset, limit)
        .subscribeOn(Schedulers.io())

    override fun insert(downloadEntity: DownloadEntity): Single<Boolean> =
        TransactionHelper.singleInTransaction(this.database) { downloadDao.insert(downloadEntity) }

    override fun getExpiredDownloads(expiredAtTime: Long): Single<List<DownloadEntity>> = downloadDao
        .observeExpired(expiredAtTime)
        .subscribeOn(Schedulers.io())

    /**
     * A failing count query yields 0 instead of an error, so callers see a failed read the same
     * way as an empty table.
     */
    override fun countDownloads(): Single<Int> = Single
        .fromCallable { downloadDao.count() }
        .onErrorReturn { this.zeroOnError(it) }
        .subscribeOn(Schedulers.io())

    /**
     * The throwable is ignored, so every error becomes a count of zero.
     */
    private fun zeroOnError(throwable: Throwable) = 0

    /**
     * The download row and the video row are removed inside one transaction on the same
     * database.
     */
    override fun deleteDownload(videoId: String): Single<Boolean> =
        TransactionHelper.singleInTransaction(this.database) {
            downloadDao.deleteById(videoId)
            videoDao.deleteById(videoId)
        }

    /**
     * Both clearing steps share one transaction, run in the order written.
     */
    override fun deleteAll(): Single<Boolean> =
        TransactionHelper.singleInTransaction(this.database) {
            downloadDao.deleteVideos()
            downloadDao.deleteAll()
        }
}
