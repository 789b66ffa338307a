/*
 * Room row for one page per name and channel, holding its tracking values.
 */
package de.dradefen.dalletec.data.database.page

import androidx.room.Entity

@Entity(
    tableName = "page",
    primaryKeys = ["name", "channel"]
)
data class PageEntity(
    val name: String,
    val channel: String,
    val tracking: Map<String, Any?>
) {
    companion object {
        /**
         * Builds a page with empty name, channel and tracking map.
         */
        fun create(): PageEntity = PageEntity("", "", emptyMap())
    }
}
