/*
 * Supplies the general SharedPreferences binding from AppModule.provideBannerPreferences for the
 * given context, and rejects a null result.
 */
package app.injection;

import android.content.Context;
import android.content.SharedPreferences;

public abstract class PreferencesProvider implements dagger.internal.Factory {
    public static SharedPreferences providePreferences(AppModule appModule, Context context) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(appModule.provideBannerPreferences(context));
    }
}
