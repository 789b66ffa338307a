package app.api;

import app.auth.GoogleRefreshService;
import app.auth2.AuthProvider;
import network.auth.AuthInterceptor;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

public abstract class QueryProvider implements Factory {

    /**
     * Builds the auth interceptor from session, auth service and config, via checkNotNullFromProvides.
     */
    public static AuthInterceptor provideQuery(NetworkModule module, AuthProvider session, GoogleRefreshService auth, NetworkConfig config) {
        return Preconditions.checkNotNullFromProvides(module.createAuthInterceptor(session, auth, config));
    }
}
