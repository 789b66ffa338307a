/*
 * Room row for the videoPlaylist table that marks a video as listed and records when it was added.
 */
package de.dradefen.dalletec.data.database.video

import androidx.room.Entity
import de.dradefen.dalletec.data.database.RoomEntity

@Entity(tableName = "videoPlaylist", primaryKeys = ["videoId"])
data class VideoPlaylistEntity(val videoId: String, val insertionTime: Long) : RoomEntity {

    override fun getDatabaseId(): String = videoId

    override fun equalsDatabaseContent(other: RoomEntity): Boolean {
        // Since insertionTime is ignored here, only videoId decides equality of content.
        return other is VideoPlaylistEntity && other.videoId == videoId
    }
}
