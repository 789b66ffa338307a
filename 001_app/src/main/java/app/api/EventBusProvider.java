package app.api;

import ard.api.PageApi;
import tc.I_2;

import r3.d_2;
import r3.e_2;

public abstract class EventBusProvider implements e_2 {

    /**
     * Builds the player API from the given retrofit, via d_2.c.
     */
    public static PageApi provideEventBus(ApiServiceFactory factory, I_2 retrofit) {
        return d_2.c(factory.createPlayerApi(retrofit));
    }
}
