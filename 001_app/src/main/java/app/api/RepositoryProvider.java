/*
 * Static Dagger provision step returning the Retrofit from NetworkModule.createWidgetRetrofit,
 * built from the OkHttpClient, Moshi and NetworkConfig passed in.
 */
package app.api;

import com.squareup.moshi.Moshi;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

public abstract class RepositoryProvider implements Factory {

    /**
     * Main retrofit from builder, client and config, via checkNotNullFromProvides.
     */
    public static Retrofit provideRepository(NetworkModule module, OkHttpClient builder, Moshi client, NetworkConfig config) {
        // A null Retrofit from the module throws NullPointerException instead of being returned.
        return Preconditions.checkNotNullFromProvides(module.createWidgetRetrofit(builder, client, config));
    }
}
