/*
 * Hilt bindings in the singleton component that build the program data chain: a Retrofit qualified
 * as "epg" creates the EpgApiService, which backs the EpgRepositoryImpl bound as EpgRepository.
 * None of the providers has a scope annotation, so each injection builds a new instance.
 */
package app.epg

import app.config2.EndpointConfig
import com.squareup.moshi.Moshi
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Named
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

@Module
@InstallIn(SingletonComponent::class)
class EpgModule {

    @Provides
    fun provideEpgRepository(
        epgApiService: EpgApiService
    ): EpgRepository {
        return EpgRepositoryImpl(epgApiService)
    }

    @Provides
    @Named("epg")
    fun provideRetrofit(
        okHttpClient: OkHttpClient,
        moshi: Moshi
    ): Retrofit {
        // A configured local base url takes precedence; only when it is null is the fixed fallback
        // host used.
        return Retrofit.Builder()
            .baseUrl(EndpointConfig.localBaseUrl ?: "https://programm-api.example")
            .client(okHttpClient)
            .addConverterFactory(MoshiConverterFactory.create(moshi)).build()
    }

    @Provides
    fun provideEpgApiService(@Named("epg") retrofit: Retrofit): EpgApiService {
        return retrofit.create(EpgApiService::class.java)
    }

    companion object
}
