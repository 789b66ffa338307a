package app.epg

import Zb.z_2
import c3.s_2
import tc.I_2
import uc.a_2

class EpgModule {

    fun provideEpgRepository(
        epgApiService: EpgApiService
    ): EpgRepository {
        // Each call returns a new repository.
        return EpgRepositoryImpl(epgApiService)
    }

    fun provideRetrofit(
        okHttpClient: z_2,
        moshi: s_2
    ): I_2 {
        // Every call builds a new instance from the given client and moshi.
        return I_2.b_2()
            .c("https://programm-api.example")
            .f(okHttpClient)
            .a(a_2.f(moshi)).d()
    }

    fun provideEpgApiService(retrofit: I_2): EpgApiService {
        return retrofit.b(EpgApiService::class.java)
    }

    companion object
}
