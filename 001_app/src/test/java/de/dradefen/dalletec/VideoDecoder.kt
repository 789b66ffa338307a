package de.dradefen.dalletec

import android.media.MediaCodecInfo.CodecCapabilities
import android.media.MediaCodecInfo.CodecProfileLevel
import android.media.MediaFormat
import androidx.media3.common.MimeTypes
import androidx.media3.exoplayer.mediacodec.MediaCodecUtil
import org.robolectric.shadows.MediaCodecInfoBuilder
import org.robolectric.shadows.ShadowMediaCodec
import org.robolectric.shadows.ShadowMediaCodecList

/**
 * The phone's H.264 decoder, listed as a device lists its software decoder (up to 1080p, baseline to high profile), for
 * the stand-in backend's clip: the host's part, as Robolectric lists no codecs. Its frames pass through unchanged (no
 * picture is drawn here). Robolectric forgets its codecs after each test; Media3 keeps the decoders it looked up, so
 * that is forgotten too.
 */
fun registerVideoDecoder() {
    val name = "c2.android.avc.decoder"
    val levels = listOf(CodecProfileLevel.AVCProfileBaseline, CodecProfileLevel.AVCProfileConstrainedBaseline,
        CodecProfileLevel.AVCProfileMain, CodecProfileLevel.AVCProfileHigh)
        .map { CodecProfileLevel().apply { profile = it; level = CodecProfileLevel.AVCLevel52 } }
    val capabilities = MediaCodecInfoBuilder.CodecCapabilitiesBuilder.newBuilder()
        .setMediaFormat(MediaFormat.createVideoFormat(MimeTypes.VIDEO_H264, 1920, 1080))
        .setProfileLevels(levels.toTypedArray())
        .setColorFormats(intArrayOf(CodecCapabilities.COLOR_FormatYUV420Flexible))
        .build()
    ShadowMediaCodecList.addCodec(MediaCodecInfoBuilder.newBuilder().setName(name).setIsSoftwareOnly(true)
        .setCapabilities(capabilities).build())
    ShadowMediaCodec.addDecoder(name, ShadowMediaCodec.CodecConfig(FRAME_BYTES, FRAME_BYTES) { input, output -> output.put(input) })
    MediaCodecUtil.clearDecoderInfoCache()
}

/** Room for one frame of the clip (640x360, YUV 4:2:0); its coded frames are far smaller. */
private const val FRAME_BYTES = 640 * 360 * 3 / 2
