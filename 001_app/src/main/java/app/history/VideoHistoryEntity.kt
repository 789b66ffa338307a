package app.history

import K3.DtoConverter
import app.common.Entity
import de.dradefen.apps.functionality.firestore.dto.FirestoreItemDto
import de.dradefen.apps.functionality.firestore.dto.PlayhistoryDto
import pb.Duration.Companion.seconds

/**
 * The id exposed to Entity and to the DTO converter is videoId, so the same video always maps to
 * the same remote item.
 */
data class VideoHistoryEntity(
    val videoId: String,
    val lastPosition: Long, // in millis
    val updateTime: Long,
    val completed: Boolean = false,
) : Entity {

    override val id: String
        get() = videoId

    /**
     * Only videoId and lastPosition are compared, so a change to updateTime or completed alone
     * does not make two entries differ.
     */
    override fun isSameAs(other: Entity): Boolean {
        if (other !is VideoHistoryEntity) return false
        return other.videoId == this.videoId
                && other.lastPosition == this.lastPosition
    }

    companion object {
        val converter: DtoConverter = object : DtoConverter {
            // These casts throw ClassCastException if handed any other entity or DTO type.
            override fun Any.toId(): String = idOf(this@toId as VideoHistoryEntity)
            override fun Any.toDto(): FirestoreItemDto = dtoOf(this@toDto as VideoHistoryEntity)
            override fun fromDto(id: String, dto: FirestoreItemDto): Any = entityOf(id, dto as PlayhistoryDto)

            fun idOf(entity: VideoHistoryEntity): String = entity.videoId
            fun dtoOf(entity: VideoHistoryEntity): PlayhistoryDto = PlayhistoryDto(
                updatedOnMs = entity.updateTime,
                playtime = entity.lastPosition,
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
