package de.briritra.elderio.lib

import okhttp3.OkHttpClient

/** The HTTP client and user agent that the player library loads media and images with. */
object EldeRioHttpConfig {
    private var httpClient: OkHttpClient? = null

    fun getHttpFactory(): OkHttpClient? = httpClient

    fun getOrCreateOkHttpClient(): OkHttpClient = httpClient ?: OkHttpClient().also { httpClient = it }

    fun getUserAgent(): String = System.getProperty("http.agent") ?: "EldeRio"
}
