/*
 * Static Dagger provision step assembling the OkHttpClient: NetworkModule.createOkHttpClient
 * receives the interceptors, the TokenAuthenticator, config and build info, and a null result
 * throws NullPointerException.
 */
package app.api;

import network.auth.AuthInterceptor;
import network.auth.TokenAuthenticator;
import okhttp3.OkHttpClient;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

public abstract class ReportRepositoryProvider implements Factory {

    /**
     * Arguments go to createOkHttpClient in this order; three share type dagger.Lazy, so a swap still
     * compiles.
     */
    public static OkHttpClient provideReportRepository(NetworkModule module, dagger.Lazy logInterceptor, AuthInterceptor trackingInterceptor, dagger.Lazy chuckerInterceptor, dagger.Lazy mockInterceptor, TokenAuthenticator tokenAuthenticator, NetworkConfig config, buildinfo.BuildInfoProvider buildInfo) {
        // The three dagger.Lazy arguments are handed over unresolved, so whether and when those
        // interceptors are created is decided inside createOkHttpClient, not here.
        return Preconditions.checkNotNullFromProvides(module.createOkHttpClient(logInterceptor, trackingInterceptor, chuckerInterceptor, mockInterceptor, tokenAuthenticator, config, buildInfo));
    }
}
