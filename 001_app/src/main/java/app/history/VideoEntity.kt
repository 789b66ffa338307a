/*
 * Holds one video's metadata as an Entity keyed by its id. Related items and genres sit outside
 * the constructor, so the generated equals() ignores them, and change detection checks them
 * separately after the constructor fields.
 */
package app.history

import app.common.Entity
import app.teaser3.TeaserEntity

data class VideoEntity(
    val id: String,
    val imageUrl: String,
    val streamUrl: String,
    var streamSubtitleUrl: String,
    var streamSubtitleWebVttUrl: String,
    val title: String,
    val showName: String,
    val showId: String?,
    val synopsis: String,
    val duration: Long,
    val broadcastDate: Long,
    val expirationDate: Long,
    val channelId: String,
    val publicationName: String,
    val contentRatingLocked: Boolean,
    val contentRating: String,
    val cachedTime: Long,
    val targetLink: String,
    val isChildContent: Boolean,
    val isFamilyFriendly: Boolean,
    val imageCredits: String?,
    val mcJson: String?,
    val hasAudioDescription: Boolean,
    val hasSignDescriptionLanguage: Boolean,
    val isOriginalVersion: Boolean,
    var trackingPiano: Map<String, Any>?

) : Entity {

    companion object

    /**
     * Starts empty and is set after construction; it is not part of equals(), hashCode() or
     * copy(), so a copy() begins with empty lists again.
     */
    var relatedItems: List<TeaserEntity> = emptyList()
    var genres: List<TeaserEntity> = emptyList()


    /**
     * Identity is the id alone; changed content under one id shows only through hasSameContent.
     */
    override fun getKey(): String = id


    // Same content means equal data plus equal lists, which are not part of equals()
    override fun hasSameContent(other: Entity): Boolean {
        if (other !is VideoEntity) return false
        return when {
            // The generated equals() compares every constructor field, including the mutable
            // subtitle URLs and the tracking map.
            other != this -> false
            other.relatedItems != this.relatedItems -> false
            other.genres != this.genres -> false
            else -> true
        }
    }


}
