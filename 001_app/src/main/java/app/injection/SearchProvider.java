package app.injection;

import app.api.NetworkConfig;
import app.login2.AccountLinkLauncher;
import app.tracking2.TrackingConfig;

public abstract class SearchProvider implements r3.e_2 {
    /**
     * Builds the launcher from provideNetworkClient. The argument order must match that method's
     * parameters.
     */
    public static AccountLinkLauncher provideAccountLinkLauncher(AppModule appModule, NetworkConfig networkConfig, TrackingConfig trackingConfig) {
        return (AccountLinkLauncher) r3.d_2.c(appModule.provideNetworkClient(networkConfig, trackingConfig));
    }
}
