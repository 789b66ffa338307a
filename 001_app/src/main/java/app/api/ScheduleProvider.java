/*
 * Static Dagger provision step returning the Retrofit that
 * NetworkModule.createLiveProgramsRetrofit builds; a null result throws NullPointerException.
 */
package app.api;

import com.squareup.moshi.Moshi;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

public abstract class ScheduleProvider implements Factory {

    /**
     * retrofitBuilder holds the OkHttpClient and okHttpClient holds the Moshi; both are forwarded
     * by position, so their types, not their names, show what each carries.
     */
    public static Retrofit provideSchedule(NetworkModule module, OkHttpClient retrofitBuilder, Moshi okHttpClient, NetworkConfig config) {
        // Live programs retrofit from builder, client and config, via checkNotNullFromProvides.
        return Preconditions.checkNotNullFromProvides(module.createLiveProgramsRetrofit(retrofitBuilder, okHttpClient, config));
    }
}
