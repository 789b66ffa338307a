package app.api;

import app.mock.MockResponses;

import r3.d_2;
import r3.e_2;

public abstract class SettingsProvider implements e_2 {

    /**
     * Returns module.createMockProvider's result, passed through d_2.c here.
     */
    public static MockResponses provideSettings(NetworkModule module) {
        return d_2.c(module.createMockProvider());
    }
}
