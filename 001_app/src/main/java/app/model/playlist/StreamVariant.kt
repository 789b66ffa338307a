/*
 * Lists the playback variants a stream can have, gives each one a localized label from string
 * resources, and derives the variant from the SDK's stream kind, audio stream kind and a variant
 * code.
 */
package app.model.playlist

import android.content.Context
import app.resources.ResourceIds
import de.briritra.elderio.lib.model.AudioStreamKind
import de.briritra.elderio.lib.model.StreamKind

enum class StreamVariant {
    STANDARD,
    AUDIO_DESCRIPTION,
    SIGN_LANGUAGE,
    ORIGINAL_VERSION,
    SUBTITLES_BURNED_IN,
    SIMPLE_LANGUAGE,
    SPEECH_OPTIMIZED;

    /**
     * The when has no else branch, so adding a constant forces a new label mapping here.
     */
    fun getLabel(context: Context): String = when (this) {
        STANDARD -> context.getString(ResourceIds.toastText)
        AUDIO_DESCRIPTION -> context.getString(ResourceIds.actionText)
        SIGN_LANGUAGE -> context.getString(ResourceIds.linkText)
        ORIGINAL_VERSION -> context.getString(ResourceIds.badgeText)
        SUBTITLES_BURNED_IN -> context.getString(ResourceIds.menuText)
        SIMPLE_LANGUAGE -> context.getString(ResourceIds.tooltipText)
        SPEECH_OPTIMIZED -> context.getString(ResourceIds.dialogText)
    }

    companion object {
        /**
         * Gives the same result as fromStreamInfo for the same arguments.
         */
        fun of(streamKind: StreamKind, audioStreamKind: AudioStreamKind, variantCode: String?) =
            fromStreamInfo(streamKind, audioStreamKind, variantCode)

        /**
         * Maps the stream kinds of the SDK to a [StreamVariant].
         */
        fun fromStreamInfo(
            streamKind: StreamKind,
            audioStreamKind: AudioStreamKind,
            variantCode: String?
        ): StreamVariant {
            // Stream kind takes precedence over audio kind: a sign-language stream with audio
            // description still gives SIGN_LANGUAGE.
            return when (streamKind) {
                StreamKind.SIGN_LANGUAGE    -> SIGN_LANGUAGE
                StreamKind.CC_BURN_IN       -> SUBTITLES_BURNED_IN
                else                        -> when (audioStreamKind) {
                    // Audio kinds are checked only for other stream kinds. If none of them match,
                    // only a variantCode of exactly "ov" gives ORIGINAL_VERSION, while "OV" or
                    // null gives STANDARD.
                    AudioStreamKind.AUDIO_DESCRIPTION -> AUDIO_DESCRIPTION
                    AudioStreamKind.SIMPLE_LANGUAGE   -> SIMPLE_LANGUAGE
                    AudioStreamKind.SPEECH_OPTIMIZED  -> SPEECH_OPTIMIZED
                    else                              ->
                        if (variantCode == "ov") ORIGINAL_VERSION else STANDARD
                }
            }
        }
    }
}
