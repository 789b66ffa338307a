package app.api;

import ard.api.VideoPlayerApi;
import retrofit2.Retrofit;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

public abstract class AnalyticsProvider implements Factory {

    /**
     * Builds the EPG API from the given retrofit, via checkNotNullFromProvides.
     */
    public static VideoPlayerApi provideAnalytics(ApiServiceFactory factory, Retrofit retrofit) {
        return Preconditions.checkNotNullFromProvides(factory.createEpgApi(retrofit));
    }
}
