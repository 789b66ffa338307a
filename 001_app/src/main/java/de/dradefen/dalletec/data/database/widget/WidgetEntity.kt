/*
 * Maps widgets to rows of the widget table; teasers are ignored by Room, so they are never stored
 * and must be attached after loading.
 */
package de.dradefen.dalletec.data.database.widget

import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import de.dradefen.dalletec.data.database.RoomEntity
import de.dradefen.dalletec.data.database.teaser.TeaserEntity

@Entity(tableName = "widget")
data class WidgetEntity(
    @PrimaryKey var id: String,
    var position: Int,
    var title: String,
    var type: String,
    var page: String,
    var channel: String,
    @Ignore var teasers: List<TeaserEntity>
) : RoomEntity{

    /**
     * Room needs this constructor because the primary one takes the ignored teasers.
     */
    constructor() : this("", 0,"", "", "", "", listOf())

    override fun getDatabaseId(): String {
        return id
    }

    /**
     * Data-class equality also compares teasers, so rows differing only in teasers count as
     * different.
     */
    override fun equalsDatabaseContent(other: RoomEntity): Boolean {
        return this == other
    }
}
