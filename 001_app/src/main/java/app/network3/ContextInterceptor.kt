/*
 * OkHttp interceptor that can only be created through its nested Builder, which takes an Android
 * Context; each request is forwarded down the chain as is.
 */
package app.network3

import okhttp3.Interceptor
import okhttp3.Response
import android.content.Context

internal class ContextInterceptor private constructor(
    builder: Builder
) : Interceptor {

    // Passes the request through unchanged.
    override fun intercept(chain: Interceptor.Chain): Response {
        return chain
            .proceed(chain.request())
    }

    internal class Builder(private val context: Context) {

        fun build(): ContextInterceptor = ContextInterceptor(builder = this)
    }
}
