package app.injection;

import android.content.Context;
import app.downloads.SubtitlesScheduler;

public abstract class ConfigProvider implements dagger.internal.Factory {
    public static SubtitlesScheduler provideSubtitlesScheduler(AppModule appModule, Context context) {
        // Delegates to provideSubtitlesSchedulerInterface. The result is cast to SubtitlesScheduler at
        // runtime.
        return dagger.internal.Preconditions.checkNotNullFromProvides(appModule.provideSubtitlesSchedulerInterface(context));
    }
}
