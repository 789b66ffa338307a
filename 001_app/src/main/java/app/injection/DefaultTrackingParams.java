/*
 * A Hilt module installed in the singleton component that supplies the ApiAuthToken binding.
 */
package app.injection;

import app.api.ApiAuthToken;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.components.SingletonComponent;

@Module
@InstallIn(SingletonComponent.class)
public final class DefaultTrackingParams {
    public static final DefaultTrackingParams INSTANCE = new DefaultTrackingParams();

    public DefaultTrackingParams() {
    }

    /**
     * Each call constructs a new token, because nothing is cached in this module.
     */
    @Provides
    public final ApiAuthToken createParams() {
        return new ApiAuthToken("");
    }
}
