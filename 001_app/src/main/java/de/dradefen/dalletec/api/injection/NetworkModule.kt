/*
 * Builds the HTTP stack for the API graph from settings passed to the module's constructor. One
 * unqualified OkHttpClient feeds both Retrofit instances, and a separate client named
 * apolloOkhttp, with its own interceptor chain, backs the ApolloClient. Every binding is a
 * singleton of ApiComponent, so one MockProvider and one MockInterceptor are shared by both
 * clients, and a mock registered once can affect either path. The two Retrofit instances differ
 * only in base URL, and ApiModule selects them by the same @Named strings.
 */
package de.dradefen.dalletec.api.injection

import android.content.res.AssetManager
import com.apollographql.apollo.ApolloClient
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import dagger.Module
import dagger.Provides
import de.dradefen.dalletec.api.graphql.GraphQLInterceptor
import de.dradefen.dalletec.api.graphql.UserAgentInterceptor
import de.dradefen.dalletec.api.mock.MockInterceptor
import de.dradefen.dalletec.api.mock.MockProvider
import java.util.concurrent.TimeUnit
import javax.inject.Named
import javax.inject.Singleton
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.moshi.MoshiConverterFactory

@Module
class NetworkModule(
    private val ardBaseUrl: String,
    private val mockData: Boolean,
    private val loggingLevel: HttpLoggingInterceptor.Level,
    private val enableAPQs: Boolean,
    private val apolloServerUrl: String,
    private val userAgent: String,
    private val assetManager: AssetManager?
) {

    @Provides
    @Singleton
    fun provideMockProvider(): MockProvider = MockProvider()

    @Provides
    @Singleton
    fun provideMockInterceptor(mockProvider: MockProvider): MockInterceptor = MockInterceptor(mockProvider, assetManager)

    @Provides
    @Singleton
    fun provideUserAgentInterceptor(): UserAgentInterceptor = UserAgentInterceptor(userAgent)

    /**
     * KotlinJsonAdapterFactory adds reflection-based adapters, so Kotlin classes, including
     * constructor defaults and nullability, can be read without generated adapters.
     */
    @Provides
    @Singleton
    fun provideMoshi(): Moshi = Moshi.Builder()
        .add(KotlinJsonAdapterFactory())
        .build()


    /**
     * Retrofit asks converter factories in the order they were added, so Moshi gets the first
     * chance at every body type and Gson is consulted only after it.
     */
    @Provides
    @Named("dasersteRetrofit")
    @Singleton
    fun provideDasersteRetrofit(client: OkHttpClient, moshi: Moshi): Retrofit =
        Retrofit.Builder()
            .baseUrl("https://www.daserste.de/")
            .client(client)
            .addConverterFactory(MoshiConverterFactory.create(moshi))
            .addConverterFactory(GsonConverterFactory.create())
            .build()


    @Provides
    @Named("ardRetrofit")
    @Singleton
    fun provideArdRetrofit(client: OkHttpClient, moshi: Moshi): Retrofit =
            Retrofit.Builder()
                    .baseUrl(ardBaseUrl)
                    .client(client)
                    .addConverterFactory(MoshiConverterFactory.create(moshi))
                    .addConverterFactory(GsonConverterFactory.create())
                    .build()

    @Provides
    @Singleton
    fun provideOkHttpClient(
            mockInterceptor: MockInterceptor,
            userAgentInterceptor: UserAgentInterceptor
    ): OkHttpClient {
        // Application interceptors run in the order added. The mock interceptor comes first, so a
        // mocked response returns before the User-Agent interceptor is reached. Unlike in the
        // Apollo client, this mocking is not gated by mockData.
        val builder = OkHttpClient.Builder()
            .readTimeout(30, TimeUnit.SECONDS)
            .addInterceptor(mockInterceptor)
            .addInterceptor(userAgentInterceptor)

        return builder.build()
    }

    @Provides
    @Named("apolloOkhttp")
    @Singleton
    fun provideApolloOkHttpClient(
        userAgentInterceptor: UserAgentInterceptor,
        mockInterceptor: MockInterceptor
    ): OkHttpClient {

        val okHttpClientBuilder = OkHttpClient.Builder().readTimeout(60, TimeUnit.SECONDS)

        // When enabled, GraphQLInterceptor is first in the chain, so every later interceptor sees
        // the request it produces.
        if (enableAPQs) {
            okHttpClientBuilder.addInterceptor(GraphQLInterceptor())
        }

        okHttpClientBuilder.addInterceptor(userAgentInterceptor)

        if (mockData) {
            okHttpClientBuilder.addInterceptor(mockInterceptor)
        }

        // Logging is added last, and MockInterceptor answers without proceeding, so mocked calls
        // never reach the logger and are not logged.
        if (loggingLevel != HttpLoggingInterceptor.Level.NONE) {
            okHttpClientBuilder.addInterceptor(
                HttpLoggingInterceptor().setLevel(loggingLevel)
            )
        }

        return okHttpClientBuilder.build()
    }

    @Provides
    @Singleton
    fun provideApolloClient(
        @Named("apolloOkhttp") okHttpClient: OkHttpClient
    ): ApolloClient {

        return ApolloClient.builder()
            .serverUrl(apolloServerUrl)
            .okHttpClient(okHttpClient)
            .build()
    }

    companion object {
        const val BASE_URL_ARD = "https://api.dalletec.de"
    }
}
