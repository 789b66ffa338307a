package app.injection;

import android.content.Context;
import app.downloads.SubtitlesScheduler;

public abstract class ConfigProvider implements r3.e_2 {
    public static SubtitlesScheduler provideSubtitlesScheduler(AppModule appModule, Context context) {
        // Delegates to provideDownloadWorkManager. The result is cast to SubtitlesScheduler at
        // runtime.
        return (SubtitlesScheduler) r3.d_2.c(appModule.provideDownloadWorkManager(context));
    }
}
