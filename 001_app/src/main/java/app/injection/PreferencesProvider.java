package app.injection;

import android.content.Context;
import android.content.SharedPreferences;

public abstract class PreferencesProvider implements r3.e_2 {
    public static SharedPreferences providePreferences(AppModule appModule, Context context) {
        // Returns the preferences built by provideBannerPreferences, not the default ones.
        return (SharedPreferences) r3.d_2.c(appModule.provideBannerPreferences(context));
    }
}
