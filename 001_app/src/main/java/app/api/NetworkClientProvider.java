/*
 * Static Dagger provision step returning the BearerHeaderInterceptor that
 * NetworkModule.createTokenRefresher builds from NetworkConfig.
 */
package app.api;

import network.auth.BearerHeaderInterceptor;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

public abstract class NetworkClientProvider implements Factory {

    /**
     * Returns the token refresher built from config, via checkNotNullFromProvides.
     */
    public static BearerHeaderInterceptor provideNetworkClient(NetworkModule module, NetworkConfig config) {
        // A null from the module throws NullPointerException here instead of being returned.
        return Preconditions.checkNotNullFromProvides(module.createTokenRefresher(config));
    }
}
