/*
 * Supplies the DownloadNotifier binding from AppModule.provideDownloadQueue, which receives the
 * context and a DownloadStateManager, so that binding has to be resolved before this one.
 */
package app.injection;

import android.content.Context;
import app.downloads.DownloadNotifier;
import app.downloads.DownloadStateManager;

public abstract class DownloadStoreProvider implements dagger.internal.Factory {
    public static DownloadNotifier provideDownloadNotifier(AppModule appModule, Context context, DownloadStateManager downloadStateManager) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(appModule.provideDownloadQueue(context, downloadStateManager));
    }
}
