package de.fennevik.core.common.glide

import android.content.Context
import android.os.Build
import android.util.Log
import network.auth.BearerHeaderInterceptor
import app.store2.BuildInfo
import app.store2.ClientType
import com.bumptech.glide.Glide
import com.bumptech.glide.GlideBuilder
import com.bumptech.glide.Registry
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader
import com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory
import com.bumptech.glide.load.engine.cache.MemorySizeCalculator
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.module.AppGlideModule
import config.ConfigService
import dagger.hilt.EntryPoints
import app.config2.EndpointConfig
import app.config3.AppEnvironment
import headers.addHeader
import app.ard.model.Image
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import app.util.DnsProvider
import app.util.UserAgent
import java.io.InputStream
import java.util.concurrent.TimeUnit

/**
 * App specific overrides for the remote image loading library (Glide).
 */
class GlideModule : AppGlideModule() {
    /**
     * Register additional Glide components.
     *
     * This method registers an image url loader using a separate HTTP client.
     */
    override fun registerComponents(context: Context, glide: Glide, registry: Registry) {
        super.registerComponents(context, glide, registry)

        val buildInfo = getConfigService(context).playerConfig.buildInfo

        // The bearer token is sent only in test environments. Elsewhere it stays null, so no auth
        // interceptor is added to the image client.
        val authHeader = when (EndpointConfig.isTestEnvironment(AppEnvironment.environment)) {
            true -> getConfigService(context).userSettings.token
            false -> null
        }

        val httpClient = createHttpClient(buildInfo.isDebug, UserAgent.build(buildInfo.versionName), authHeader)

        // GlideUrl loads go through this client instead of Glide's default one. Image models are
        // turned into GlideUrl by ImageUrlLoader, so they also use this client.
        registry.append(GlideUrl::class.java, InputStream::class.java, OkHttpUrlLoader.Factory(httpClient))
        registry.append(Image::class.java, InputStream::class.java, ImageUrlLoader.Factory())
    }

    /**
     * Set application wide Glide options.
     *
     * This method applies options for debug builds, disk cache behaviour and
     * memory cache size.
     */
    override fun applyOptions(context: Context, builder: GlideBuilder) {
        super.applyOptions(context, builder)

        // One screen's worth of bitmaps keeps memory use low on older devices.
        if (isSdkBelowNougat()) {
            // smaller memory cache on devices below nougat
            builder.setMemorySizeCalculator(MemorySizeCalculator.Builder(context).setMemoryCacheScreens(1f))
        }

        val buildInfo = getConfigService(context).playerConfig.buildInfo

        if (buildInfo.isDebug) {
            builder.setLogLevel(Log.DEBUG)
        }

        // Disk cache size:
        // - 50MB for the mobile client on nougat and above
        // - 25MB otherwise
        builder.setDiskCache(InternalCacheDiskCacheFactory(context, diskCacheSize(buildInfo)))
    }

    private fun diskCacheSize(buildInfo: BuildInfo): Long {
        return if (buildInfo.clientType == ClientType.MT_MOBILE && !isSdkBelowNougat()) {
            // This is in bytes, so it is decimal 50 MB, not 50 MiB.
            50_000_000
        } else {
            25_000_000
        }
    }

    private fun getConfigService(context: Context): ConfigService {
        // ConfigService is looked up from Hilt on every call and is not cached here.
        return EntryPoints.get(context, ConfigService::class.java)
    }

    /**
     * Returning false means Glide modules declared in the manifest are not loaded.
     */
    override fun isManifestParsingEnabled(): Boolean {
        return false
    }

    private fun createHttpClient(debug: Boolean, userAgent: String, authHeader: String?): OkHttpClient {
        return OkHttpClient.Builder()
                .apply {
                    // Only the connect timeout is set; read and write timeouts keep the OkHttp
                    // defaults.
                    connectTimeout(10, TimeUnit.SECONDS)
                    addHeader("User-Agent", userAgent)
                    // Header logging and the custom DNS are added in debug builds only.
                    if (debug) {
                        addInterceptor(HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.HEADERS))
                        dns(DnsProvider.createDns())
                    }
                    if (authHeader != null) {
                        addInterceptor(BearerHeaderInterceptor(authHeader))
                    }
                }
                .build()
    }

    companion object {
        /**
         * Checks if we run on a Android version below nougat.
         *
         * @return true if we run on a Android version below nougat
         */
        private fun isSdkBelowNougat(): Boolean {
            return Build.VERSION.SDK_INT < Build.VERSION_CODES.N
        }
    }
}
