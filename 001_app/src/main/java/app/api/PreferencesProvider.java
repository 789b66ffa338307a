package app.api;

import ard.api.SeriesApi;
import retrofit2.Retrofit;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

public abstract class PreferencesProvider implements Factory {

    /**
     * Builds the web API from the given retrofit, via checkNotNullFromProvides.
     */
    public static SeriesApi providePreferences(ApiServiceFactory factory, Retrofit retrofit) {
        return Preconditions.checkNotNullFromProvides(factory.createWebApi(retrofit));
    }
}
