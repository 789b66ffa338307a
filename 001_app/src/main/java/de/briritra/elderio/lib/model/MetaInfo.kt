/*
 * Holds the metadata for one media item. Only title and a non-empty images array are required, and
 * every other field defaults to null. The init check rejects an empty array whether the object is
 * built in code or by deserialization. Equality and hashing are written by hand so that images
 * take part by content, which keeps both consistent for use in sets and maps.
 */
package de.briritra.elderio.lib.model

import kotlinx.serialization.Serializable

@Serializable
data class MetaInfo(
    val durationSeconds: Double? = null,

    val hideDuration: Boolean? = null,

    val title: String,

    val subHeading: String? = null,

    val seriesTitle: String? = null,

    val synopsis: String? = null,

    val embed: EmbedConfig? = null,

    val clipSourceName: String? = null,

    val broadcastedOnDateTime: String? = null,

    val availableToDateTime: String? = null,

    val maturityContentRating: MaturityContentRating? = null,

    val images: Array<MetaImage>,

    val publicationService: PublicationService? = null,

    val ciBranding: CIBranding? = null
) {
    init {
        // Any caller, including a decoder meeting an empty JSON array, gets
        // IllegalArgumentException here.
        if(images.isEmpty()) {
            throw IllegalArgumentException("MetaInfo.images[] must not be empty")
        }
    }

    // images are compared by content, not by reference
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // An exact class match is required, so an instance of another class never equals this one.
        if (javaClass != other?.javaClass) return false

        other as MetaInfo

        if (durationSeconds != other.durationSeconds) return false
        if (hideDuration != other.hideDuration) return false
        if (title != other.title) return false
        if (subHeading != other.subHeading) return false
        if (seriesTitle != other.seriesTitle) return false
        if (synopsis != other.synopsis) return false
        if (embed != other.embed) return false
        if (clipSourceName != other.clipSourceName) return false
        if (broadcastedOnDateTime != other.broadcastedOnDateTime) return false
        if (availableToDateTime != other.availableToDateTime) return false
        if (maturityContentRating != other.maturityContentRating) return false
        // Arrays match when they have the same length and each pair of elements is equal under
        // MetaImage's own equals.
        if (!images.contentEquals(other.images)) return false
        if (publicationService != other.publicationService) return false
        if (ciBranding != other.ciBranding) return false

        return true
    }

    override fun hashCode(): Int {
        // Each null field contributes 0. For example, with durationSeconds and hideDuration both
        // null, result is still 0 when title is folded in.
        var result = durationSeconds?.hashCode() ?: 0
        result = 31 * result + (hideDuration?.hashCode() ?: 0)
        result = 31 * result + title.hashCode()
        result = 31 * result + (subHeading?.hashCode() ?: 0)
        result = 31 * result + (seriesTitle?.hashCode() ?: 0)
        result = 31 * result + (synopsis?.hashCode() ?: 0)
        result = 31 * result + (embed?.hashCode() ?: 0)
        result = 31 * result + (clipSourceName?.hashCode() ?: 0)
        result = 31 * result + (broadcastedOnDateTime?.hashCode() ?: 0)
        result = 31 * result + (availableToDateTime?.hashCode() ?: 0)
        result = 31 * result + (maturityContentRating?.hashCode() ?: 0)
        // The default array hashCode is based on identity, so it would break the equals/hashCode
        // contract that the content comparison above sets up.
        result = 31 * result + images.contentHashCode()
        result = 31 * result + (publicationService?.hashCode() ?: 0)
        result = 31 * result + (ciBranding?.hashCode() ?: 0)
        return result
    }
}
