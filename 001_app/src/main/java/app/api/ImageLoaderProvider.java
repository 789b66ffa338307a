package app.api;

import app.auth.GoogleRefreshService;
import retrofit2.Retrofit;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

public abstract class ImageLoaderProvider implements Factory {

    /**
     * Builds the Google auth API from the given retrofit, via checkNotNullFromProvides.
     */
    public static GoogleRefreshService provideImageLoader(ApiServiceFactory factory, Retrofit retrofit) {
        return Preconditions.checkNotNullFromProvides(factory.createGoogleAuthApi(retrofit));
    }
}
