/*
 * Static Dagger provision step returning the TokenAuthenticator that
 * NetworkModule.createGoogleAuthenticator builds from the AuthProvider session and the
 * GoogleRefreshService.
 */
package app.api;

import app.auth.GoogleRefreshService;
import app.auth2.AuthProvider;
import network.auth.TokenAuthenticator;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

public abstract class SearchProvider implements Factory {

    /**
     * Builds the authenticator from session and auth service, via checkNotNullFromProvides.
     */
    public static TokenAuthenticator provideSearch(NetworkModule module, AuthProvider session, GoogleRefreshService auth) {
        // A null authenticator from the module throws NullPointerException instead of being
        // returned.
        return Preconditions.checkNotNullFromProvides(module.createGoogleAuthenticator(session, auth));
    }
}
