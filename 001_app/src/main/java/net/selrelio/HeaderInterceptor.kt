/*
 * Adds a fixed header to each request it intercepts.
 */
package net.selrelio

import okhttp3.Interceptor
import okhttp3.Response

open class HeaderInterceptor(
    private val headerName: String,
    private val headerValue: String,
) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        return chain.request()
            .newBuilder()
            .addHeader(headerName, headerValue)
            .build().let {
                chain.proceed(it)
            }
    }
}
