/*
 * Supplies the tracking-params binding by calling createParams on the shared DefaultTrackingParams
 * instance, so each call yields a new token.
 */
package app.injection;

import app.api.ApiAuthToken;

public abstract class DefaultTrackingParamsProvider implements dagger.internal.Factory {
    public static ApiAuthToken provideTrackingParams() {
        return dagger.internal.Preconditions.checkNotNullFromProvides(DefaultTrackingParams.INSTANCE.createParams());
    }
}
