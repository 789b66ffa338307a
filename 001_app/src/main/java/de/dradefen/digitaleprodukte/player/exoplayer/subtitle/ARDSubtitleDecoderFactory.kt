/*
 * Picks a subtitle decoder for each track format. WebVTT tracks get WebVttFixDecoder, and every
 * other format goes to ExoPlayer's default factory.
 */
package de.dradefen.digitaleprodukte.player.exoplayer.subtitle

import com.google.android.exoplayer2.Format
import com.google.android.exoplayer2.text.SubtitleDecoder
import com.google.android.exoplayer2.text.SubtitleDecoderFactory
import com.google.android.exoplayer2.util.MimeTypes

class ARDSubtitleDecoderFactory : SubtitleDecoderFactory {

    override fun createDecoder(format: Format?): SubtitleDecoder =
        if (format?.sampleMimeType == MimeTypes.TEXT_VTT) {
            WebVttFixDecoder()
        } else {
            SubtitleDecoderFactory.DEFAULT.createDecoder(format)
        }

    /**
     * Support is decided by the default factory alone, so a WebVTT track still reaches the
     * override in createDecoder.
     */
    override fun supportsFormat(format: Format?) = SubtitleDecoderFactory.DEFAULT.supportsFormat(format)
}
