/*
 * Decides on the handler's thread whether the platform could spatialize the player's current
 * audio, and writes true or false to the shared ref. It builds a platform AudioFormat from the
 * player's channel count and PCM encoding. It then asks the host's Spatializer about that format
 * together with the player's audio attributes. Every failure, including a missing format or
 * spatializer, yields false. Both semaphores are released in the outer finally.
 */
package app.player2

import android.media.AudioFormat
import androidx.media3.common.C
import androidx.media3.common.util.Util
import androidx.media3.exoplayer.ExoPlayer
import de.briritra.elderio.lib.Logger2
import java.util.concurrent.Semaphore
import kotlin.jvm.internal.Ref

class SpatializationCheckTask(
    private val result: Ref.BooleanRef,
    private val playerObject: Any,
    private val first: Semaphore,
    private val second: Semaphore,
    private val exoWrapper: ExoPlayerWrapper
) : Runnable {
    override fun run() {
        try {
            val player = playerObject as ExoPlayer
            // The inner catch logs any thrown error and turns it into false, so the ref is still
            // assigned when the check fails.
            result.element = try {
                // A missing audio format becomes channel count -1, which is passed to
                // getAudioTrackChannelConfig unchanged.
                val channelCount = player.audioFormat?.channelCount ?: -1
                val sysChannel = Util.getAudioTrackChannelConfig(channelCount)
                // A config of 0 means no platform channel mask matched that count, so the
                // spatializer is not consulted.
                if (sysChannel == 0) {
                    false
                } else {
                    val audioManager = exoWrapper.host.audioManager
                    val spatializer = audioManager?.spatializer
                    // A null audio manager or a missing spatializer both give false.
                    if (spatializer == null) {
                        false
                    } else {
                        // The attributes are the player's AudioAttributes in their platform form.
                        val audioAttributes = player.getAudioAttributes().audioAttributesV21.audioAttributes
                        val encoding = player.audioFormat?.pcmEncoding
                        // The channel mask is always set; an encoding is added below only for the
                        // PCM forms listed.
                        val audioFormatBuilder = AudioFormat.Builder().setChannelMask(sysChannel)
                        // Map the player's PCM encoding to the platform AudioFormat encoding
                        when {
                            encoding == C.ENCODING_PCM_8BIT ->
                                audioFormatBuilder.setEncoding(AudioFormat.ENCODING_PCM_8BIT)
                            // Big-endian variants map to the platform encoding of the same width,
                            // so C.ENCODING_PCM_16BIT_BIG_ENDIAN becomes ENCODING_PCM_16BIT.
                            encoding == C.ENCODING_PCM_16BIT ||
                                    encoding == C.ENCODING_PCM_16BIT_BIG_ENDIAN ->
                                audioFormatBuilder.setEncoding(AudioFormat.ENCODING_PCM_16BIT)
                            // Both 24-bit forms map to the packed 24-bit platform encoding.
                            encoding == C.ENCODING_PCM_24BIT ||
                                    encoding == C.ENCODING_PCM_24BIT_BIG_ENDIAN ->
                                audioFormatBuilder.setEncoding(AudioFormat.ENCODING_PCM_24BIT_PACKED)
                            encoding == C.ENCODING_PCM_32BIT ||
                                    encoding == C.ENCODING_PCM_32BIT_BIG_ENDIAN ->
                                audioFormatBuilder.setEncoding(AudioFormat.ENCODING_PCM_32BIT)
                            // Float maps directly; a null or unlisted encoding leaves the
                            // builder's default encoding.
                            encoding == C.ENCODING_PCM_FLOAT ->
                                audioFormatBuilder.setEncoding(AudioFormat.ENCODING_PCM_FLOAT)
                            else -> Unit
                        }
                        // The result is the platform's answer for these attributes and the built
                        // format.
                        spatializer.canBeSpatialized(audioAttributes, audioFormatBuilder.build())
                    }
                }
            } catch (error: Throwable) {
                Logger2.error("[JSExoWrapper]", "spatialization check failed", error)
                false
            }
        } finally {
            first.release()
            second.release()
        }
    }
}
