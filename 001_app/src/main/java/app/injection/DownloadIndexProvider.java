package app.injection;

import androidx.media3.datasource.cache.Cache;
import androidx.media3.exoplayer.offline.DownloadManager;
import androidx.media3.exoplayer.offline.WritableDownloadIndex;
import app.model.playlist.DownloadConfig;

public abstract class DownloadIndexProvider implements dagger.internal.Factory {
    public static DownloadConfig provideDownloadConfig(DownloadModule downloadModule, Cache cache, WritableDownloadIndex writableDownloadIndex, DownloadManager downloadManager) {
        // The cache, index and manager pass through in this order to provideDownloadConfig. The
        // result is cast to DownloadConfig at runtime.
        return dagger.internal.Preconditions.checkNotNullFromProvides(downloadModule.provideDownloadConfig(cache, writableDownloadIndex, downloadManager));
    }
}
