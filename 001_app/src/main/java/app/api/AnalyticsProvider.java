package app.api;

import ard.api.VideoPlayerApi;
import tc.I_2;

import r3.d_2;
import r3.e_2;

public abstract class AnalyticsProvider implements e_2 {

    /**
     * Builds the EPG API from the given retrofit, via d_2.c.
     */
    public static VideoPlayerApi provideAnalytics(ApiServiceFactory factory, I_2 retrofit) {
        return d_2.c(factory.createEpgApi(retrofit));
    }
}
