/*
 * Provides a Chucker interceptor under the "chucker" name, built from the application context.
 */
package app.api

import android.content.Context
import com.chuckerteam.chucker.api.ChuckerInterceptor
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Named
import okhttp3.Interceptor

/**
 * Creates a configured [ChuckerInterceptor] for debugging network requests.
 */
@Module
@InstallIn(SingletonComponent::class)
class ChuckerInterceptorFactory {

    /**
     * Unscoped, so each injection of this binding builds a new ChuckerInterceptor rather than
     * sharing one.
     */
    @Provides
    @Named("chucker")
    fun createInterceptor(@ApplicationContext context: Context): Interceptor {
        return ChuckerInterceptor.Builder(context).build()
    }

}
