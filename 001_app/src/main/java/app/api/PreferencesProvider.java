package app.api;

import ard.api.SeriesApi;
import tc.I_2;

import r3.d_2;
import r3.e_2;

public abstract class PreferencesProvider implements e_2 {

    /**
     * Builds the web API from the given retrofit, via d_2.c.
     */
    public static SeriesApi providePreferences(ApiServiceFactory factory, I_2 retrofit) {
        return d_2.c(factory.createWebApi(retrofit));
    }
}
