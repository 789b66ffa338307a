package app.api;

import ard.api.LiveNowApi;
import retrofit2.Retrofit;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

public abstract class SessionProvider implements Factory {

    /**
     * Builds the user API as LiveNowApi from retrofit, via checkNotNullFromProvides.
     */
    public static LiveNowApi provideSession(ApiServiceFactory factory, Retrofit retrofit) {
        return Preconditions.checkNotNullFromProvides(factory.createUserApi(retrofit));
    }
}
