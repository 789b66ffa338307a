/*
 * Builds the AuthProvider binding by passing the context, interceptor provider and IO dispatcher
 * straight to AppModule.provideAuthStore. Dagger's provides-check throws if that returns null.
 */
package app.injection;

import android.content.Context;
import app.auth2.AuthProvider;
import profile.InterceptorProvider;
import kotlinx.coroutines.CoroutineDispatcher;

public abstract class AnalyticsProvider implements dagger.internal.Factory {
    public static AuthProvider provideAuthProvider(AppModule appModule, Context context, InterceptorProvider interceptorProvider, CoroutineDispatcher ioDispatcher) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(appModule.provideAuthStore(context, interceptorProvider, ioDispatcher));
    }
}
