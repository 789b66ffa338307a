/*
 * Carries the settings that NetworkModule reads to build its HTTP clients and Retrofit instances.
 */
package app.api

import android.content.res.AssetManager
import app.config2.EndpointConfig
import java.io.File
import okhttp3.logging.HttpLoggingInterceptor

/**
 * Both base URL defaults prefer EndpointConfig.localBaseUrl when it is set. A null cacheDir turns
 * off the HTTP cache.
 */
data class NetworkConfig(
    val cacheDir: File?,
    val ardBaseUrl: String,
    val mockData: Boolean,
    val loggingLevel: HttpLoggingInterceptor.Level,
    val userAgent: String,
    val assetManager: AssetManager?,
    val testAuthenticationHeader: String? = null,
    val accountsBaseUrl: String = EndpointConfig.localBaseUrl ?: "https://accounts.broadcaster.example/",
    val liveProgramsBaseUrl: String = EndpointConfig.localBaseUrl ?: "https://programm-api.broadcaster.example",
    val timeoutSeconds: Long = 10,
    val enableChucker: Boolean = false,
)
