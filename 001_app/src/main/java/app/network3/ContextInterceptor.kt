package app.network3

import Zb.D_2
import Zb.w_2
import android.content.Context

internal class ContextInterceptor private constructor(
    builder: Builder
) : w_2 {

    // Passes the request through unchanged.
    override fun a(chain: w_2.a_2): D_2 {
        return chain
            .c(chain.b())
    }

    internal class Builder(private val context: Context) {

        /**
         * The constructor is private, so instances are created only through this builder.
         */
        fun build(): ContextInterceptor = ContextInterceptor(builder = this)
    }
}
