/*
 * Supplies the AccountLinkLauncher binding by passing the network and tracking configuration to
 * AppModule.provideNetworkClient. Dagger's provides-check throws on a null result.
 */
package app.injection;

import app.api.NetworkConfig;
import app.login2.AccountLinkLauncher;
import app.tracking2.TrackingConfig;

public abstract class SearchProvider implements dagger.internal.Factory {
    public static AccountLinkLauncher provideAccountLinkLauncher(AppModule appModule, NetworkConfig networkConfig, TrackingConfig trackingConfig) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(appModule.provideNetworkClient(networkConfig, trackingConfig));
    }
}
