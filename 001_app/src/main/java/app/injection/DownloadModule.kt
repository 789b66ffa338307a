/*
 * Wires the offline-download pieces onto the injected Media3 cache, download index and
 * DownloadManager. It provides a single DownloadStateManager, a DownloadConfig bundling those
 * three objects, a progress tracker and the OfflinePlaybackConfiguration. That configuration joins
 * three parts: a provider that builds a media source factory reading through the cache, and a
 * lookup that turns a URI into the MediaItem of a completed download. The third part is an asset
 * loader that serves the subtitles directory to web views under /subtitles/.
 */
package app.injection

import android.content.Context
import androidx.media3.common.MediaItem
import androidx.media3.datasource.DataSource
import androidx.media3.datasource.cache.Cache
import androidx.media3.datasource.cache.CacheDataSource
import androidx.media3.exoplayer.offline.Download
import androidx.media3.exoplayer.offline.DownloadManager
import androidx.media3.exoplayer.offline.WritableDownloadIndex
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory
import androidx.media3.exoplayer.source.MediaSource
import androidx.webkit.WebViewAssetLoader
import app.downloads.DownloadStateManager
import app.downloads.OfflinePlaybackConfiguration
import app.model.playlist.DownloadConfig
import app.model.playlist.PlayerVideo
import app.download.DownloadDeleter
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import de.dradefen.dalletec.downloads.DownloadProgressTracker
import de.briritra.elderio.lib.EldeRioAssetLoader
import de.briritra.elderio.lib.PlayerValueProvider
import download2.DownloadDirectory

/**
 * Download Module
 */

@Module
@InstallIn(SingletonComponent::class)
class DownloadModule {


    /**
     * One state manager for the app: the notifier (AppModule), the download service and receiver
     * and the view models share its events. The other providers create a new object per injection.
     */
    @Provides
    @Singleton
    fun provideDownloadStateManager(
        @ApplicationContext context: Context,
        downloadManager: DownloadManager,
        deleteDownloadUseCase: DownloadDeleter
    ): DownloadStateManager {
        return DownloadStateManager(context, downloadManager, deleteDownloadUseCase)
    }

    /**
     * Unscoped, so each injection gets a new DownloadConfig holding the injected cache, index and
     * manager.
     */
    @Provides
    fun provideDownloadConfig(
        cache: Cache,
        downloadIndex: WritableDownloadIndex,
        downloadManager: DownloadManager,
    ): DownloadConfig {
        return DownloadConfig(cache, downloadIndex, downloadManager)
    }

    @Provides
    fun provideDownloadProgressTracker(): DownloadProgressTracker {
        return DownloadProgressTracker()
    }

    @Provides
    fun providePlayerSource(
        @ApplicationContext context: Context,
        cache: Cache,
        downloadIndex: WritableDownloadIndex,
        dataSourceFactory: DataSource.Factory,
        subtitlesDirectory: DownloadDirectory,
    ): OfflinePlaybackConfiguration {
        // The lambda body runs each time the provider is invoked, so every invocation builds a new
        // media source factory over the same cache.
        val playerValueProvider: PlayerValueProvider = PlayerValueProvider {
            createCacheDataSourceFactory(context, cache, dataSourceFactory)
        }
        val mediaItemSource: (String) -> MediaItem? = { uri ->
            findDownloadedMediaItem(downloadIndex, uri)
        }
    
        // Requests whose path starts with /subtitles/ are answered from files in
        // subtitlesDirectory. InternalStoragePathHandler serves files only from the app's internal
        // storage.
        val assetLoaderProvider =
            EldeRioAssetLoader(
                mapOf(
                    "/subtitles/" to
                        WebViewAssetLoader.InternalStoragePathHandler(
                            context,
                            subtitlesDirectory
                        ),
                ),
            )
        return OfflinePlaybackConfiguration(playerValueProvider, mediaItemSource, assetLoaderProvider)
    }

    /**
     * Reads go through the cache and fall back to the upstream factory on a miss. Because the
     * write sink factory is null, data fetched from upstream is not written into the cache, so
     * playback does not add to the downloaded content.
     */
    private fun createCacheDataSourceFactory(
        context: Context,
        cache: Cache,
        dataSourceFactory: DataSource.Factory
    ): MediaSource.Factory =
        DefaultMediaSourceFactory(context)
            .setDataSourceFactory(
                CacheDataSource.Factory()
                    .setCache(cache)
                    .setUpstreamDataSourceFactory(dataSourceFactory)
                    .setCacheWriteDataSinkFactory(null),
            )


    /**
     * Looks up PlayerVideo.mediaUrl in the download index and returns the stored request as a
     * MediaItem only when that download is in STATE_COMPLETED. A null mediaUrl, a missing entry or
     * any other state gives null.
     */
    private fun findDownloadedMediaItem(
        downloadIndex: WritableDownloadIndex,
        uri: String,
    ): MediaItem? = PlayerVideo.mediaUrl
        ?.let {
            downloadIndex.getDownload(it)
                ?.takeIf { download -> download.state == Download.STATE_COMPLETED }
        }
        ?.request
        ?.toMediaItem()
}
