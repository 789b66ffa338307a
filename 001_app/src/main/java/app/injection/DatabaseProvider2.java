/*
 * Supplies the DataCleanupScheduler binding from AppModule's work scheduler for the given context,
 * and a null result fails Dagger's provides-check.
 */
package app.injection;

import android.content.Context;
import app.scheduling.DataCleanupScheduler;

public abstract class DatabaseProvider2 implements dagger.internal.Factory {
    public static DataCleanupScheduler provideDataCleanupScheduler(AppModule appModule, Context context) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(appModule.provideWorkScheduler(context));
    }
}
