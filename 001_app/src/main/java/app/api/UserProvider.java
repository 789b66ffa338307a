/*
 * Static Dagger provision step returning the Retrofit from NetworkModule.createLoggingRetrofit.
 */
package app.api;

import com.squareup.moshi.Moshi;
import retrofit2.Retrofit;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

public abstract class UserProvider implements Factory {

    /**
     * No OkHttpClient is taken; only Moshi and config reach the module, and a null result throws
     * NullPointerException.
     */
    public static Retrofit provideUser(NetworkModule module, Moshi client, NetworkConfig config) {
        return Preconditions.checkNotNullFromProvides(module.createLoggingRetrofit(client, config));
    }
}
