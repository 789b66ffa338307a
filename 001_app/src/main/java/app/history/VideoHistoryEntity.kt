/*
 * Holds one video's saved playback position, its update time and whether it was finished, keyed by
 * videoId. The companion converter maps it to and from PlayhistoryDto, with the id carried
 * separately from the DTO body.
 */
package app.history

import app.dto.DtoConverter
import app.common.Entity
import de.dradefen.apps.functionality.firestore.dto.FirestoreItemDto
import de.dradefen.apps.functionality.firestore.dto.PlayhistoryDto
import kotlin.time.Duration.Companion.seconds

data class VideoHistoryEntity(
    val videoId: String,
    val lastPosition: Long, // in millis
    val updateTime: Long,
    val completed: Boolean = false,
) : Entity {

    val id: String
        get() = videoId

    override fun getKey(): String = videoId

    /**
     * Only videoId and lastPosition are compared. Two entries that differ only in updateTime or
     * completed count as having the same content.
     */
    override fun hasSameContent(other: Entity): Boolean {
        if (other !is VideoHistoryEntity) return false
        return other.videoId == this.videoId
                && other.lastPosition == this.lastPosition
    }

    companion object {
        val converter: DtoConverter<VideoHistoryEntity, PlayhistoryDto> = object : DtoConverter<VideoHistoryEntity, PlayhistoryDto> {
            override fun toId(item: VideoHistoryEntity): String = idOf(item)
            override fun toDto(item: VideoHistoryEntity): PlayhistoryDto = dtoOf(item)
            // fromDto goes through entityOf, which multiplies playtime by a thousand. For example,
            // a playtime of 90 gives a lastPosition of 90000, and updateTime comes from
            // updatedOnMs.
            override fun fromDto(id: String, dto: PlayhistoryDto): VideoHistoryEntity = entityOf(id, dto)

            fun idOf(entity: VideoHistoryEntity): String = entity.videoId
            // Writes lastPosition unchanged into playtimeMs and updateTime into updatedOn. The id
            // is not part of the DTO and is returned separately by idOf.
            fun dtoOf(entity: VideoHistoryEntity): PlayhistoryDto = PlayhistoryDto(
                updatedOn = entity.updateTime,
                playtimeMs = entity.lastPosition,
                completed = entity.completed
            )
            // the stored playtime is in seconds
            fun entityOf(id: String, dto: PlayhistoryDto): VideoHistoryEntity = VideoHistoryEntity(
                videoId = id,
                lastPosition = dto.playtime.seconds.inWholeMilliseconds,
                updateTime = dto.updatedOnMs,
                completed = dto.completed
            )
        }
    }
}
