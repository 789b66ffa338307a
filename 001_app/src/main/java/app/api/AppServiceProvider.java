/*
 * Static Dagger provision step that asks ChuckerInterceptorFactory for an OkHttp Interceptor built
 * from the Android Context; a null result throws NullPointerException instead of being returned.
 */
package app.api;

import android.content.Context;

import okhttp3.Interceptor;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

public abstract class AppServiceProvider implements Factory {

    /**
     * Builds the interceptor from the context, passed through checkNotNullFromProvides.
     */
    public static Interceptor provideAppService(ChuckerInterceptorFactory factory, Context context) {
        return Preconditions.checkNotNullFromProvides(factory.createInterceptor(context));
    }
}
