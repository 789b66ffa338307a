package app.api

import app.api2.RemoteContentApi
import app.auth.GoogleRefreshService
import app.auth.TokenService
import ard.api.FileDownloadApi
import ard.api.LiveNowApi
import ard.api.PageApi
import ard.api.RecommendationApi
import ard.api.SearchApi
import ard.api.SeriesApi
import ard.api.UserApi
import ard.api.VideoPlayerApi
import retrofit2.Retrofit

/**
 * Each method returns a Retrofit proxy for the interface class it passes to create(). Base URL,
 * client and converters come from the Retrofit argument, so one interface can hit different hosts
 * depending on which instance is passed.
 */
class ApiServiceFactory {
    fun createAuthApi(retrofit: Retrofit): UserApi {
        return retrofit.create(UserApi::class.java)
    }

    /**
     * Retrofit.create builds a new proxy on each call, so callers that want one shared instance
     * must keep it themselves.
     */
    fun createMediaApi(retrofit: Retrofit): TokenService {
        return retrofit.create(TokenService::class.java)
    }

    fun createLiveApi(retrofit: Retrofit): RemoteContentApi {
        return retrofit.create(RemoteContentApi::class.java)
    }

    fun createPlayerApi(retrofit: Retrofit): PageApi {
        return retrofit.create(PageApi::class.java)
    }

    fun createProgramApi(retrofit: Retrofit): FileDownloadApi {
        return retrofit.create(FileDownloadApi::class.java)
    }

    fun createGoogleAuthApi(retrofit: Retrofit): GoogleRefreshService {
        return retrofit.create(GoogleRefreshService::class.java)
    }

    fun createUserApi(retrofit: Retrofit): LiveNowApi {
        return retrofit.create(LiveNowApi::class.java)
    }

    fun createEpgApi(retrofit: Retrofit): VideoPlayerApi {
        return retrofit.create(VideoPlayerApi::class.java)
    }

    fun createRecommendationApi(ardRetrofit: Retrofit): RecommendationApi {
        return ardRetrofit.create(RecommendationApi::class.java)
    }

    fun createSearchApi(ardRetrofit: Retrofit): SearchApi {
        return ardRetrofit.create(SearchApi::class.java)
    }

    fun createWebApi(retrofit: Retrofit): SeriesApi {
        return retrofit.create(SeriesApi::class.java)
    }

    companion object
}
