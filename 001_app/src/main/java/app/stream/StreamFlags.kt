/*
 * Derives yes/no features from a video's streams. A null stream array counts as empty, so both
 * stream checks then return false.
 */
package app.stream

import de.briritra.elderio.lib.model.AudioStreamKind
import de.briritra.elderio.lib.model.Stream
import de.briritra.elderio.lib.model.StreamKind
import de.briritra.elderio.lib.model.StreamMedia

/** The features a video's media collection offers, as stored with the video. */
object StreamFlags {
    fun hasAudioDescription(streams: Array<Stream>?): Boolean =
        streams.orEmpty().any { stream -> stream.media.any { media -> media.audios.any { it.kind == AudioStreamKind.AUDIO_DESCRIPTION } } }

    fun hasSignLanguage(streams: Array<Stream>?): Boolean =
        streams.orEmpty().any { it.kind == StreamKind.SIGN_LANGUAGE }

    /**
     * A missing resolution counts as 0. Media with 2160 lines or more is UHD, so 2160.0 passes and
     * 1080.0 fails.
     */
    fun hasUhd(media: List<StreamMedia>): Boolean =
        media.any { (it.maxVResolutionPx ?: 0.0) >= UHD_LINES }

    private const val UHD_LINES = 2160.0
}
