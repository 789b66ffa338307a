/*
 * Default renderers factory that installs the decoder-dropping codec selector only when the
 * current device has blocked decoders.
 */
package app.player2

import android.content.Context
import androidx.media3.exoplayer.DefaultRenderersFactory

class DecoderFilteringRenderersFactory(ctx: Context) : DefaultRenderersFactory(ctx) {

    init {
        if (FilteredMediaCodecSelector.hasBlockedDecoders()) {
            this.setMediaCodecSelector(FilteredMediaCodecSelector())
        }
    }
}
