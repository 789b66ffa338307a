package app.api;

import app.api2.RemoteContentApi;
import tc.I_2;

import r3.d_2;
import r3.e_2;

public abstract class LayoutCacheProvider implements e_2 {

    /**
     * Builds the live API from the given retrofit, via d_2.c.
     */
    public static RemoteContentApi provideLayoutCache(ApiServiceFactory factory, I_2 retrofit) {
        return d_2.c(factory.createLiveApi(retrofit));
    }
}
