package app.injection;

import app.api.ApiAuthToken;

public abstract class DefaultTrackingParamsProvider implements r3.e_2 {
    /**
     * Delegates to the singleton's createParams, so every call yields a new token.
     */
    public static ApiAuthToken provideTrackingParams() {
        return (ApiAuthToken) r3.d_2.c(DefaultTrackingParams.INSTANCE.createParams());
    }
}
