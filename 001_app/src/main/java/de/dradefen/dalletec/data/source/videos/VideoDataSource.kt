/*
 * Declares the contracts for video data under one interface. The local side holds saved teasers,
 * watch history and a playlist. The remote side fetches compilation teasers, series videos and
 * single videos.
 */
package de.dradefen.dalletec.data.source.videos

import de.dradefen.dalletec.data.database.page.PageDataEntity
import de.dradefen.dalletec.data.database.teaser.TeaserEntity
import de.dradefen.dalletec.data.database.video.VideoEntity
import de.dradefen.dalletec.data.database.video.VideoHistoryEntity
import de.dradefen.dalletec.data.database.video.VideoPlaylistEntity

import io.reactivex.Flowable
import io.reactivex.Single

interface VideoDataSource {

    interface Local {

        fun saveVideo(teaserEntity: TeaserEntity): Single<Boolean>

        fun loadTeaser(videoId: String): Single<TeaserEntity>

        /**
         * Synchronous counterpart of loadTeaser. Its nullable return type lets an implementation
         * answer with no teaser.
         */
        fun getTeaser(videoId: String): TeaserEntity?

        fun getVideoHistory(offset: Int, limit: Int): Single<List<VideoHistoryEntity>>

        fun getVideoPlaylist(offset: Int, limit: Int): Single<List<VideoPlaylistEntity>>

        fun observeVideoHistory(videoId: String): Flowable<VideoHistoryEntity>

        fun getLastVideoHistory(videoId: String): Single<VideoHistoryEntity?>

        fun saveVideoHistory(videoHistoryEntity: VideoHistoryEntity): Single<Boolean>

        fun saveVideoToPlaylist(videoPlaylistEntity: VideoPlaylistEntity): Single<Boolean>

        fun deleteVideoFromPlaylist(videoid: String): Single<Boolean>

        /**
         * This overload takes no video id, unlike the one below, which targets a single video.
         */
        fun deleteVideoHistory(): Single<Boolean>

        fun deleteVideoHistory(videoId: String): Single<Boolean>

        fun isVideoInPlaylist(videoId: String): Single<Boolean>

    }

    interface Remote {

        /**
         * pageNumber selects one page, and the result wraps the teaser list in PageDataEntity
         * together with its page data.
         */
        fun getCompilationTeasers(
                compilationId: String,
                pageNumber: Int
        ): Single<PageDataEntity<List<TeaserEntity>>>

        fun getSeriesVideos(seriesId: String): Single<List<TeaserEntity>>

        fun getVideoById(id: String): Single<PageDataEntity<VideoEntity>>

    }

}
