/*
 * Describes one stream as a kind, optional labels and flags, and a media array that must not be
 * empty. Construction fails on an empty array. Equality and hashing compare that array element by
 * element.
 */
package de.briritra.elderio.lib.model

import kotlinx.serialization.Serializable

@Serializable
data class Stream(
    val kind: StreamKind,
    val kindName: String? = null,
    val isAudioOnly: Boolean? = null,
    val media: Array<StreamMedia>,
    val videoLanguageCode: String? = null
) {
    init {
        // require throws IllegalArgumentException with this message, so no Stream instance can
        // hold zero media entries.
        require(this.media.isNotEmpty()) { "Stream.media[] must not be empty" }
    }

    // Compares the media array by content rather than by reference
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as Stream

        if (kind != other.kind) return false
        if (kindName != other.kindName) return false
        if (isAudioOnly != other.isAudioOnly) return false
        if (!media.contentEquals(other.media)) return false
        if (videoLanguageCode != other.videoLanguageCode) return false

        return true
    }

    override fun hashCode(): Int {
        var result = kind.hashCode()
        result = 31 * result + (kindName?.hashCode() ?: 0)
        result = 31 * result + (isAudioOnly?.hashCode() ?: 0)
        // contentHashCode pairs with contentEquals in equals, so streams with equal media elements
        // get equal hashes.
        result = 31 * result + media.contentHashCode()
        result = 31 * result + (videoLanguageCode?.hashCode() ?: 0)
        return result
    }
}
