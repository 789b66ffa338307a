/*
 * Turns the two named Retrofit instances from NetworkModule into service implementations:
 * Retrofit.create builds a proxy for each interface, and @Singleton keeps one per ApiComponent.
 */
package de.dradefen.dalletec.api.injection

import dagger.Module
import dagger.Provides
import de.dradefen.dalletec.api.services.ard.ARDService
import de.dradefen.dalletec.api.services.daserste.DasersteService
import javax.inject.Named
import javax.inject.Singleton
import retrofit2.Retrofit

@Module
class ApiModule {

    @Provides
    @Singleton
    fun provideDasersteService(@Named("dasersteRetrofit") retrofit: Retrofit): DasersteService =
        retrofit.create<DasersteService>(DasersteService::class.java)

    /**
     * The ardRetrofit qualifier selects the instance whose base URL comes from the NetworkModule
     * constructor.
     */
    @Provides
    @Singleton
    fun provideARDService(@Named("ardRetrofit") ardRetrofit: Retrofit):  ARDService =
            ardRetrofit.create<ARDService>(ARDService::class.java)
}
