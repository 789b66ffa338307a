package app.injection;

import android.content.Context;
import app.downloads.DownloadNotifier;
import app.downloads.DownloadStateManager;

public abstract class DownloadStoreProvider implements r3.e_2 {
    /**
     * Delegates to provideDownloadQueue. The same DownloadStateManager is passed through, not a
     * new one.
     */
    public static DownloadNotifier provideDownloadNotifier(AppModule appModule, Context context, DownloadStateManager downloadStateManager) {
        return (DownloadNotifier) r3.d_2.c(appModule.provideDownloadQueue(context, downloadStateManager));
    }
}
