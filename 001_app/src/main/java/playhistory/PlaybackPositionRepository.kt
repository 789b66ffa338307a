/*
 * Decides whether a player position should be stored in the play history, and stores it. The
 * locally stored teaser for the video, or one built from the model and saved when the load fails,
 * is zipped with the last stored position. The combiner drops positions below the minimum
 * threshold. calculatePosition then rounds the position, checks whether playback has ended and
 * skips small changes. Only a resulting entity is saved. The returned Single emits the save
 * result, or false when nothing was saved or any step failed.
 */
package playhistory

import app.data3.Optional
import app.history.VideoHistoryEntity
import app.model.playlist.VideoModel
import app.teaser3.TeaserEntity
import app.video.data.VideoLocalSource
import app.widget.mapper.VideoMapper
import io.reactivex.rxjava3.core.Single
import playhistory.PlaybackThresholds.ProportionalThresholds
import playhistory.PlaybackThresholds.VideoThresholds
import videohistory.PlayHistoryLocalSource
import javax.inject.Inject
import kotlin.math.abs
import kotlin.time.Duration
import kotlin.time.Duration.Companion.seconds

class PlaybackPositionRepository @Inject constructor(
    private val videoLocalSource: VideoLocalSource,
    private val localSource: PlayHistoryLocalSource,
    private val videoMapper: VideoMapper
) {

    private object PositionMillisMapper {
        fun toPositionMillis(history: Optional<VideoHistoryEntity>): Optional<Long> {
            return Optional(history.orNull()?.lastPosition)
        }
    }

    private inner class PositionCombiner(private val position: Duration) {
        fun combine(
            teaserEntity: TeaserEntity,
            lastPositionMillis: Optional<Long>
        ): Optional<VideoHistoryEntity> {
            // The duration value is read as seconds. Example: a 600 s video at 30 s gives 35 s <
            // 600 s and 30 s < 40 s, so nothing is stored.
            return if (isPastThreshold(position, teaserEntity.duration.seconds)) {
                calculatePosition(teaserEntity, position, lastPositionMillis)
            } else {
                Optional.empty()
            }
        }
    }

    /**
     * Returns position to be persisted.
     */
    private fun calculatePosition(
        teaserEntity: TeaserEntity,
        playerPosition: Duration,
        lastPositionMillis: Optional<Long>
    ): Optional<VideoHistoryEntity> {
        // The stored position is moved back by the tolerance and not below zero, so 60 s becomes
        // 55 s and 3 s becomes 0 s.
        val position = roundPosition(playerPosition)
        // A series episode uses ProportionalThresholds and any other video uses VideoThresholds.
        val isPartOfSeries = teaserEntity.seriesId != null
        val thresholds =
            if (isPartOfSeries) ProportionalThresholds(teaserEntity.duration.seconds) else VideoThresholds(
                teaserEntity.duration.seconds
            )

        // The end check uses the unrounded player position, while the stored value is the rounded
        // one.
        val isEnded = PlaybackState.stateFor(
            playerPosition,
            thresholds
        ) == PlaybackState.ENDED

        // Nothing to persist while the video has not ended and the position stayed within the tolerance
        return if (!isEnded && lastPositionMillis.isPresent && abs(position.inWholeMilliseconds - lastPositionMillis.getOrThrow()) <= positionTolerance.inWholeMilliseconds) {
            // Example: last stored 50 000 ms, player at 58 s, rounded to 53 s, gives a difference
            // of 3000 ms ≤ 5000 ms, so nothing is saved unless playback has ended.
            Optional.empty()
        } else {
            Optional(
                VideoHistoryEntity(
                    videoId = teaserEntity.id,
                    lastPosition = position.inWholeMilliseconds,
                    updateTime = System.currentTimeMillis(),
                    completed = isEnded
                )
            )
        }
    }

    private object ConstantTeaserMapper {
        /**
         * The save result is ignored, so the built teaser is emitted even if saving it reported
         * false.
         */
        fun toTeaser(saved: Boolean, teaserEntity: TeaserEntity) = teaserEntity
    }

    private fun loadLocalPosition(videoModel: VideoModel): Single<Optional<Long>> {
        return localSource.getVideoHistoryOrEmpty(videoModel.id).map(PositionMillisMapper::toPositionMillis)
    }

    /**
     * Loads the teaser from local storage; if that fails, builds it from [videoModel] and stores it.
     */
    private fun loadTeaserWithFallback(videoModel: VideoModel): Single<TeaserEntity> {
        // Any error from the local teaser load triggers the fallback, not only a missing teaser.
        return videoLocalSource.observeTeasers(videoModel.id).onErrorResumeNext {
            val teaserEntity = videoMapper.toVideoEntity(videoModel)

            videoLocalSource.saveTeaser(teaserEntity)
                .map { ConstantTeaserMapper.toTeaser(it, teaserEntity) }
        }
    }

    /**
     * Validates given [videoModel] and [position] and persists the resulting [VideoHistoryEntity].
     */
    fun execute(data: Params): Single<Boolean> {
        val (videoModel, position) = data

        return Single.zip(
            loadTeaserWithFallback(videoModel),
            loadLocalPosition(videoModel),
            PositionCombiner(position)::combine
        ).flatMap {
            // An empty Optional becomes null, which persistPosition turns into false.
            persistPosition(it.orNull())
        }.onErrorReturn { returnFalse(it) }
    }

    /**
     * Every error, including a failed save or teaser load, becomes false instead of an error
     * signal.
     */
    private fun returnFalse(error: Throwable) = false

    private fun persistPosition(entity: VideoHistoryEntity?): Single<Boolean> {
        return entity?.let {
            localSource.saveVideoHistory(it).flatMap(HistorySavedMapper::toSingle)
        } ?: Single.just(false)
    }

    private object HistorySavedMapper {
        fun toSingle(isHistorySavedToCache: Boolean) = Single.just(isHistorySavedToCache)
    }

    data class Params(val video: VideoModel, val position: Duration)

    /**
     * Contains checks and calculations for the playback position.
     */
    companion object {
        /**
         * Positions from [maxPositionAge] on are persisted.
         */
        private val maxPositionAge = 40.seconds

        /**
         * The minimal valid position.
         */
        private val minPosition = 0.seconds

        /**
         * Position changes within this tolerance are not persisted.
         */
        val positionTolerance = 5.seconds

        private fun roundPosition(position: Duration) =
            maxOf(position - positionTolerance, minPosition)

        /**
         * Near the end of a short video, the position counts as soon as it is within the tolerance
         * of the duration; otherwise it needs at least 40 s.
         */
        fun isPastThreshold(position: Duration, duration: Duration) = when {
            position + positionTolerance >= duration -> true
            else -> position >= maxPositionAge
        }
    }
}
