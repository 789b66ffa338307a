/*
 * Holds a media source factory provider, a media item mapper and an asset loader;
 * applyConfiguration passes all three to AssetResolvers, so nothing is installed there until it is
 * called.
 */
package app.downloads

import androidx.media3.common.MediaItem
import de.briritra.elderio.lib.EldeRioAssetLoader
import de.briritra.elderio.lib.AssetResolvers
import de.briritra.elderio.lib.PlayerValueProvider

data class OfflinePlaybackConfiguration(
    private val mediaSourceFactoryProvider: PlayerValueProvider,
    private val mediaItemMapper: Function1<String, MediaItem?>,
    private val assetLoader: EldeRioAssetLoader,
) {

    fun applyConfiguration() {
        AssetResolvers.setMediaSourceFactoryProvider(mediaSourceFactoryProvider)
        AssetResolvers.setMediaItemMapper(mediaItemMapper)
        AssetResolvers.setAssetLoader(assetLoader)
    }
}
