/*
 * Hilt module that builds the HTTP stack: one Moshi, one shared OkHttpClient, and named Retrofit
 * instances that differ in base URL, JSON adapters and call adapters. On the shared client, the
 * auth interceptor is added before the mock and logging interceptors, which are added only when
 * NetworkConfig enables them. TokenAuthenticator answers authentication challenges. The "logging"
 * Retrofit gets a separate client without the auth components, because the refresh service they
 * use is built from it. Before the disk cache is set up, any cache left directly in the cache
 * directory is evicted, and the live cache goes into a subdirectory.
 */
package app.api

import android.os.Build
import app.auth.GoogleRefreshService
import app.auth2.AuthProvider
import buildinfo.BuildInfoProvider
import app.buildinfo.BuildInfoFormatter
import app.config2.EndpointConfig
import app.mock.MockInterceptor
import app.mock.MockResponses
import app.model.MediaCollection
import com.squareup.moshi.Moshi
import com.squareup.moshi.adapters.EnumJsonAdapter
import com.squareup.moshi.adapters.PolymorphicJsonAdapterFactory
import de.dradefen.dalletec.api.model.ard.constants.CoreAssetType
import de.dradefen.dalletec.api.model.ard.constants.ImageType
import de.dradefen.dalletec.api.model.ard.constants.TeaserType
import de.dradefen.dalletec.api.model.ard.constants.WidgetType
import de.dradefen.dalletec.api.model.ard.widget.player.GridWidget
import de.dradefen.dalletec.api.model.ard.widget.player.LiveWidget
import de.dradefen.dalletec.api.model.ard.widget.player.MediaCollectionV6JsonAdapter
import de.dradefen.dalletec.api.model.ard.widget.player.VideoWidget
import de.dradefen.dalletec.api.model.ard.widget.player.WidgetBase
import dagger.Lazy
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import java.io.File
import java.util.concurrent.TimeUnit
import javax.inject.Named
import javax.inject.Singleton
import logging.Logs
import logging.debug
import net.selrelio.addHeader
import network.auth.AuthInterceptor
import network.auth.BearerHeaderInterceptor
import network.auth.TokenAuthenticator
import okhttp3.Cache
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory

@Module
@InstallIn(SingletonComponent::class)
class NetworkModule {
    /**
     * Builds a new Moshi from the shared one, so the polymorphic adapters exist only for the
     * widget Retrofit. WidgetBase JSON is dispatched on its "type" field: "player_ondemand" gives
     * VideoWidget, "player_live" gives LiveWidget and "gridlist" gives GridWidget. No fallback
     * subtype is registered, so any other label, or a missing one, fails decoding.
     * MediaCollectionV6JsonAdapter receives the base Moshi, without these widget adapters. Its
     * nullSafe wrapper turns a JSON null into a null MediaCollection.
     */
    private fun addWidgetAdapters(moshi: Moshi): Moshi {
        return moshi.newBuilder().add(
            PolymorphicJsonAdapterFactory.of(WidgetBase::class.java, "type")
                .withSubtype(VideoWidget::class.java, "player_ondemand")
                .withSubtype(LiveWidget::class.java, "player_live")
                .withSubtype(GridWidget::class.java, "gridlist")
        ).add(
            MediaCollection::class.java,
            MediaCollectionV6JsonAdapter(moshi).nullSafe()
        ).build()
    }

    /**
     * Uses the same base URL and client as the "api" Retrofit. Only the Moshi instance and the
     * call adapter differ.
     */
    @Provides
    @Singleton
    @Named("widget")
    fun createWidgetRetrofit(client: OkHttpClient, moshi: Moshi, config: NetworkConfig): Retrofit {
        // Only this Retrofit adds the RxJava 3 call adapter, so interfaces built from it may declare
        // return types the others cannot.
        return Retrofit.Builder().baseUrl(config.ardBaseUrl).client(client)
            .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
            .addConverterFactory(
                MoshiConverterFactory.create(addWidgetAdapters(moshi))
            ).build()
    }

    @Provides
    @Singleton
    @Named("accounts")
    fun createAccountsRetrofit(client: OkHttpClient, moshi: Moshi, config: NetworkConfig): Retrofit {
        return Retrofit.Builder()
            .baseUrl(config.accountsBaseUrl)
            .client(client)
            .addConverterFactory(MoshiConverterFactory.create(moshi))
            .build()
    }

    /**
     * Installed on the shared client as its authenticator, so OkHttp consults it when a response
     * demands authentication.
     */
    @Provides
    @Singleton
    fun createGoogleAuthenticator(authProvider: AuthProvider, googleAuthService: GoogleRefreshService): TokenAuthenticator {
        return TokenAuthenticator(authProvider, googleAuthService)
    }

    @Provides
    @Singleton
    @Named("logging")
    fun createLoggingRetrofit(
        moshi: Moshi,
        config: NetworkConfig,
    ): Retrofit {
        // A fresh client with no cache, auth interceptor, authenticator or User-Agent headers. Its
        // connect timeout is not taken from NetworkConfig.
        val clientBuilder = OkHttpClient.Builder()
        if (config.loggingLevel != HttpLoggingInterceptor.Level.NONE) {
            // Uses HttpLoggingInterceptor's default logger, not Logs.compositeLogger as the shared
            // client does.
            clientBuilder.addInterceptor(HttpLoggingInterceptor().setLevel(config.loggingLevel))
        }
        // Relative endpoint paths resolve against this localhost base, so interfaces built from it
        // reach a real host only through absolute URLs.
        return Retrofit.Builder()
            .baseUrl("https://localhost/")
            .client(clientBuilder.build())
            .addConverterFactory(MoshiConverterFactory.create(moshi)).build()
    }

    @Provides
    @Singleton
    @Named("api")
    fun createApiRetrofit(client: OkHttpClient, moshi: Moshi, config: NetworkConfig): Retrofit {
        return Retrofit
            .Builder()
            .baseUrl(config.ardBaseUrl)
            .client(client)
            .addConverterFactory(MoshiConverterFactory.create(moshi))
            .build()
    }

    /**
     * testAuthenticationHeader defaults to null in NetworkConfig, so AuthInterceptor receives null
     * unless a header is configured.
     */
    @Provides
    @Singleton
    fun createAuthInterceptor(authProvider: AuthProvider, googleAuthService: GoogleRefreshService, config: NetworkConfig): AuthInterceptor {
        return AuthInterceptor(authProvider, config.testAuthenticationHeader, googleAuthService)
    }

    @Provides
    @Singleton
    @Named("website")
    fun createWebsiteRetrofit(client: OkHttpClient, moshi: Moshi): Retrofit {
        // This host is not taken from NetworkConfig; only the local server setting replaces it.
        return Retrofit.Builder().baseUrl(EndpointConfig.localBaseUrl ?: "https://www.channel.example/").client(client)
            .addConverterFactory(
                MoshiConverterFactory.create(moshi)
            ).build()
    }

    @Provides
    @Singleton
    @Named("livePrograms")
    fun createLiveProgramsRetrofit(okHttpClient: OkHttpClient, moshi: Moshi, config: NetworkConfig): Retrofit {
        return Retrofit.Builder()
            .baseUrl(config.liveProgramsBaseUrl)
            .client(okHttpClient)
            .addConverterFactory(MoshiConverterFactory.create(moshi))
            .build()
    }

    /**
     * createOkHttpClient reads this through Lazy and calls get only when config.mockData is true,
     * so the interceptor is built only in mock mode.
     */
    @Provides
    @Singleton
    fun createMockInterceptor(mockProvider: MockResponses, config: NetworkConfig): MockInterceptor {
        return MockInterceptor(mockProvider, config.assetManager)
    }

    @Provides
    @Singleton
    fun createMockProvider(): MockResponses {
        return MockResponses()
    }

    /**
     * Each enum adapter maps an unrecognised string to that enum's UNKNOWN constant instead of
     * throwing. For example, a WidgetType value "new_kind" decodes to WidgetType.UNKNOWN. nullSafe
     * lets a JSON null decode to null.
     */
    @Provides
    @Singleton
    fun createMoshi(): Moshi {
        return Moshi.Builder()
            .add(
                WidgetType::class.java,
                EnumJsonAdapter.create(WidgetType::class.java)
                    .withUnknownFallback(WidgetType.UNKNOWN)
                    .nullSafe(),
            )
            .add(
                TeaserType::class.java,
                EnumJsonAdapter.create(TeaserType::class.java)
                    .withUnknownFallback(TeaserType.UNKNOWN)
                    .nullSafe(),
            )
            .add(
                CoreAssetType::class.java,
                EnumJsonAdapter.create(CoreAssetType::class.java)
                    .withUnknownFallback(CoreAssetType.UNKNOWN)
                    .nullSafe(),
            )
            .add(
                ImageType::class.java,
                EnumJsonAdapter.create(ImageType::class.java)
                    .withUnknownFallback(ImageType.UNKNOWN)
                    .nullSafe(),
            )
            .build()
    }

    @Provides
    @Singleton
    fun createOkHttpClient(
        @Named("chucker") chuckerInterceptor: @JvmSuppressWildcards Lazy<Interceptor>,
        authInterceptor: AuthInterceptor,
        testInterceptor: Lazy<BearerHeaderInterceptor>,
        mockInterceptor: Lazy<MockInterceptor>,
        authenticator: TokenAuthenticator,
        config: NetworkConfig,
        buildInfoProvider: BuildInfoProvider,
    ): OkHttpClient {
        // Only the connect timeout comes from config: with the default of 10 this is 10 seconds.
        // Read and write timeouts keep OkHttp's defaults.
        val clientBuilder = OkHttpClient.Builder().connectTimeout(config.timeoutSeconds, TimeUnit.SECONDS)

        // With no cacheDir, the client runs without an HTTP cache and neither cache helper runs.
        config.cacheDir?.let { cacheDir ->
            evictCache(cacheDir)
            // If the subdirectory cannot be created, the client is still built, only without a
            // cache.
            getOrCreateCacheDir(cacheDir)?.let {
                clientBuilder.cache(Cache(it, cacheSizeBytes))
            }
        }

        // Added before the mock and logging interceptors, so those see requests after
        // AuthInterceptor has handled them.
        clientBuilder.addInterceptor(authInterceptor)
        clientBuilder.authenticator(authenticator)
        clientBuilder.addHeader("User-Agent", config.userAgent)
        val buildInfo = buildInfoProvider.buildInfo
        // The value comes from BuildInfoFormatter applied to the injected build info and is
        // computed once, when the client is created.
        clientBuilder.addHeader("X-ARD-User-Agent", BuildInfoFormatter.format(buildInfo))

        if (config.mockData) {
            clientBuilder.addInterceptor(mockInterceptor.get())
        }
        // Added last, so it logs requests only as the earlier interceptors pass them on down the
        // chain, and its output goes to Logs.compositeLogger under the "OkHttp" tag.
        if (config.loggingLevel != HttpLoggingInterceptor.Level.NONE) {
            clientBuilder.addInterceptor(
                HttpLoggingInterceptor { message ->
                    Logs.compositeLogger.debug(message, tag = "OkHttp")
                }.setLevel(config.loggingLevel)
            )
        }

        return clientBuilder.build()
    }

    @Provides
    @Singleton
    fun createTokenRefresher(config: NetworkConfig): BearerHeaderInterceptor {
        return BearerHeaderInterceptor(
            config.testAuthenticationHeader
        )
    }

    companion object {

        /**
         * Evaluated once when the companion object loads: 3,000,000 bytes below API level 29 (Q),
         * otherwise 5,000,000 bytes. evictCache uses the same limit.
         */
        private val cacheSizeBytes = if (checkPreAndroid10()) {
            3_000_000L
        } else {
            5_000_000L
        }

        private fun checkPreAndroid10(): Boolean {
            return Build.VERSION.SDK_INT < Build.VERSION_CODES.Q
        }
    }

    // Clears a cache whose journal lies directly in the cache directory.
    private fun evictCache(cacheDir: File) {
        val journal = File(cacheDir, "journal")
        if (!journal.exists()) {
            return
        }
        // Opening a Cache on the parent folder lets evictAll drop its entries, and use closes that
        // Cache before the journal is deleted. Once the journal is gone, later starts return at
        // the existence check.
        Cache(cacheDir, cacheSizeBytes).use { it.evictAll() }
        journal.delete()
    }

    /**
     * Returns the "okhttp_disk_cache" subdirectory whether it already existed or was just created.
     * Returns null when it is not a directory and mkdirs fails.
     */
    private fun getOrCreateCacheDir(cacheDir: File): File? {
        val okHttpDiskCache = File(cacheDir, "okhttp_disk_cache")
        if (okHttpDiskCache.isDirectory || okHttpDiskCache.mkdirs()) {
            return okHttpDiskCache
        } else {
            return null
        }
    }
}
