/*
 * Records a video put on the watch list together with the time it was added, keyed by videoId. The
 * companion converter maps it to and from WatchlistDto.
 */
package app.history

import app.dto.DtoConverter
import app.common.Entity
import de.dradefen.apps.functionality.firestore.dto.FirestoreItemDto
import de.dradefen.apps.functionality.firestore.dto.WatchlistDto

data class VideoPlaylistEntity(
    val videoId: String,
    val insertionTime: Long,
) : Entity {
    val id: String
        get() = videoId

    override fun getKey(): String = videoId

    /**
     * Only the id is compared, so a change to insertionTime alone does not count as changed
     * content.
     */
    override fun hasSameContent(other: Entity): Boolean {
        if (other !is VideoPlaylistEntity) return false
        return other.videoId == this.videoId
    }

    companion object {
        val converter: DtoConverter<VideoPlaylistEntity, WatchlistDto> = object : DtoConverter<VideoPlaylistEntity, WatchlistDto> {
            override fun toId(item: VideoPlaylistEntity): String = idOf(item)
            override fun toDto(item: VideoPlaylistEntity): WatchlistDto = dtoOf(item)
            override fun fromDto(id: String, dto: WatchlistDto): VideoPlaylistEntity = entityOf(id, dto)

            fun idOf(entity: VideoPlaylistEntity): String = entity.videoId
            // insertionTime is written as updatedOn and read back from updatedOnMs, and the
            // videoId travels as the separate id.
            fun dtoOf(entity: VideoPlaylistEntity): WatchlistDto = WatchlistDto(updatedOn = entity.insertionTime)
            fun entityOf(id: String, dto: WatchlistDto): VideoPlaylistEntity = VideoPlaylistEntity(videoId = id, insertionTime = dto.updatedOnMs)
        }
    }
}
