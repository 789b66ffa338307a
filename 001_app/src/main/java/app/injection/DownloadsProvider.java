package app.injection;

import de.dradefen.dalletec.downloads.DownloadProgressTracker;

public abstract class DownloadsProvider implements dagger.internal.Factory {
    public static DownloadProgressTracker provideDownloadProgressTracker(DownloadModule downloadModule) {
        // Delegates to provideDownloadProgressTracker. The result is cast to DownloadProgressTracker at
        // runtime.
        return dagger.internal.Preconditions.checkNotNullFromProvides(downloadModule.provideDownloadProgressTracker());
    }
}
