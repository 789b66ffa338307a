package app.api;

import app.auth.GoogleRefreshService;
import tc.I_2;

import r3.d_2;
import r3.e_2;

public abstract class ImageLoaderProvider implements e_2 {

    /**
     * Builds the Google auth API from the given retrofit, via d_2.c.
     */
    public static GoogleRefreshService provideImageLoader(ApiServiceFactory factory, I_2 retrofit) {
        return d_2.c(factory.createGoogleAuthApi(retrofit));
    }
}
