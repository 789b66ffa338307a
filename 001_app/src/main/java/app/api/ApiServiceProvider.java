package app.api;

import c3.s_2;
import Zb.z_2;
import tc.I_2;

import r3.d_2;
import r3.e_2;

public abstract class ApiServiceProvider implements e_2 {

    /**
     * Accounts retrofit from builder, client and config, via d_2.c.
     */
    public static I_2 provideApiService(NetworkModule module, z_2 builder, s_2 client, NetworkConfig config) {
        return d_2.c(module.createAccountsRetrofit(builder, client, config));
    }
}
