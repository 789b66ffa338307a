/*
 * Fronts video data for the rest of the app by passing most calls to a local source, while
 * compilation teasers and single video pages come from a remote source. Playlist and history rows
 * hold only ids, which are resolved to stored teasers through the local source. Any id without a
 * teaser is left out of the result, and its row's deletion is started without being awaited.
 * Playback positions read back as 0 when none can be loaded, and they are written only when
 * cacheEnabled is true.
 */
package de.dradefen.dalletec.data.source.videos

import de.dradefen.dalletec.data.database.RoomEntity
import de.dradefen.dalletec.data.database.page.PageDataEntity
import de.dradefen.dalletec.data.database.teaser.TeaserEntity
import de.dradefen.dalletec.data.database.video.VideoEntity
import de.dradefen.dalletec.data.database.video.VideoHistoryEntity
import de.dradefen.dalletec.data.database.video.VideoPlaylistEntity

import io.reactivex.Flowable
import io.reactivex.Single

import javax.inject.Inject

/**
 * cacheEnabled affects only saveVideoPosition; every other call goes to its source whatever its
 * value.
 */
class VideoRepository @Inject constructor(
    private val localSource: VideoDataSource.Local,
    private val remoteSource: VideoDataSource.Remote,
    private val cacheEnabled: Boolean
) {

    fun saveVideo(teaserEntity: TeaserEntity): Single<Boolean> {
        return localSource.saveVideo(teaserEntity)
    }

    fun loadTeaser(videoId: String): Single<TeaserEntity> {
        return localSource.loadTeaser(videoId)
    }

    fun deleteVideoHistory(): Single<Boolean> {
        return localSource.deleteVideoHistory()
    }

    /**
     * Uses the id-taking overload of deleteVideoHistory, so only this video's history row is
     * targeted, unlike deleteVideoHistory() above.
     */
    fun removeRecentVideo(videoId: String): Single<Boolean> {
        return localSource.deleteVideoHistory(videoId)
    }

    fun removeFromPlaylist(videoId: String): Single<Boolean> {
        return localSource.deleteVideoFromPlaylist(videoId)
    }

    fun addToPlaylist(videoId: String): Single<Boolean> {
        // The current time in milliseconds is stored with the entry at the moment of adding.
        return localSource.saveVideoToPlaylist(VideoPlaylistEntity(videoId, System.currentTimeMillis()))
    }

    fun getPlaylist(offset: Int, limit: Int): Single<List<TeaserEntity>> {
        // Each playlist row is resolved with a synchronous getTeaser call by databaseId, and
        // mapNotNull drops misses, so a page can be shorter than limit: limit 10 with two missing
        // teasers yields 8 items.
        return localSource.getVideoPlaylist(offset, limit).map { list ->
            list.mapNotNull { playlistEntity ->
                val teaser = localSource.getTeaser(playlistEntity.databaseId)
                if (teaser == null) {
                    // Entries without a stored teaser are removed from the playlist, not awaited.
                    localSource.deleteVideoFromPlaylist(playlistEntity.databaseId).subscribe()
                }
                teaser
            }
        }
    }

    fun isVideoInPlaylist(videoId: String): Single<Boolean> {
        return localSource.isVideoInPlaylist(videoId)
    }

    fun getRecentVideos(offset: Int, limit: Int): Single<List<TeaserEntity>> {
        return localSource.getVideoHistory(offset, limit).map { mapTeasers(it) }
    }

    fun getCompilationTeasers(compilationId: String, pageNumber: Int): Single<PageDataEntity<List<TeaserEntity>>> {
        return remoteSource.getCompilationTeasers(compilationId, pageNumber)
    }

    // Entries without a stored teaser are skipped and their history entry is removed
    private fun mapTeasers(list: List<RoomEntity>): List<TeaserEntity> {
        // Walks history rows in the order the local source returned them, so the teaser list keeps
        // that order minus the missing ones.
        val teasers = mutableListOf<TeaserEntity>()
        list.forEach { recentVideoEntity ->
            val teaser = localSource.getTeaser(recentVideoEntity.databaseId)
            if (teaser != null) {
                teasers.add(teaser)
            } else {
                // Same fire-and-forget delete as in getPlaylist: the history row is removed in the
                // background and this call returns at once.
                localSource.deleteVideoHistory(recentVideoEntity.databaseId).subscribe()
            }
        }
        return teasers
    }

    fun loadVideoById(id: String): Single<PageDataEntity<VideoEntity>> {
        return remoteSource.getVideoById(id)
    }

    fun observeVideoPosition(videoId: String): Flowable<Long> {
        return localSource.observeVideoHistory(videoId)
            .map {
                it.lastPosition
            }.onErrorReturnItem(0)
    }

    fun loadVideoPosition(videoId: String): Single<Long> {
        return localSource.getLastVideoHistory(videoId)
            .map {
                // A failed lookup becomes 0, which callers get as a start-from-the-beginning
                // position rather than an error.
                it.lastPosition
            }.onErrorReturnItem(0)
    }

    fun saveVideoPosition(videoId: String, position: Long): Single<Boolean> {
        // With caching off, nothing touches the local source, and false is returned right away.
        return if (cacheEnabled) {
            localSource.saveVideoHistory(VideoHistoryEntity(videoId, position, System.currentTimeMillis()))
        } else {
            Single.just(false)
        }
    }
}
