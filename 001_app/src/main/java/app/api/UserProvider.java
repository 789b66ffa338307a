package app.api;

import c3.s_2;
import tc.I_2;

import r3.d_2;
import r3.e_2;

public abstract class UserProvider implements e_2 {

    public static I_2 provideUser(NetworkModule module, s_2 client, NetworkConfig config) {
        // Logging retrofit; needs no builder, only client and config.
        return d_2.c(module.createLoggingRetrofit(client, config));
    }
}
