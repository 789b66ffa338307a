/*
 * Holds one video's playback and display data in memory; it has no Room annotations, so it is not
 * a table. Maps, related videos and flags default to empty or false, and contentRating defaults to
 * NONE.
 */
package de.dradefen.dalletec.data.database.video

import de.dradefen.dalletec.data.database.teaser.TeaserEntity

data class VideoEntity(
    val id: String,
    val imageUrl: String,
    val url: String,
    var subtitleUrl: String,
    val title: String,
    val show: String,
    val synopsis: String,
    val duration: Long,
    val broadcastDate: Long,
    val expirationDate: Long,
    val channel: String,
    val nielsenParams: HashMap<String, String> = hashMapOf(),
    val atiParams: HashMap<String, String> = hashMapOf(),
    val relatedVideos: List<TeaserEntity> = emptyList(),
    val geoBlocked: Boolean = false,
    val contentRatingLocked: Boolean = false,
    val contentRating: String = "NONE"
) {
}
