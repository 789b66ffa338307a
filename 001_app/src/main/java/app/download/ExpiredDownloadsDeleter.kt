/*
 * Deletes every download the store reports as expired for the given time, emitting false when
 * there are none. It emits true once deletions for all of them have been started, without waiting
 * for any to finish.
 */
package app.download

import app.offline.OfflineStore
import io.reactivex.rxjava3.core.Single

class ExpiredDownloadsDeleter(
    private val downloadSource: OfflineStore,
    private val deleteDownload: DownloadDeleter
) {

    operator fun invoke(params: Params): Single<Boolean> {
        return downloadSource.getExpiredDownloads(
            params.expiredAtTime,
        ).map { expiredDownloads ->
            if (expiredDownloads.isEmpty()) {
                return@map false
            }

            expiredDownloads.forEach { expiredDownload ->
                deleteDownload(DownloadDeleter.DeleteParams(expiredDownload.videoId))
                    .subscribe()
            }
            return@map true
        }
    }

    data class Params(
        val expiredAtTime: Long
    )
}
