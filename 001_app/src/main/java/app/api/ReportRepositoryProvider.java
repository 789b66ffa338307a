package app.api;

import network.auth.AuthInterceptor;
import network.auth.TokenAuthenticator;
import Zb.z_2;

import r3.d_2;
import r3.e_2;

public abstract class ReportRepositoryProvider implements e_2 {

    /**
     * Arguments go to createOkHttpClient in this order; three share type f3.a_2, so a swap still
     * compiles.
     */
    public static z_2 provideReportRepository(NetworkModule module, f3.a_2 logInterceptor, AuthInterceptor trackingInterceptor, f3.a_2 chuckerInterceptor, f3.a_2 mockInterceptor, TokenAuthenticator tokenAuthenticator, NetworkConfig config, Z3.a_2 buildInfo) {
        return d_2.c(module.createOkHttpClient(logInterceptor, trackingInterceptor, chuckerInterceptor, mockInterceptor, tokenAuthenticator, config, buildInfo));
    }
}
