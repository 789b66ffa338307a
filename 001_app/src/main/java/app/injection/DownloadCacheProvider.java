package app.injection;

import android.content.Context;
import androidx.media3.datasource.DataSource;
import androidx.media3.datasource.cache.Cache;
import androidx.media3.exoplayer.offline.WritableDownloadIndex;
import app.downloads.OfflinePlaybackConfiguration;
import download2.DownloadDirectory;

public abstract class DownloadCacheProvider implements dagger.internal.Factory {
    public static OfflinePlaybackConfiguration provideOfflinePlaybackConfiguration(DownloadModule downloadModule, Context context, Cache cache, WritableDownloadIndex writableDownloadIndex, DataSource.Factory dataSourceFactory, DownloadDirectory downloadDirectory) {
        // All five dependencies pass through in this order to providePlayerSource. The cache, index
        // and factory are handed over as given, and a result that is not an
        // OfflinePlaybackConfiguration fails the cast.
        return dagger.internal.Preconditions.checkNotNullFromProvides(downloadModule.providePlayerSource(context, cache, writableDownloadIndex, dataSourceFactory, downloadDirectory));
    }
}
