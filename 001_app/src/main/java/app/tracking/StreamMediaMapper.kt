/*
 * Builds stream-variant keys for a media collection and maps each key to one url, using HLS where
 * present and MP4 otherwise.
 */
package app.tracking

import app.media.filetype.isHlsMedia
import app.media.filetype.isMp4Media
import app.model.playlist.StreamVariant
import de.briritra.elderio.lib.model.MediaCollection

/**
 * Each key comes from the stream kind plus the first audio track of a media entry, and first()
 * throws on media without audio tracks; duplicate keys collapse into one set entry.
 */
fun MediaCollection.collectStreamKeys() = streams.flatMap { stream ->
    stream.media.map { StreamVariant.of(stream.kind, it.audios.first().kind, it.audios.first().languageCode) }
}.toSet()

/**
 * Maps every stream variant to its HLS url; variants without HLS media fall back to an MP4 url.
 */
fun MediaCollection.mapStreamUrls(): Map<StreamVariant, String> {
    val outcome = mutableMapOf<StreamVariant, String>()
    val streamKeys = collectStreamKeys()

    streams.forEach { stream ->
        stream.media
            .filter { it.isHlsMedia() }
            .forEach {
                // A later HLS media entry with the same variant overwrites an earlier one.
                outcome[StreamVariant.of(stream.kind, it.audios.first().kind, it.audios.first().languageCode)] = it.url
            }
    }

    // Only keys with no HLS url are searched; each stream contributes its first matching MP4, so a
    // later stream overwrites an earlier match.
    streamKeys.filterNot { outcome.containsKey(it) }.forEach { key ->
        streams.forEach { stream ->
            stream.media
                .filter { it.isMp4Media() }
                .firstOrNull {
                    StreamVariant.of(stream.kind, it.audios.first().kind, it.audios.first().languageCode) == key
                }?.let {
                    outcome[key] = it.url
                }

        }
    }

    return outcome
}
