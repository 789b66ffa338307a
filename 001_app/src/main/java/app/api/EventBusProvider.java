package app.api;

import ard.api.PageApi;
import retrofit2.Retrofit;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

public abstract class EventBusProvider implements Factory {

    /**
     * Builds the player API from the given retrofit, via checkNotNullFromProvides.
     */
    public static PageApi provideEventBus(ApiServiceFactory factory, Retrofit retrofit) {
        return Preconditions.checkNotNullFromProvides(factory.createPlayerApi(retrofit));
    }
}
