package app.injection;

import android.content.Context;
import app.scheduling.DataCleanupScheduler;

public abstract class DatabaseProvider2 implements r3.e_2 {
    public static DataCleanupScheduler provideDataCleanupScheduler(AppModule appModule, Context context) {
        // Delegates to provideWorkScheduler. A result that is not a DataCleanupScheduler fails the
        // cast.
        return (DataCleanupScheduler) r3.d_2.c(appModule.provideWorkScheduler(context));
    }
}
