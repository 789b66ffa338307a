package app.injection;

import android.content.Context;
import android.content.SharedPreferences;

public abstract class CachePreferencesProvider implements r3.e_2 {
    public static SharedPreferences provideCachePreferences(AppModule appModule, Context context) {
        // Returns the preferences built by provideDefaultPreferences, not the banner ones.
        return (SharedPreferences) r3.d_2.c(appModule.provideDefaultPreferences(context));
    }
}
