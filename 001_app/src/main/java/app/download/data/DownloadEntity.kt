/*
 * Holds one row of the download table, keyed by videoId. It implements Entity with videoId as the
 * key and full data-class equality as the content check.
 */
package app.download.data

import androidx.room.PrimaryKey
import app.common.Entity

@androidx.room.Entity(tableName = "download")
data class DownloadEntity(
    @PrimaryKey
    val videoId: String,
    val insertionTime: Long,
    val expirationTime: Long,
    val filesize: Long,
    val mediaCollectionJson: String?,
    val streamUrl: String,
    val subtitlesUrl: String,
) : Entity {
    override fun getKey(): String {
        return videoId
    }

    override fun hasSameContent(other: Entity): Boolean {
        return other is DownloadEntity && other == this
    }
}
