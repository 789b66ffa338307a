package app.api;

import ard.api.LiveNowApi;
import tc.I_2;

import r3.d_2;
import r3.e_2;

public abstract class SessionProvider implements e_2 {

    /**
     * Builds the user API as LiveNowApi from retrofit, via d_2.c.
     */
    public static LiveNowApi provideSession(ApiServiceFactory factory, I_2 retrofit) {
        return d_2.c(factory.createUserApi(retrofit));
    }
}
