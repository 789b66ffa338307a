/*
 * Supplies the SettingsRepository binding by passing a ResourceProvider and two SharedPreferences,
 * in parameter order, to AppModule.provideConfigRepository. Both preference parameters share one
 * type, so swapping them still compiles, and their order has to match the module method.
 */
package app.injection;

import android.content.SharedPreferences;
import app.resources.ResourceProvider;
import app.settings2.SettingsRepository;

public abstract class PlayerStateProvider implements dagger.internal.Factory {
    public static SettingsRepository provideSettingsRepository(AppModule appModule, ResourceProvider provideSettingsPreferences, SharedPreferences provideCacheDirectory, SharedPreferences provideInternalStoragePreferences) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(appModule.provideConfigRepository(provideSettingsPreferences, provideCacheDirectory, provideInternalStoragePreferences));
    }
}
