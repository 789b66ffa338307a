/*
 * Room row for one livestream, keyed by id and indexed by channelId.
 */
package de.dradefen.dalletec.data.database.live

import androidx.room.Entity
import androidx.room.Index

import de.dradefen.dalletec.data.database.RoomEntity

@Entity(
    tableName = "livestreams",
    indices = [Index("channelId")],
    primaryKeys = ["id"]
)
data class LiveStreamEntity(
    val id: String,
    val channelId: String,
    val images: Map<String, String>,
    val position: Int,
    val name: String,
    val longName: String
) : RoomEntity {
    /**
     * The id column is the database identity that RoomEntity comparisons use.
     */
    override fun getDatabaseId(): String {
        return id
    }

    /**
     * Relies on data class equality, so every field must match, including the images map and
     * position, not only the id.
     */
    override fun equalsDatabaseContent(other: RoomEntity): Boolean {
        if (other !is LiveStreamEntity) {
            return false
        }
        return other == this
    }
}
