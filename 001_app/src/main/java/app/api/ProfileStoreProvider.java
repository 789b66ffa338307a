package app.api;

import ard.api.UserApi;
import retrofit2.Retrofit;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

public abstract class ProfileStoreProvider implements Factory {

    /**
     * Builds the user API from the given retrofit, via checkNotNullFromProvides.
     */
    public static UserApi provideProfileStore(ApiServiceFactory factory, Retrofit retrofit) {
        return Preconditions.checkNotNullFromProvides(factory.createAuthApi(retrofit));
    }
}
