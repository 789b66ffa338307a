/*
 * Static Dagger provision step returning the MockResponses from NetworkModule.createMockProvider;
 * a null result throws NullPointerException instead of being returned.
 */
package app.api;

import app.mock.MockResponses;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

public abstract class SettingsProvider implements Factory {

    /**
     * Returns module.createMockProvider's result, passed through checkNotNullFromProvides here.
     */
    public static MockResponses provideSettings(NetworkModule module) {
        return Preconditions.checkNotNullFromProvides(module.createMockProvider());
    }
}
