/*
 * Static Dagger provision step that builds the MockInterceptor from the MockResponses and
 * NetworkConfig through NetworkModule.
 */
package app.api;

import app.mock.MockInterceptor;
import app.mock.MockResponses;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

public abstract class DataSourceProvider implements Factory {

    /**
     * Returns the module's mock interceptor, passed through checkNotNullFromProvides unchanged.
     */
    public static MockInterceptor provideDataSource(NetworkModule module, MockResponses mockResponses, NetworkConfig config) {
        // checkNotNullFromProvides throws NullPointerException when the module returns null, so
        // callers never get a null interceptor.
        return Preconditions.checkNotNullFromProvides(module.createMockInterceptor(mockResponses, config));
    }
}
