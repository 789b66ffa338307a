package app.api;

import ard.api.SearchApi;
import retrofit2.Retrofit;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

public abstract class ThemeProvider implements Factory {

    /**
     * Builds the search API from the given retrofit, via checkNotNullFromProvides.
     */
    public static SearchApi provideTheme(ApiServiceFactory factory, Retrofit retrofit) {
        return Preconditions.checkNotNullFromProvides(factory.createSearchApi(retrofit));
    }
}
