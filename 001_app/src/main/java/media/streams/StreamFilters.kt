/*
 * Inspects stream metadata for accessibility and language features: audio description on the
 * normal main stream, original-version audio tracks, and DGS sign-language streams.
 */
package media.streams

import de.briritra.elderio.lib.model.Stream
import de.briritra.elderio.lib.model.StreamMedia

object StreamFilters {
    fun hasAudioDescription(streams: Array<Stream>?): Boolean {
        streams ?: return false
        // Only the first stream of kind MAIN named Normal is checked, and any later main streams
        // are ignored.
        val videoStream = streams.firstOrNull {
            it.kind.name == "MAIN" && it.kindName == "Normal"
        } ?: return false
        return videoStream.media.orEmpty().any { media ->
            media.audios.any {
                it.kind.name == "AUDIO_DESCRIPTION"
            }
        }
    }

    fun List<StreamMedia>.hasOriginalVersionAudio(): Boolean {
        return any { media -> media.audios.any { audio -> audio.languageCode == "ov" } }
    }

    fun hasSignLanguage(streams: Array<Stream>?): Boolean {
        return streams?.any { stream ->
            stream.kind.name == "SIGN_LANGUAGE" && stream.kindName == "DGS"
        } ?: false
    }
}
