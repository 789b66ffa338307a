package app.api;

import ard.api.SearchApi;
import tc.I_2;

import r3.d_2;
import r3.e_2;

public abstract class ThemeProvider implements e_2 {

    /**
     * Builds the search API from the given retrofit, via d_2.c.
     */
    public static SearchApi provideTheme(ApiServiceFactory factory, I_2 retrofit) {
        return d_2.c(factory.createSearchApi(retrofit));
    }
}
