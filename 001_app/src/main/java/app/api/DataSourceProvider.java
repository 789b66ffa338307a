package app.api;

import app.mock.MockInterceptor;
import app.mock.MockResponses;

import r3.d_2;
import r3.e_2;

public abstract class DataSourceProvider implements e_2 {

    /**
     * Returns the module's mock interceptor, passed through d_2.c unchanged.
     */
    public static MockInterceptor provideDataSource(NetworkModule module, MockResponses mockResponses, NetworkConfig config) {
        return d_2.c(module.createMockInterceptor(mockResponses, config));
    }
}
