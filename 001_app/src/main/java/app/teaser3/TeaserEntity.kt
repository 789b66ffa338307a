/*
 * Holds one teaser's display data as an Entity keyed by its id: titles, descriptions, images,
 * availability times, accessibility flags and a tracking map. Value equality covers every
 * constructor property but leaves out the body's version counter, and hashCode folds in the same
 * properties in the same order so that equal objects hash alike. hasSameContent builds on equals
 * and also compares version, so two teasers with identical fields still count as different content
 * when their versions differ. toString prints every constructor property but not version.
 */
package app.teaser3

import app.common.Entity
import de.dradefen.dalletec.api.model.ard.constants.CoreAssetType
import de.dradefen.dalletec.api.model.ard.constants.TeaserType

/**
 * Defaults let callers omit the widget, description, flag and tracking fields; contentRating falls
 * back to "NONE" and trackingPiano to an empty map, though trackingPiano may also be set to null.
 * images and trackingPiano are var and both take part in equals and hashCode, so reassigning
 * either changes the object's equality and hash.
 */
data class TeaserEntity(
        val id: String,
        val widgetId: String = "",
        val shortTitle: String,
        val mediumTitle: String,
        val longTitle: String,

        val type: TeaserType,
        val coreAssetType: CoreAssetType = CoreAssetType.UNKNOWN,

        var images: Map<*, *>,
        val duration: Long = 0L,

        val availableTo: Long = 0L,
        val seriesName: String,
        val seriesId: String?,

        val subtitled: Boolean = false,
        val channel: String,
        val publicationName: String,

        val broadcastedOn: Long = 0L,
        val numberOfClips: Int = 0,
        val widgetPosition: Int = 0,
        val targetLink: String,

        val longDescription: String = "",
        val mediumDescription: String = "",
        val shortDescription: String = "",
        val titleVisible: Boolean = false,

        val childContent: Boolean = false,
        val familyFriendly: Boolean = false,

        val ctaLabel: String = "",
        val contentRating: String = "NONE",

        val personalized: Boolean = false,
        val audioDescription: Boolean = false,
        val signDescriptionLanguage: Boolean = false,
        val originalVersion: Boolean = false,

        var trackingPiano: Map<*, *>? = emptyMap<Any, Any>()

) : Entity {
        // Not part of equals/hashCode; compared separately in hasSameContent
        var version: Long = 0

        /**
         * Only id forms the key, so two teasers with the same id but different widgetId or
         * widgetPosition share one key.
         */
        override fun getKey() : String {
                return id
        }

        override fun hasSameContent(other: Entity): Boolean {
                // Any other Entity type yields false rather than an exception.
                return if (other !is TeaserEntity) {
                        false
                } else {
                        // Field equality is checked first, then version, so the same fields under
                        // a different version count as changed content.
                        other == this && other.version == this.version
                }
        }

        /**
         * Written by hand, so it replaces the data class's generated equals. It compares every
         * constructor property in declaration order and returns false at the first mismatch;
         * version is never compared here.
         */
        override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is TeaserEntity) return false

                if (id != other.id) return false
                if (widgetId != other.widgetId) return false
                if (shortTitle != other.shortTitle) return false
                if (mediumTitle != other.mediumTitle) return false
                if (longTitle != other.longTitle) return false
                if (type != other.type) return false
                if (coreAssetType != other.coreAssetType) return false
                // Map equality compares entries, not identity, so two separately built maps with
                // the same entries match.
                if (images != other.images) return false
                if (duration != other.duration) return false
                if (availableTo != other.availableTo) return false
                if (seriesName != other.seriesName) return false
                if (seriesId != other.seriesId) return false
                if (subtitled != other.subtitled) return false
                if (channel != other.channel) return false
                if (publicationName != other.publicationName) return false
                if (broadcastedOn != other.broadcastedOn) return false
                if (numberOfClips != other.numberOfClips) return false
                if (widgetPosition != other.widgetPosition) return false
                if (targetLink != other.targetLink) return false
                if (longDescription != other.longDescription) return false
                if (mediumDescription != other.mediumDescription) return false
                if (shortDescription != other.shortDescription) return false
                if (titleVisible != other.titleVisible) return false
                if (childContent != other.childContent) return false
                if (familyFriendly != other.familyFriendly) return false
                if (ctaLabel != other.ctaLabel) return false
                if (contentRating != other.contentRating) return false
                if (personalized != other.personalized) return false
                if (audioDescription != other.audioDescription) return false
                if (signDescriptionLanguage != other.signDescriptionLanguage) return false
                if (originalVersion != other.originalVersion) return false
                // null equals only null here, so a null trackingPiano never matches the empty
                // default map.
                if (trackingPiano != other.trackingPiano) return false

                return true
        }

        /**
         * Must cover exactly the properties that equals compares, or equal teasers could hash
         * differently; version is left out of both. Each step multiplies the running value by 31
         * and adds the next hash, and Int overflow simply wraps around.
         */
        override fun hashCode(): Int {
                var result = id.hashCode()
                result = 31 * result + widgetId.hashCode()
                result = 31 * result + shortTitle.hashCode()
                result = 31 * result + mediumTitle.hashCode()
                result = 31 * result + longTitle.hashCode()
                result = 31 * result + type.hashCode()
                result = 31 * result + coreAssetType.hashCode()
                result = 31 * result + images.hashCode()
                result = 31 * result + duration.hashCode()
                result = 31 * result + availableTo.hashCode()
                result = 31 * result + seriesName.hashCode()
                // A null seriesId contributes 0 instead of throwing.
                result = 31 * result + (seriesId?.hashCode() ?: 0)
                result = 31 * result + subtitled.hashCode()
                result = 31 * result + channel.hashCode()
                result = 31 * result + publicationName.hashCode()
                result = 31 * result + broadcastedOn.hashCode()
                // Int fields are added as they are: a running value of 10 and numberOfClips 3
                // gives 31 * 10 + 3 = 313.
                result = 31 * result + numberOfClips
                result = 31 * result + widgetPosition
                result = 31 * result + targetLink.hashCode()
                result = 31 * result + longDescription.hashCode()
                result = 31 * result + mediumDescription.hashCode()
                result = 31 * result + shortDescription.hashCode()
                result = 31 * result + titleVisible.hashCode()
                result = 31 * result + childContent.hashCode()
                result = 31 * result + familyFriendly.hashCode()
                result = 31 * result + ctaLabel.hashCode()
                result = 31 * result + contentRating.hashCode()
                result = 31 * result + personalized.hashCode()
                result = 31 * result + audioDescription.hashCode()
                result = 31 * result + signDescriptionLanguage.hashCode()
                result = 31 * result + originalVersion.hashCode()
                // A null trackingPiano contributes 0, the same as a field whose hash is 0.
                result = 31 * result + (trackingPiano?.hashCode() ?: 0)
                return result
        }

        /**
         * Several boolean labels differ from the property names (childContent prints as
         * isChildContent, audioDescription as hasAudioDescription), and the maps print through
         * their own toString.
         */
        override fun toString(): String {
                return "TeaserEntity(id=${id}, " +
                        "widgetId=${widgetId}, " +
                        "shortTitle=$shortTitle, " +
                        "mediumTitle=$mediumTitle, " +
                        "longTitle=$longTitle, " +
                        "type=$type, " +
                        "coreAssetType=$coreAssetType, " +
                        "images=$images, " +
                        "duration=$duration, " +
                        "availableTo=$availableTo, " +
                        "seriesName=$seriesName, " +
                        "seriesId=$seriesId, " +
                        "subtitled=$subtitled, " +
                        "channel=$channel, " +
                        "publicationName=$publicationName, " +
                        "broadcastedOn=$broadcastedOn, " +
                        "numberOfClips=$numberOfClips, " +
                        "widgetPosition=$widgetPosition, " +
                        "targetLink=$targetLink, " +
                        "longDescription=$longDescription, " +
                        "mediumDescription=$mediumDescription, " +
                        "shortDescription=$shortDescription, " +
                        "titleVisible=$titleVisible, " +
                        "isChildContent=$childContent, " +
                        "isFamilyFriendly=$familyFriendly, " +
                        "ctaLabel=$ctaLabel, " +
                        "contentRating=$contentRating, " +
                        "personalized=$personalized, " +
                        "hasAudioDescription=$audioDescription, " +
                        "hasSignDescriptionLanguage=$signDescriptionLanguage, " +
                        "isOriginalVersion=$originalVersion, " +
                        "trackingPiano=$trackingPiano" +
                        ")"
        }
}
