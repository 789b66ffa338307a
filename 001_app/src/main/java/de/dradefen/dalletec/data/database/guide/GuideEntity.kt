/*
 * Stores one channel slot per date, with broadcasts held only in memory.
 */
package de.dradefen.dalletec.data.database.guide

import androidx.room.Entity
import androidx.room.Ignore

@Entity(tableName = "guides", primaryKeys = ["channelId", "date", "position"])
data class GuideEntity(val channelId: String, val date: Long, val position: Int) {
    /**
     * Not stored, so it is empty after loading, and data-class equality ignores it.
     */
    @Ignore
    val broadcasts = mutableListOf<GuideEntryEntity>()

    fun addBroadcast(broadcast: GuideEntryEntity) {
        broadcasts.add(broadcast)
    }
}
