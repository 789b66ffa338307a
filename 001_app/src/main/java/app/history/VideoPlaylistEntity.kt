package app.history

import K3.DtoConverter
import app.common.Entity
import de.dradefen.apps.functionality.firestore.dto.FirestoreItemDto
import de.dradefen.apps.functionality.firestore.dto.WatchlistDto

/**
 * One watchlist entry per video, with insertionTime in milliseconds as carried by the DTO's
 * updatedOnMs.
 */
data class VideoPlaylistEntity(
    val videoId: String,
    val insertionTime: Long,
) : Entity {
    override val id: String
        get() = videoId

    /**
     * Compares videoId only, so a differing insertionTime never counts as a change.
     */
    override fun isSameAs(other: Entity): Boolean {
        if (other !is VideoPlaylistEntity) return false
        return other.videoId == this.videoId
    }

    companion object {
        val converter: DtoConverter = object : DtoConverter {
            override fun Any.toId(): String = idOf(this@toId as VideoPlaylistEntity)
            override fun Any.toDto(): FirestoreItemDto = dtoOf(this@toDto as VideoPlaylistEntity)
            // Throws ClassCastException if the DTO is not a WatchlistDto.
            override fun fromDto(id: String, dto: FirestoreItemDto): Any = entityOf(id, dto as WatchlistDto)

            fun idOf(entity: VideoPlaylistEntity): String = entity.videoId
            fun dtoOf(entity: VideoPlaylistEntity): WatchlistDto = WatchlistDto(updatedOnMs = entity.insertionTime)
            fun entityOf(id: String, dto: WatchlistDto): VideoPlaylistEntity = VideoPlaylistEntity(videoId = id, insertionTime = dto.updatedOnMs)
        }
    }
}
