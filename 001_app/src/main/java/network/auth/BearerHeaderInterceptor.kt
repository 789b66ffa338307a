/*
 * Adds the token as-is, with no Bearer prefix, as an Authorization header on every request; a null
 * or empty token leaves requests unchanged.
 */
package network.auth

import okhttp3.Interceptor
import okhttp3.Response

class BearerHeaderInterceptor(private val token: String?) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        var request = chain.request()
        if (token != null && token.isNotEmpty()) {
            request = request.newBuilder()
                    .addHeader("Authorization", token)
                    .build()
        }
        return chain.proceed(request)
    }
}
