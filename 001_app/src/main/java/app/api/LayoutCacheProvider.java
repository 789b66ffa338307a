package app.api;

import app.api2.RemoteContentApi;
import retrofit2.Retrofit;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

public abstract class LayoutCacheProvider implements Factory {

    /**
     * Builds the live API from the given retrofit, via checkNotNullFromProvides.
     */
    public static RemoteContentApi provideLayoutCache(ApiServiceFactory factory, Retrofit retrofit) {
        return Preconditions.checkNotNullFromProvides(factory.createLiveApi(retrofit));
    }
}
