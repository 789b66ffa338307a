package app.api;

import ard.api.FileDownloadApi;
import retrofit2.Retrofit;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

public abstract class LocalStorageProvider implements Factory {

    /**
     * Builds the program API from the given retrofit, via checkNotNullFromProvides.
     */
    public static FileDownloadApi provideLocalStorage(ApiServiceFactory factory, Retrofit retrofit) {
        return Preconditions.checkNotNullFromProvides(factory.createProgramApi(retrofit));
    }
}
