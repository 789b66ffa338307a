package app.injection;

import de.dradefen.dalletec.downloads.DownloadProgressTracker;

public abstract class DownloadsProvider implements r3.e_2 {
    public static DownloadProgressTracker provideDownloadProgressTracker(DownloadModule downloadModule) {
        // Delegates to createDownloadRepository. The result is cast to DownloadProgressTracker at
        // runtime.
        return (DownloadProgressTracker) r3.d_2.c(downloadModule.createDownloadRepository());
    }
}
