/*
 * Declares the stored downloads' operations as RxJava Singles: a page of their videos, insertion,
 * lookup of expired records, a count, and deletion by video id or of all records.
 */
package app.offline

import app.download.data.DownloadEntity
import app.history.VideoEntity
import io.reactivex.rxjava3.core.Single

/**
 * The stored download records and their videos.
 */
interface OfflineStore {
    fun getDownloads(offset: Int, limit: Int): Single<List<VideoEntity>>

    fun insert(downloadEntity: DownloadEntity): Single<Boolean>

    fun getExpiredDownloads(expiredAtTime: Long): Single<List<DownloadEntity>>

    fun countDownloads(): Single<Int>

    fun deleteDownload(videoId: String): Single<Boolean>

    fun deleteAll(): Single<Boolean>
}
