/*
 * Supplies the DownloadStateManager binding by forwarding the context, the media3 DownloadManager
 * and the DownloadDeleter, in that order, to DownloadModule.provideDownloadStateManager. Dagger's
 * provides-check throws if the module returns null.
 */
package app.injection;

import android.content.Context;
import androidx.media3.exoplayer.offline.DownloadManager;
import app.download.DownloadDeleter;
import app.downloads.DownloadStateManager;

public abstract class DownloadManagerProvider implements dagger.internal.Factory {
    public static DownloadStateManager provideDownloadStateManager(DownloadModule downloadModule, Context context, DownloadManager downloadManager, DownloadDeleter downloadDeleter) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(downloadModule.provideDownloadStateManager(context, downloadManager, downloadDeleter));
    }
}
