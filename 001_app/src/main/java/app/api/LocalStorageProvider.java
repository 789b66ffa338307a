package app.api;

import ard.api.FileDownloadApi;
import tc.I_2;

import r3.d_2;
import r3.e_2;

public abstract class LocalStorageProvider implements e_2 {

    /**
     * Builds the program API from the given retrofit, via d_2.c.
     */
    public static FileDownloadApi provideLocalStorage(ApiServiceFactory factory, I_2 retrofit) {
        return d_2.c(factory.createProgramApi(retrofit));
    }
}
