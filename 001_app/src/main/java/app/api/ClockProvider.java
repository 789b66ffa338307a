package app.api;

import c3.s_2;

import r3.d_2;
import r3.e_2;

public abstract class ClockProvider implements e_2 {

    /**
     * Returns module.createMoshi's result as s_2, through d_2.c.
     */
    public static s_2 provideClock(NetworkModule module) {
        return d_2.c(module.createMoshi());
    }
}
