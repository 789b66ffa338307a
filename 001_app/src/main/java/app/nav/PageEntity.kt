/*
 * Describes one row of the page table, identified by the pair of name and channel, with optional
 * image and extra tracking maps.
 */
package app.nav

import androidx.room.Entity

@Entity(tableName = "page", primaryKeys = ["name", "channel"])
data class PageEntity(
    val name: String,
    val title: String,
    val description: String,
    val channel: String,
    val images: Map<String, Any>?,
    val tracking: Map<String, Any>,
    val trackingPiano: Map<String,Any>?,
    val isChildContent: Boolean = false,
    val isFamilyFriendly: Boolean = false
){
    companion object {
        /**
         * Builds a placeholder page with empty text fields, no images and empty tracking maps.
         */
        fun empty() : PageEntity = PageEntity("", "", "", "", null, emptyMap(), emptyMap(), false, false)
    }
}
