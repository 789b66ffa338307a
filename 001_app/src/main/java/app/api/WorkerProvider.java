package app.api;

import c3.s_2;
import Zb.z_2;
import tc.I_2;

import r3.d_2;
import r3.e_2;

public abstract class WorkerProvider implements e_2 {

    /**
     * Default retrofit takes no config, only builder and client.
     */
    public static I_2 provideWorker(NetworkModule module, z_2 retrofitBuilder, s_2 okHttpClient) {
        return d_2.c(module.createDefaultRetrofit(retrofitBuilder, okHttpClient));
    }
}
