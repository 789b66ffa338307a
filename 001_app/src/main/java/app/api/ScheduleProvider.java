package app.api;

import c3.s_2;
import Zb.z_2;
import tc.I_2;

import r3.d_2;
import r3.e_2;

public abstract class ScheduleProvider implements e_2 {

    public static I_2 provideSchedule(NetworkModule module, z_2 retrofitBuilder, s_2 okHttpClient, NetworkConfig config) {
        // Live programs retrofit from builder, client and config, via d_2.c.
        return d_2.c(module.createLiveProgramsRetrofit(retrofitBuilder, okHttpClient, config));
    }
}
