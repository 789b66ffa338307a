/*
 * Static Dagger provision step returning the Moshi instance from NetworkModule.createMoshi; a null
 * from the module throws NullPointerException.
 */
package app.api;

import com.squareup.moshi.Moshi;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

public abstract class ClockProvider implements Factory {

    /**
     * Returns module.createMoshi's result as Moshi, through checkNotNullFromProvides.
     */
    public static Moshi provideClock(NetworkModule module) {
        return Preconditions.checkNotNullFromProvides(module.createMoshi());
    }
}
