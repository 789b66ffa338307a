package app.epg

import com.squareup.moshi.Moshi
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

class EpgModule {

    fun provideEpgRepository(
        epgApiService: EpgApiService
    ): EpgRepository {
        // Each call returns a new repository.
        return EpgRepositoryImpl(epgApiService)
    }

    fun provideRetrofit(
        okHttpClient: OkHttpClient,
        moshi: Moshi
    ): Retrofit {
        // Every call builds a new instance from the given client and moshi.
        return Retrofit.Builder()
            .baseUrl("https://programm-api.example")
            .client(okHttpClient)
            .addConverterFactory(MoshiConverterFactory.create(moshi)).build()
    }

    fun provideEpgApiService(retrofit: Retrofit): EpgApiService {
        return retrofit.create(EpgApiService::class.java)
    }

    companion object
}
