/*
 * Holds one teaser row as Room stores it. Because id and widgetId together form the key, the same
 * teaser can be stored once for each widget. seriesName is indexed. lastPosition lives only in
 * memory, and the content check compares it on top of the data-class fields.
 */
package de.dradefen.dalletec.data.database.teaser

import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.Index

import de.dradefen.dalletec.data.database.RoomEntity

@Entity(
    primaryKeys = ["id", "widgetId"],
    indices = [Index("seriesName")],
    tableName = "teaser"
)
data class TeaserEntity(
    val id: String,
    val widgetId: String = "",
    val shortTitle: String,
    val mediumTitle: String,
    val longTitle: String,
    val type: String,
    var images: Map<String, String>,
    val duration: Long = 0,
    val availableTo: Long = 0,
    val seriesName: String,
    val subtitled: Boolean = false,
    val channel: String,
    val broadcastedOn: Long = 0,
    val numberOfClips: Int = 0,
    val widgetPosition: Int = 0
) : RoomEntity {

    /**
     * Room does not store this field, so every instance read from the database starts at 0. It is
     * also not a constructor field, so the generated equals, hashCode and copy leave it out.
     */
    @Ignore
    var lastPosition: Long = 0

    /**
     * Only id is exposed, so rows of the same teaser in different widgets report the same
     * databaseId.
     */
    override val databaseId: String
        get() = id

    /**
     * Data-class equality covers only constructor fields, so lastPosition has to be compared
     * explicitly.
     */
    override fun equalsDatabaseContent(other: RoomEntity): Boolean =
        other is TeaserEntity && other == this && (other).lastPosition == this.lastPosition
}
