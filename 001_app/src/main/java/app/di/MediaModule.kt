/*
 * Builds the Media3 offline stack as singletons, with one DatabaseProvider shared by the download
 * index, the SimpleCache and the DownloadManager so their bookkeeping lives in one SQLite
 * database. Media is fetched through an OkHttp-backed DataSource.Factory that the DownloadManager
 * uses to write into the cache. DownloadIndexRepository reads the same index the manager updates.
 * Subtitles live in their own DownloadDirectory, and DownloadDeleter and ExpiredDownloadsDeleter
 * combine it with the OfflineStore rows and the download repository.
 */
package app.di

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import android.content.Context
import androidx.media3.common.util.Util
import androidx.media3.database.DatabaseProvider
import androidx.media3.database.StandaloneDatabaseProvider
import androidx.media3.datasource.DataSource
import androidx.media3.datasource.cache.Cache
import androidx.media3.datasource.cache.NoOpCacheEvictor
import androidx.media3.datasource.cache.SimpleCache
import androidx.media3.datasource.okhttp.OkHttpDataSource
import androidx.media3.exoplayer.offline.DefaultDownloadIndex
import androidx.media3.exoplayer.offline.DownloadManager
import androidx.media3.exoplayer.offline.WritableDownloadIndex
import androidx.media3.exoplayer.scheduler.Requirements
import androidx.media3.exoplayer.upstream.DefaultBandwidthMeter
import app.download.DownloadDeleter
import app.download.ExpiredDownloadsDeleter
import app.download2.DownloadIndexRepository
import app.download2.DownloadRepository
import app.download2.StreamSource
import app.download2.VideoStreamSource
import app.offline.OfflineStore
import app.offline.OfflineStoreImpl
import app.video.data.VideoLocalSource
import de.dradefen.dalletec.data.database.AppDatabase
import download2.DownloadDirectory
import okhttp3.OkHttpClient

@Module
@InstallIn(SingletonComponent::class)
class MediaModule {

    @Provides
    @Singleton
    fun provideDataSourceFactory(@ApplicationContext context: Context): DataSource.Factory {
        // A separate OkHttpClient with default settings, so media requests do not share
        // interceptors or connection pools with other clients in the app.
        val okHttpClient = OkHttpClient.Builder().build()
        // The bandwidth meter observes every transfer made by sources from this factory and builds
        // its throughput estimate from them.
        return OkHttpDataSource.Factory(okHttpClient)
            .setUserAgent(Util.getUserAgent(context, "MediaPlayerApp"))
            .setTransferListener(DefaultBandwidthMeter.Builder(context).build())
    }


    @Provides
    @Singleton
    fun provideDownloadRepository(downloadIndex: WritableDownloadIndex, downloadManager: DownloadManager): DownloadRepository =
        DownloadIndexRepository(downloadIndex, downloadManager)


    @Provides
    @Singleton
    fun provideDownloadIndex(databaseProvider: DatabaseProvider): WritableDownloadIndex = DefaultDownloadIndex(databaseProvider)


    @Provides
    @Singleton
    fun provideVideoRepository(videoDataSource: VideoLocalSource): StreamSource {
        return VideoStreamSource(videoDataSource)
    }

    @Provides
    @Singleton
    fun provideCache(@ApplicationContext context: Context, databaseProvider: DatabaseProvider): Cache {
        // Context.getDir prefixes the name with "app_", so files go into the private directory
        // app_downloads.
        val directory = context.getDir(VIDEO_CACHE_DIR_NAME, Context.MODE_PRIVATE)
        // NoOpCacheEvictor never removes content, so downloaded media stays until it is deleted
        // explicitly; SimpleCache allows only one instance per directory, hence the singleton.
        return SimpleCache(directory, NoOpCacheEvictor(), databaseProvider)
    }

    @Provides
    @Singleton
    fun provideDatabaseProvider(@ApplicationContext context: Context): DatabaseProvider = StandaloneDatabaseProvider(context)

    @Provides
    @Singleton
    fun provideDownloadManager(
        @ApplicationContext context: Context,
        cache: Cache,
        databaseProvider: DatabaseProvider,
        dataSourceFactory: DataSource.Factory
    ): DownloadManager {

        // Runnable::run as the executor runs each download task directly on the thread that
        // submits it instead of handing it to a pool.
        return DownloadManager(
            context,
            databaseProvider,
            cache,
            dataSourceFactory,
            Runnable::run
        ).apply {
            // With at most one parallel download, queued downloads run one after another.
            maxParallelDownloads = 1
            // only unmetered networks
            requirements = Requirements(Requirements.NETWORK_UNMETERED)
        }
    }

    /**
     * Subtitle files are kept in a directory named "subtitles", separate from the media cache.
     */
    @Provides
    @Singleton
    fun provideSubtitleStore(@ApplicationContext context: Context) =
        DownloadDirectory(context, "subtitles")

    /**
     * Unscoped, so each consumer gets its own OfflineStoreImpl over the shared database.
     */
    @Provides
    fun provideOfflineStore(database: AppDatabase): OfflineStore = OfflineStoreImpl(database)

    /** Deletes a download's media, its subtitle files and its rows; DownloadStateManager and the cleanup worker use it. */
    @Provides
    fun provideDownloadDeleter(
        offlineStore: OfflineStore,
        downloadRepository: DownloadRepository,
        subtitlesDirectory: DownloadDirectory
    ) = DownloadDeleter(offlineStore, downloadRepository, subtitlesDirectory)

    @Provides
    fun provideExpiredDownloadsDeleter(offlineStore: OfflineStore, downloadDeleter: DownloadDeleter) =
        ExpiredDownloadsDeleter(offlineStore, downloadDeleter)

    companion object {
        private const val VIDEO_CACHE_DIR_NAME = "downloads"
    }
}
