/*
 * Static Dagger provision step returning the Retrofit that NetworkModule.createApiRetrofit builds;
 * a null result throws NullPointerException.
 */
package app.api;

import com.squareup.moshi.Moshi;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

public abstract class SyncProvider implements Factory {

    /**
     * retrofitBuilder holds the OkHttpClient and okHttpClient holds the Moshi; they reach the
     * module in this order.
     */
    public static Retrofit provideSync(NetworkModule module, OkHttpClient retrofitBuilder, Moshi okHttpClient, NetworkConfig config) {
        // API retrofit from builder, client and config, via checkNotNullFromProvides.
        return Preconditions.checkNotNullFromProvides(module.createApiRetrofit(retrofitBuilder, okHttpClient, config));
    }
}
