package app.api;

import ard.api.UserApi;
import tc.I_2;

import r3.d_2;
import r3.e_2;

public abstract class ProfileStoreProvider implements e_2 {

    /**
     * Builds the user API from the given retrofit, via d_2.c.
     */
    public static UserApi provideProfileStore(ApiServiceFactory factory, I_2 retrofit) {
        return d_2.c(factory.createAuthApi(retrofit));
    }
}
