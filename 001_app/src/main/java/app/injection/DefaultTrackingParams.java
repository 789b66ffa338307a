package app.injection;

import app.api.ApiAuthToken;

public final class DefaultTrackingParams {
    public static final DefaultTrackingParams INSTANCE = new DefaultTrackingParams();

    private DefaultTrackingParams() {
    }

    /**
     * Each call builds a new ApiAuthToken, so no instance is shared between callers.
     */
    public final ApiAuthToken createParams() {
        return new ApiAuthToken("");
    }
}
