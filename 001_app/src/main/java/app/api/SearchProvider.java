package app.api;

import app.auth.GoogleRefreshService;
import app.auth2.AuthProvider;
import network.auth.TokenAuthenticator;

import r3.d_2;
import r3.e_2;

public abstract class SearchProvider implements e_2 {

    /**
     * Builds the authenticator from session and auth service, via d_2.c.
     */
    public static TokenAuthenticator provideSearch(NetworkModule module, AuthProvider session, GoogleRefreshService auth) {
        return d_2.c(module.createGoogleAuthenticator(session, auth));
    }
}
