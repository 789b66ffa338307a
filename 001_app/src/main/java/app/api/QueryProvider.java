package app.api;

import app.auth.GoogleRefreshService;
import app.auth2.AuthProvider;
import network.auth.AuthInterceptor;

import r3.d_2;
import r3.e_2;

public abstract class QueryProvider implements e_2 {

    /**
     * Builds the auth interceptor from session, auth service and config, via d_2.c.
     */
    public static AuthInterceptor provideQuery(NetworkModule module, AuthProvider session, GoogleRefreshService auth, NetworkConfig config) {
        return d_2.c(module.createAuthInterceptor(session, auth, config));
    }
}
