/*
 * Provides Room-backed local storage for teasers, watch history and the playlist. All writes go
 * through DatabaseUtils.runTransactionInBackground, and the results of each write are
 * Single<Boolean>. Reads either return the DAO stream directly or subscribe it on the io
 * scheduler. Both DAOs come from the injected database, so every call shares its transaction
 * scope.
 */
package de.dradefen.dalletec.data.source.videos

import de.dradefen.dalletec.data.database.AppDatabase
import de.dradefen.dalletec.data.database.DatabaseUtils
import de.dradefen.dalletec.data.database.teaser.TeaserEntity
import de.dradefen.dalletec.data.database.video.VideoHistoryEntity
import de.dradefen.dalletec.data.database.video.VideoPlaylistEntity
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

class VideoLocalDataSource @Inject
constructor(
    private val database: AppDatabase
) : VideoDataSource.Local {

    // The DAOs are fetched once, when the object is constructed.
    private val videoDao = database.getVideoDao()
    private val teaserDao = database.getTeaserDao()

    // The DAO yields a list, which is mapped to its first element, so an empty result makes the
    // stream fail.
    override fun loadTeaser(videoId: String) = teaserDao.loadTeaser(videoId)
                .map(FirstTeaserMapper)

    // Unlike the other reads, this one gets no subscribeOn here.
    override fun getTeaser(videoId: String) =
        teaserDao.getTeaser(videoId)

    override fun saveVideo(teaserEntity: TeaserEntity): Single<Boolean> {
        return DatabaseUtils.runTransactionInBackground(database) {
            teaserDao.insert(teaserEntity)
        }
    }

    override fun isVideoInPlaylist(videoId: String): Single<Boolean> {
        // Emits true when a playlist row exists for the id and false when the DAO returns null.
        // The lookup runs on the io scheduler.
        return Single.fromCallable { videoDao.getVideoPlaylist(videoId) != null }
                .subscribeOn(Schedulers.io())
    }

    override fun deleteVideoHistory(videoId: String): Single<Boolean> {
        return DatabaseUtils.runTransactionInBackground(database) {
            videoDao.deleteVideoHistory(videoId)
        }
    }

    // This overload passes no video id to the DAO, unlike the single-video overload above.
    override fun deleteVideoHistory(): Single<Boolean> {
        return DatabaseUtils.runTransactionInBackground(database) {
            videoDao.deleteVideoHistory()
        }
    }

    // offset and limit are passed straight to the DAO for paging.
    override fun getVideoHistory(offset: Int, limit: Int): Single<List<VideoHistoryEntity>> {
        return videoDao.loadVideoHistory(offset, limit).subscribeOn(Schedulers.io())
    }

    override fun getLastVideoHistory(videoId: String): Single<VideoHistoryEntity> {
        return videoDao.loadVideoHistory(videoId)
            .subscribeOn(Schedulers.io())
    }

    override fun observeVideoHistory(videoId: String): Flowable<VideoHistoryEntity> {
        return videoDao.observeVideoHistory(videoId)
            .subscribeOn(Schedulers.io())
    }

    override fun saveVideoHistory(videoHistoryEntity: VideoHistoryEntity): Single<Boolean> {
        return DatabaseUtils.runTransactionInBackground(database) {
            videoDao.insertVideoHistory(videoHistoryEntity)
        }
    }

    override fun getVideoPlaylist(offset: Int, limit: Int): Single<List<VideoPlaylistEntity>> {
        return videoDao.loadVideoPlaylist(offset, limit).subscribeOn(Schedulers.io())
    }

    override fun saveVideoToPlaylist(videoPlaylistEntity: VideoPlaylistEntity): Single<Boolean> {
        return DatabaseUtils.runTransactionInBackground(database) {
            videoDao.insertVideoPlaylist(videoPlaylistEntity)
        }
    }

    // The parameter is spelled videoid here, unlike the videoId used by the other methods.
    override fun deleteVideoFromPlaylist(videoid: String): Single<Boolean> {
        return DatabaseUtils.runTransactionInBackground(database) {
            videoDao.deleteVideoPlaylist(videoid)
        }
    }
}
