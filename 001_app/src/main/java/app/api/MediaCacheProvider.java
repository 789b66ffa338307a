package app.api;

import app.auth.TokenService;
import retrofit2.Retrofit;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

public abstract class MediaCacheProvider implements Factory {

    /**
     * Builds the media API from the given retrofit, via checkNotNullFromProvides.
     */
    public static TokenService provideMediaCache(ApiServiceFactory factory, Retrofit retrofit) {
        return Preconditions.checkNotNullFromProvides(factory.createMediaApi(retrofit));
    }
}
