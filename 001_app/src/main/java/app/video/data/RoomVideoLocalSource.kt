/*
 * Caches videos in Room. Saving runs in a transaction: it may evict one cached video, then writes
 * the VideoEntity, its related and recommended teasers, and its page. Fetching zips the stored
 * video with an optional download record and overlays download data. It then attaches the teasers
 * stored under the video id and under "<id>-recommendations", and finally loads the page by video
 * id and "ard". Reads subscribe on the io scheduler.
 */
package app.video.data

import app.common.TransactionHelper
import app.data3.Optional
import app.download.data.DownloadEntity
import app.history.VideoEntity
import app.nav.PageDataEntity
import app.teaser3.TeaserEntity
import app.tracking.TrackingParams
import de.dradefen.dalletec.data.database.AppDatabase
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.BiFunction
import io.reactivex.rxjava3.schedulers.Schedulers

class RoomVideoLocalSource(
    private val database: AppDatabase,
    private val config: VideoCacheConfig,
    private val pianoTrackingUtils: TrackingParams
) : VideoLocalSource {
    /**
     * Reads download records; findById may return null, which createPageEntity wraps in Optional.
     */
    private val pageDao = database.downloadDao()
    private val videoDao = database.videoDao()
    /**
     * Serves teasers both by video id and by widget id.
     */
    private val teaserDao = database.mediaRepository()
    /**
     * Stores PageEntity rows, loaded by name and channel and deleted by name.
     */
    private val entityDao = database.router()

    override fun observeVideo(videoId: String): Single<VideoEntity> {
        return videoDao.findById(videoId).subscribeOn(Schedulers.io())
    }

    override fun fetchVideo(id: String): Single<PageDataEntity<*>> {
        // The download lookup runs in fromCallable, so it also executes on the io scheduler. Any
        // failure in the zip, teaser or page step fails the whole Single, which is what makes
        // VideoRepository fall back to the remote source.
        return Single.zip(videoDao.findById(id),
            Single.fromCallable { createPageEntity(id) },
            BiFunction<VideoEntity, Optional<DownloadEntity>, VideoEntity> { video, pageOptional -> enrichVideo(video, pageOptional) }
        ).flatMap { video -> mergeRelatedAndRecommended(id, video) }
            .flatMap { video ->
                entityDao.loadPage(video.id, "ard")
                    .map<PageDataEntity<*>> { page -> PageDataEntity(video, page) }
            }.subscribeOn(Schedulers.io())
    }

    override fun saveVideo(entity: PageDataEntity<*>): Single<Boolean> {
        // Runs the eviction and all inserts of saveVideoEntity in one transaction.
        return TransactionHelper.singleInTransaction(database) {
            saveVideoEntity(entity)
        }
    }

    override fun saveTeaser(teaserEntity: TeaserEntity): Single<Boolean> {
        return TransactionHelper.singleInTransaction(database) {
            updateTeaser(teaserEntity)
        }
    }

    override fun getTeaser(videoId: String): TeaserEntity? {
        return teaserDao.getTeaser(videoId)
    }

    override fun observeTeasers(videoId: String): Single<TeaserEntity> {
        // first() throws on an empty result, so a missing teaser ends the Single with an error.
        return teaserDao.loadTeaser(videoId).map { it.first() }.subscribeOn(Schedulers.io())
    }

    private fun createPageEntity(id: String): Optional<DownloadEntity> {
        return Optional(pageDao.findById(id))
    }

    private fun enrichVideo(video: VideoEntity, pageOptional: Optional<DownloadEntity>): VideoEntity {
        // The download fills gaps first, and then its stream URL replaces the stored one. For
        // example, a video that has mcJson, paired with a download whose streamUrl is "x", changes
        // only streamUrl to "x".
        val enriched = applyPageData(video, pageOptional)
        // a downloaded stream url always wins over the stored one
        return pageOptional.orNull()?.streamUrl?.let { enriched.copy(streamUrl = it) } ?: enriched
    }

    private fun applyPageData(video: VideoEntity, pageOptional: Optional<DownloadEntity>): VideoEntity {
        val optional = pageOptional.orNull()
        // Only a video without stored media-collection JSON takes the download's TTML subtitle URL
        // and JSON; the WebVTT URL is left as is.
        return if (video.mcJson == null && optional != null) {
            video.copy(streamUrl = optional.streamUrl,
                streamSubtitleUrl = optional.subtitlesUrl,
                mcJson = optional.mediaCollectionJson)
        } else {
            video
        }
    }

    private fun mergeRelatedAndRecommended(id: String, video: VideoEntity): Single<VideoEntity> {
        return fetchVideoWithRecommendations(id, video)
    }

    private fun fetchVideoWithRecommendations(id: String, video: VideoEntity): Single<VideoEntity> {
        // Teasers stored under the video id become relatedItems and those under the
        // "-recommendations" key become genres; the same video instance is mutated and returned.
        return Single.zip(
            teaserDao.loadTeasersForWidget(id),
            teaserDao.loadTeasersForWidget("$id-recommendations"),
            BiFunction<List<TeaserEntity>, List<TeaserEntity>, VideoEntity>{ related, recommendations ->
                video.relatedItems = related
                video.genres = recommendations
                video
            }
        )
    }

    private fun saveVideoEntity(entity: PageDataEntity<*>) {
        // cache full: evict the oldest video together with its teasers and page
        if (videoDao.count() >= config.maxCachedVideos() && videoDao.countUncached() >= config.maxCachedVideos()) {
            val video = videoDao.getNextUncached()
            video?.let {
                        // Removes teasers, video and page under the same id, matching the keys
                        // used when saving and fetching.
                        teaserDao.deleteForWidget(video.id)
                        videoDao.deleteById(video.id)
                        entityDao.deleteByName(video.id)
                    }
        }
        (entity.rawData as VideoEntity).apply {
            teaserDao.insertAll(relatedItems.filterIsInstance<TeaserEntity>())
            teaserDao.insertAll(genres.filterIsInstance<TeaserEntity>())
            // Adds the on-demand teaser params derived from the page's piano tracking to the
            // video's map, with added entries overriding equal keys; a null video map stays null.
            trackingPiano = trackingPiano?.let { videoTracking ->
                videoTracking + pianoTrackingUtils.ondemandTeaserParams(entity.pageEntity.trackingPiano)
            }
        }
        // Inserted after the apply block, so the stored row carries the merged tracking.
        videoDao.insert(entity.rawData)
        entityDao.insert(entity.pageEntity)
    }

    private fun updateTeaser(teaserEntity: TeaserEntity) {
        teaserDao.insert(teaserEntity)
    }
}
