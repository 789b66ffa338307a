/*
 * Hilt module in the singleton component that turns named Retrofit instances into API interfaces
 * and wraps the search and recommendation APIs in repositories. Each API provider calls create on
 * the Retrofit bound to its @Named qualifier, so the interface takes that instance's base URL,
 * OkHttp client and converters as NetworkModule builds them. The API objects are scoped
 * @Singleton. The two repository providers are unscoped, so every injection builds a new
 * repository around the same shared API objects.
 */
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
import buildinfo.BuildInfoProvider
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Named
import javax.inject.Singleton
import repository.MediaRepository
import repository.MediaRepositoryImpl
import retrofit2.Retrofit
import search.SearchRepository
import search.SearchRepositoryImpl

@Module
@InstallIn(SingletonComponent::class)
class ApiServiceFactory {
    /**
     * UserApi and TokenService both come from the "accounts" Retrofit, so both resolve paths
     * against NetworkConfig.accountsBaseUrl.
     */
    @Provides
    @Singleton
    fun createAuthApi(@Named("accounts") retrofit: Retrofit): UserApi {
        return retrofit.create(UserApi::class.java)
    }

    @Provides
    @Singleton
    fun createMediaApi(@Named("accounts") retrofit: Retrofit): TokenService {
        return retrofit.create(TokenService::class.java)
    }

    /**
     * The "website" Retrofit takes its host from EndpointConfig.localBaseUrl or a fixed address,
     * not from NetworkConfig.
     */
    @Provides
    @Singleton
    fun createLiveApi(@Named("website") retrofit: Retrofit): RemoteContentApi {
        return retrofit.create(RemoteContentApi::class.java)
    }

    /**
     * PageApi, FileDownloadApi, RecommendationApi, SearchApi and SeriesApi all share the "api"
     * Retrofit and its ardBaseUrl.
     */
    @Provides
    @Singleton
    fun createPlayerApi(@Named("api") retrofit: Retrofit): PageApi {
        return retrofit.create(PageApi::class.java)
    }

    @Provides
    @Singleton
    fun createProgramApi(@Named("api") retrofit: Retrofit): FileDownloadApi {
        return retrofit.create(FileDownloadApi::class.java)
    }

    /**
     * The "logging" Retrofit has its own bare client. Taking the shared OkHttpClient here would
     * form a dependency cycle, because that client's AuthInterceptor and TokenAuthenticator both
     * receive this service.
     */
    @Provides
    @Singleton
    fun createGoogleAuthApi(@Named("logging") retrofit: Retrofit): GoogleRefreshService {
        return retrofit.create(GoogleRefreshService::class.java)
    }

    @Provides
    @Singleton
    fun createUserApi(@Named("livePrograms") retrofit: Retrofit): LiveNowApi {
        return retrofit.create(LiveNowApi::class.java)
    }

    /**
     * Only the "widget" Retrofit carries the RxJava 3 call adapter and the WidgetBase and
     * MediaCollection adapters.
     */
    @Provides
    @Singleton
    fun createEpgApi(@Named("widget") retrofit: Retrofit): VideoPlayerApi {
        return retrofit.create(VideoPlayerApi::class.java)
    }

    @Provides
    @Singleton
    fun createRecommendationApi(@Named("api") ardRetrofit: Retrofit): RecommendationApi {
        return ardRetrofit.create(RecommendationApi::class.java)
    }

    @Provides
    @Singleton
    fun createSearchApi(@Named("api") ardRetrofit: Retrofit): SearchApi {
        return ardRetrofit.create(SearchApi::class.java)
    }

    @Provides
    @Singleton
    fun createWebApi(@Named("api") retrofit: Retrofit): SeriesApi {
        return retrofit.create(SeriesApi::class.java)
    }

    /** Search suggestions and recommendation widgets over the two APIs above. */
    @Provides
    fun createMediaRepository(searchApi: SearchApi, recommendationApi: RecommendationApi): MediaRepository {
        return MediaRepositoryImpl(searchApi, recommendationApi)
    }

    /** The search result pages (shows and videos) that SearchResultRepository pages through. */
    @Provides
    fun createSearchRepository(searchApi: SearchApi, buildInfoProvider: BuildInfoProvider): SearchRepository =
        SearchRepositoryImpl(searchApi, buildInfoProvider)

    companion object
}
