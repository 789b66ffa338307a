package de.briritra.elderio.lib.model

import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

/**
 * A collection of media streams to be played with the ARD player.
 */
@Serializable
data class MediaCollection(
    /**
     * A unique identifier to allow addressing the media collection.
     */
    val id: String? = null,

    /**
     * A comment that may be provided to describe the media collection, selection of tracks, etc.
     */
    val comment: String? = null,

    /**
     * An indicator if the content of the stream is georestricted.
     */
    val isGeoBlocked: Boolean? = null,

    /**
     * A collection of media streams.
     */
    val streams: Array<Stream>,

    /**
     * Subtitles provided by the current stream (or null if no subtitles available)
     */
    val subtitles: Array<Subtitle>? = null,

    /**
     * The configuration for an optional dedicated live stream.
     */
    val live: LiveConfig? = null,

    /**
     * Additional information about the content of the media collection.
     */
    val meta: MetaInfo,

    /**
     * Data that can be used by plugins, keyed by plugin ID.
     */
    val pluginData: Map<String, @Contextual JsonObject>? = null,
) {
    // Arrays are compared by content, not by reference
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as MediaCollection

        if (id != other.id) return false
        if (comment != other.comment) return false
        if (isGeoBlocked != other.isGeoBlocked) return false
        if (!streams.contentEquals(other.streams)) return false
        // A null subtitles array is not equal to an empty one.
        if (subtitles != null) {
            if (other.subtitles == null) return false
            if (!subtitles.contentEquals(other.subtitles)) return false
        } else if (other.subtitles != null) return false
        if (live != other.live) return false
        if (meta != other.meta) return false
        if (pluginData != other.pluginData) return false

        return true
    }

    /**
     * Uses the same fields as equals, hashing arrays by content so equal collections get equal
     * hashes. Null fields count as 0.
     */
    override fun hashCode(): Int {
        var result = id?.hashCode() ?: 0
        result = 31 * result + (comment?.hashCode() ?: 0)
        result = 31 * result + (isGeoBlocked?.hashCode() ?: 0)
        result = 31 * result + streams.contentHashCode()
        result = 31 * result + (subtitles?.contentHashCode() ?: 0)
        result = 31 * result + (live?.hashCode() ?: 0)
        result = 31 * result + meta.hashCode()
        result = 31 * result + (pluginData?.hashCode() ?: 0)
        return result
    }

    companion object {
        @Throws(IllegalArgumentException::class, LegacyFormatException::class)
        fun decodeFromString(value: String?): MediaCollection? {
            // A null input returns null, and so does the JSON literal null because the target type
            // is nullable.
            if (value != null) {
                // The IllegalArgumentException catch must stay first: serialization errors and the
                // empty-streams check both throw subclasses of it, and would otherwise be wrapped
                // here.
                try {
                    return format.decodeFromString<MediaCollection?>(value)
                } catch (e: IllegalArgumentException) {
                    // catch wrong structure caused by legacy media array
                    if (value.contains("_mediaArray")) throw LegacyFormatException()
                    else throw e // was something unrelated
                } catch (throwable: Throwable) {
                    // Any other failure is wrapped, so callers only need to handle
                    // IllegalArgumentException and LegacyFormatException.
                    throw IllegalArgumentException(throwable) // all other exceptions
                }
            }
            return null
        }
    }

    /**
     * An empty streams array throws IllegalArgumentException.
     */
    init {
        require(streams.isNotEmpty()) { "Streams must not be empty" }
    }
}
