/*
 * Codec selector that returns the default decoder list for a MIME type, minus any decoder names
 * blocked for the current device. The block list is fixed once from Build.DEVICE.
 */
package app.player2

import android.os.Build
import androidx.media3.exoplayer.mediacodec.MediaCodecInfo
import androidx.media3.exoplayer.mediacodec.MediaCodecSelector

class FilteredMediaCodecSelector : MediaCodecSelector {
    override fun getDecoderInfos(
        mimeType: String,
        requiresSecureDecoder: Boolean,
        requiresTunnelingDecoder: Boolean
    ): MutableList<MediaCodecInfo> {
        val defaultDecoders = MediaCodecSelector.DEFAULT.getDecoderInfos(mimeType, requiresSecureDecoder, requiresTunnelingDecoder)
        val excluded = mutableListOf<MediaCodecInfo>()

        for (decoder in defaultDecoders) {
            // Despite its name, the excluded list collects the decoders that are kept, in their
            // default order. An empty result leaves no decoder for that format.
            if (decoder.name !in excludedDecoders) {
                excluded.add(decoder)
            }
        }

        return excluded
    }

    companion object {
        private val excludedDecoders = findBlockedDecoders()

        // Decoders that must not be used on the current device
        private fun findBlockedDecoders(): List<String> {
            return when (Build.DEVICE) {
                "gta4l", "gta4lwifi" -> listOf("c2.android.avc.decoder")
                else -> listOf()
            }
        }

        fun hasBlockedDecoders(): Boolean {
            return excludedDecoders.isNotEmpty()
        }
    }
}
