package app.api

import android.content.Context
import com.chuckerteam.chucker.api.ChuckerInterceptor
import okhttp3.Interceptor

/**
 * Creates a configured [ChuckerInterceptor] for debugging network requests.
 */
class ChuckerInterceptorFactory {

    /**
     * The builder defaults apply unchanged; only the context is supplied.
     */
    fun createInterceptor(context: Context): Interceptor {
        return ChuckerInterceptor.Builder(context).build()
    }

}
