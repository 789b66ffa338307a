/*
 * Picks the media source factory for playback. A factory supplied through AssetResolvers wins,
 * then an OkHttp-backed one when a shared HTTP client factory is configured, else the default
 * networking stack.
 */
package app.player2

import android.content.Context
import androidx.annotation.OptIn
import androidx.media3.common.util.UnstableApi
import androidx.media3.datasource.DataSource
import androidx.media3.datasource.DefaultDataSource
import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.datasource.okhttp.OkHttpDataSource
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory
import androidx.media3.exoplayer.source.MediaSource
import de.briritra.elderio.lib.AssetResolvers
import de.briritra.elderio.lib.EldeRioHttpConfig
import de.briritra.elderio.lib.Logger2

object MediaSourceFactories {
    @OptIn(UnstableApi::class)
    fun createMediaSourceFactory(ctx: Context): MediaSource.Factory {
        (AssetResolvers.mediaSourceFactoryProvider?.provideValue() as? MediaSource.Factory)?.let { return it }

        val httpFactory = EldeRioHttpConfig.getHttpFactory()
        if (httpFactory != null) {
            return DefaultMediaSourceFactory(OkHttpDataSource.Factory(httpFactory).also { it.setUserAgent(
                EldeRioHttpConfig.getUserAgent()) })
        }

        Logger2.f("[ExoPlayerDefaultFactory]", "Creating source with default networking stack")

        // DefaultDataSource serves local, asset and content URIs itself and hands http and https
        // to the wrapped HTTP factory. That factory carries the same user agent as the OkHttp
        // path.
        val dataSourceFactory: DataSource.Factory =
            DefaultDataSource.Factory(
                ctx,
                DefaultHttpDataSource.Factory().also { it.setUserAgent(EldeRioHttpConfig.getUserAgent())}
            )
        return DefaultMediaSourceFactory(dataSourceFactory)
    }

}
