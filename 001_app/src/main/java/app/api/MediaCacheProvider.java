package app.api;

import app.auth.TokenService;
import tc.I_2;

import r3.d_2;
import r3.e_2;

public abstract class MediaCacheProvider implements e_2 {

    /**
     * Builds the media API from the given retrofit, via d_2.c.
     */
    public static TokenService provideMediaCache(ApiServiceFactory factory, I_2 retrofit) {
        return d_2.c(factory.createMediaApi(retrofit));
    }
}
