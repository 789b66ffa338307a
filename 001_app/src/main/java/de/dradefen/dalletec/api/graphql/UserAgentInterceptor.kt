/*
 * Adds the configured user agent to every request in the chain. addHeader appends, so any
 * User-Agent value already on the request is kept alongside this one.
 */
package de.dradefen.dalletec.api.graphql

import okhttp3.Interceptor
import okhttp3.Response

/**
 * Adds the User-Agent header field to the request.
 */
class UserAgentInterceptor(private val userAgent: String) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        return chain.proceed(chain.request()
            .newBuilder()
            .addHeader("User-Agent", userAgent)
            .build()
        )
    }
}
