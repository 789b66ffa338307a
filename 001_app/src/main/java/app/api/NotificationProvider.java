package app.api;

import ard.api.RecommendationApi;
import retrofit2.Retrofit;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

public abstract class NotificationProvider implements Factory {

    /**
     * Builds the recommendation API from the given retrofit, via checkNotNullFromProvides.
     */
    public static RecommendationApi provideNotifications(ApiServiceFactory factory, Retrofit retrofit) {
        return Preconditions.checkNotNullFromProvides(factory.createRecommendationApi(retrofit));
    }
}
