/*
 * Describes one playable medium of a stream for kotlinx.serialization and rejects a blank url or
 * an empty audio list at construction. A data class would compare the audios array by reference,
 * so equals and hashCode are written by hand over the same set of properties. As a result, two
 * media decoded from identical data compare equal and produce the same hash.
 */
package de.briritra.elderio.lib.model

import kotlinx.serialization.Serializable

/**
 * A single playable medium of a stream.
 * @property url location of the medium, must not be blank
 * @property audios audio tracks of the medium, must not be empty
 */
@Serializable
public data class StreamMedia(
    val url: String,
    val mimeType: String,
    val fallbackGroup: Int? = null,
    val maxHResolutionPx: Double? = null,
    val maxVResolutionPx: Double? = null,
    val aspectRatio: StreamAspectRatio? = null,
    val isAdaptiveQualitySelectable: Boolean? = false,
    val isHighDynamicRange: Boolean? = null,
    val isUltraLowLatency: Boolean? = null,
    val videoCodec: String? = null,
    val forcedLabel: String? = null,

    val audios: Array<StreamAudioInfo>,
)
{
    /**
     * Runs on every construction, deserialization included, so bad input throws
     * IllegalArgumentException here. A url made only of spaces also fails, because isNotBlank
     * rejects whitespace.
     */
    init {
        require(audios.isNotEmpty()) { "StreamMedia.audios[] must not be empty" }
        require(url.isNotBlank()) { "StreamMedia.url must not be empty" }
    }

    // fallbackGroup takes no part in equality; audios are compared by content
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Null, or an object of any other class, returns false before the cast below.
        if (javaClass != other?.javaClass) return false

        other as StreamMedia

        if (url != other.url) return false
        if (mimeType != other.mimeType) return false
        if (maxHResolutionPx != other.maxHResolutionPx) return false
        if (maxVResolutionPx != other.maxVResolutionPx) return false
        if (aspectRatio != other.aspectRatio) return false
        if (isAdaptiveQualitySelectable != other.isAdaptiveQualitySelectable) return false
        if (isHighDynamicRange != other.isHighDynamicRange) return false
        if (isUltraLowLatency != other.isUltraLowLatency) return false
        if (videoCodec != other.videoCodec) return false
        if (forcedLabel != other.forcedLabel) return false
        // Compares element by element using each StreamAudioInfo's equals, so the same tracks in
        // the same order match.
        if (!audios.contentEquals(other.audios)) return false

        return true
    }

    override fun hashCode(): Int {
        // Built over exactly the fields that equals compares, so media that are equal share a
        // hash; each null field contributes 0.
        var result = url.hashCode()
        result = 31 * result + mimeType.hashCode()
        result = 31 * result + (maxHResolutionPx?.hashCode() ?: 0)
        result = 31 * result + (maxVResolutionPx?.hashCode() ?: 0)
        result = 31 * result + (aspectRatio?.hashCode() ?: 0)
        result = 31 * result + (isAdaptiveQualitySelectable?.hashCode() ?: 0)
        result = 31 * result + (isHighDynamicRange?.hashCode() ?: 0)
        result = 31 * result + (isUltraLowLatency?.hashCode() ?: 0)
        result = 31 * result + (videoCodec?.hashCode() ?: 0)
        result = 31 * result + (forcedLabel?.hashCode() ?: 0)
        result = 31 * result + audios.contentHashCode()
        return result
    }
}
