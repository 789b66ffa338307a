package app.api;

import network.auth.BearerHeaderInterceptor;

import r3.d_2;
import r3.e_2;

public abstract class NetworkClientProvider implements e_2 {

    /**
     * Returns the token refresher built from config, via d_2.c.
     */
    public static BearerHeaderInterceptor provideNetworkClient(NetworkModule module, NetworkConfig config) {
        return d_2.c(module.createTokenRefresher(config));
    }
}
