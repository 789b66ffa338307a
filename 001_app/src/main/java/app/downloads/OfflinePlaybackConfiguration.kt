package app.downloads

import androidx.media3.common.MediaItem
import androidx.media3.exoplayer.source.MediaSource
import de.briritra.elderio.lib.EldeRioAssetLoader
import de.briritra.elderio.lib.AssetResolvers
import de.briritra.elderio.lib.PlayerValueProvider

data class OfflinePlaybackConfiguration(
    private val mediaSourceFactoryProvider: PlayerValueProvider<MediaSource.Factory?>,
    private val mediaItemMapper: Function1<MediaItem, MediaItem?>,
    private val assetLoader: EldeRioAssetLoader,
) {

    /**
     * Hands the factory provider, item mapper and asset loader to AssetResolvers, one setter each,
     * in this order.
     */
    fun applyConfiguration() {
        AssetResolvers.setMediaSourceFactoryProvider(mediaSourceFactoryProvider)
        AssetResolvers.setMediaItemMapper(mediaItemMapper)
        AssetResolvers.setAssetLoader(assetLoader)
    }
}
