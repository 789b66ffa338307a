/*
 * Models one row of the recommendations table as a Room entity and gives it value semantics. Each
 * constructor property maps to a column, with id as the primary key. images and trackingPiano are
 * stored as JSON text through the converters that the DAO calls. equals, hashCode and toString are
 * written out over all 22 properties, while the Entity methods keep row identity (getKey, which
 * returns the id) apart from full content equality (hasSameContent).
 */
package app.recommendations

import androidx.room.ColumnInfo
import androidx.room.PrimaryKey
import app.common.Entity
import de.dradefen.dalletec.api.model.ard.constants.ImageType

/**
 * The table name comes from TABLE_NAME, but the DAO's SQL spells recommendations out literally, so
 * renaming the table means changing both. summary, isRemoveFromHistoryEnabled and widgetTitle are
 * var and are part of hashCode, so changing them on an object already used as a HashMap key or
 * stored in a HashSet leaves it in the wrong bucket.
 */
@androidx.room.Entity(tableName = RecommendationEntity.TABLE_NAME)
class RecommendationEntity(@field:PrimaryKey @field:ColumnInfo(name = "id") val id: String,
                           val images: Map<ImageType, String>,
                           @ColumnInfo(name = "shortTitle") val shortTitle: String,
                           @ColumnInfo(name = "mediumTitle") val mediumTitle: String,
                           @ColumnInfo(name = "longTitle") val longTitle: String,
                           @ColumnInfo(name = "showName") val showName: String,
                           @ColumnInfo(name = "showId") val showId: String?,
                           @ColumnInfo(name = "summary") var summary: String,
                           @ColumnInfo(name = "channelId") val channelId: String,
                           @ColumnInfo(name = "publicationName") val publicationName: String,
                           @ColumnInfo(name = "duration") val duration: Long,
                           @ColumnInfo(name = "broadcastDate") val broadcastDate: Long,
                           @ColumnInfo(name = "expireDate") val expireDate: Long,
                           @ColumnInfo(name = "hasSubtitles") val hasSubtitles: Boolean,
                           @ColumnInfo(name = "targetLink") val targetLink: String,
                           @ColumnInfo(name = "isChildContent") val isChildContent: Boolean,
                           @ColumnInfo(name = "isFamilyFriendly") val isFamilyFriendly: Boolean,
                           @ColumnInfo(name = "contentRating") val contentRating: String,
                           @ColumnInfo(name = "imageCredits") val imageCredits: String?,
                           @ColumnInfo(name = "isRemoveFromHistoryEnabled") var isRemoveFromHistoryEnabled: Boolean,
                           @ColumnInfo(name = "widgetTitle") var widgetTitle: String, @ColumnInfo(name = "trackingPiano") val trackingPiano: Map<String, Any>?) :

    Entity {

    // Two objects are equal only when all 22 properties match, with the maps compared entry by
    // entry through Map equality; since the class is final, the type check admits only
    // RecommendationEntity itself.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RecommendationEntity) return false

        if (this.id != other.id) return false
        if (this.images != other.images) return false
        if (this.shortTitle != other.shortTitle) return false
        if (this.mediumTitle != other.mediumTitle) return false
        if (this.longTitle != other.longTitle) return false
        if (this.showName != other.showName) return false
        if (this.showId != other.showId) return false
        if (this.summary != other.summary) return false
        if (this.channelId != other.channelId) return false
        if (this.publicationName != other.publicationName) return false
        if (this.duration != other.duration) return false
        if (this.broadcastDate != other.broadcastDate) return false
        if (this.expireDate != other.expireDate) return false
        if (this.hasSubtitles != other.hasSubtitles) return false
        if (this.targetLink != other.targetLink) return false
        if (this.isChildContent != other.isChildContent) return false
        if (this.isFamilyFriendly != other.isFamilyFriendly) return false
        if (this.contentRating != other.contentRating) return false
        if (this.imageCredits != other.imageCredits) return false
        if (this.isRemoveFromHistoryEnabled != other.isRemoveFromHistoryEnabled) return false
        if (this.widgetTitle != other.widgetTitle) return false
        if (this.trackingPiano != other.trackingPiano) return false

        return true
    }

    // Folds in the same 22 properties that equals compares, so equal objects always get equal
    // hashes. Each step computes 31 times the running value plus the next field hash, for example
    // 31 * 7 + 3 = 220, and a null nullable property adds 0. Int overflow simply wraps around.
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + images.hashCode()
        result = 31 * result + shortTitle.hashCode()
        result = 31 * result + mediumTitle.hashCode()
        result = 31 * result + longTitle.hashCode()
        result = 31 * result + showName.hashCode()
        result = 31 * result + (showId?.hashCode() ?: 0)
        result = 31 * result + summary.hashCode()
        result = 31 * result + channelId.hashCode()
        result = 31 * result + publicationName.hashCode()
        result = 31 * result + duration.hashCode()
        result = 31 * result + broadcastDate.hashCode()
        result = 31 * result + expireDate.hashCode()
        result = 31 * result + hasSubtitles.hashCode()
        result = 31 * result + targetLink.hashCode()
        result = 31 * result + isChildContent.hashCode()
        result = 31 * result + isFamilyFriendly.hashCode()
        result = 31 * result + contentRating.hashCode()
        result = 31 * result + (imageCredits?.hashCode() ?: 0)
        result = 31 * result + isRemoveFromHistoryEnabled.hashCode()
        result = 31 * result + widgetTitle.hashCode()
        result = 31 * result + (trackingPiano?.hashCode() ?: 0)
        return result
    }

    // Prints every property in declaration order, including the full contents of both maps.
    override fun toString(): String =
        "RecommendationsEntity(id=$id, images=$images, shortTitle=$shortTitle, mediumTitle=$mediumTitle" +
            ", longTitle=$longTitle, showName=$showName, showId=$showId, summary=$summary, channelId=$channelId" +
            ", publicationName=$publicationName, duration=$duration, broadcastDate=$broadcastDate, expireDate=$expireDate" +
            ", hasSubtitles=$hasSubtitles, targetLink=$targetLink, isChildContent=$isChildContent, isFamilyFriendly=$isFamilyFriendly" +
            ", contentRating=$contentRating, imageCredits=$imageCredits, isRemoveFromHistoryEnabled=$isRemoveFromHistoryEnabled" +
            ", widgetTitle=$widgetTitle, trackingPiano=$trackingPiano)"

    // True only when every field matches. To test whether two objects stand for the same row,
    // compare getKey() instead.
    override fun hasSameContent(other: Entity): Boolean = equals(other)

    // The key is the primary key, so two objects with the same key describe the same row even when
    // hasSameContent is false; writing both through the DAO's insert leaves only the last one
    // stored.
    override fun getKey(): String = id

    companion object {
        /**
         * Compile-time constant, so it can be used inside the Entity annotation at the top of the
         * class.
         */
        const val TABLE_NAME = "recommendations"
    }
}
