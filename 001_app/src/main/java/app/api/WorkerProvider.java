/*
 * Static Dagger provision step returning the Retrofit from NetworkModule.createWebsiteRetrofit.
 */
package app.api;

import com.squareup.moshi.Moshi;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

public abstract class WorkerProvider implements Factory {

    /**
     * Only the OkHttpClient and Moshi are forwarded, with no NetworkConfig; a null result throws
     * NullPointerException.
     */
    public static Retrofit provideWorker(NetworkModule module, OkHttpClient retrofitBuilder, Moshi okHttpClient) {
        return Preconditions.checkNotNullFromProvides(module.createWebsiteRetrofit(retrofitBuilder, okHttpClient));
    }
}
