/*
 * Room row for the videoHistory table that records where playback of a video stopped and when.
 */
package de.dradefen.dalletec.data.database.video

import androidx.room.Entity
import de.dradefen.dalletec.data.database.RoomEntity

@Entity(tableName = "videoHistory", primaryKeys = ["videoId"])
data class VideoHistoryEntity(
    val videoId: String,
    val lastPosition: Long,
    val updateTime: Long
) : RoomEntity {

    /**
     * The primary key also serves as the RoomEntity identifier.
     */
    override fun getDatabaseId(): String {
        return videoId
    }

    // updateTime is not part of the compared content
    override fun equalsDatabaseContent(other: RoomEntity): Boolean {
        // For example, rows with the same id and position 5000 but update times 1 and 2 count as
        // equal.
        if (other is VideoHistoryEntity) {
            return other.videoId == videoId &&
                    other.lastPosition == lastPosition
        }
        return false
    }
}
