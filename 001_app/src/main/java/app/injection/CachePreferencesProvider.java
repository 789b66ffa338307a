/*
 * Supplies the cache SharedPreferences binding by asking AppModule for its default preferences for
 * the given context, and rejects a null result.
 */
package app.injection;

import android.content.Context;
import android.content.SharedPreferences;

public abstract class CachePreferencesProvider implements dagger.internal.Factory {
    public static SharedPreferences provideCachePreferences(AppModule appModule, Context context) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(appModule.provideDefaultPreferences(context));
    }
}
