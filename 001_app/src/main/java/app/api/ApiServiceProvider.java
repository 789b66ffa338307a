/*
 * Static Dagger provision step: passes the OkHttpClient, Moshi and config to
 * NetworkModule.createAccountsRetrofit and returns that Retrofit, rejecting a null result with a
 * NullPointerException.
 */
package app.api;

import com.squareup.moshi.Moshi;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

public abstract class ApiServiceProvider implements Factory {

    /**
     * Accounts retrofit from builder, client and config, via checkNotNullFromProvides.
     */
    public static Retrofit provideApiService(NetworkModule module, OkHttpClient builder, Moshi client, NetworkConfig config) {
        return Preconditions.checkNotNullFromProvides(module.createAccountsRetrofit(builder, client, config));
    }
}
