package app.api;

import android.content.Context;

import Zb.w_2;

import r3.d_2;
import r3.e_2;

public abstract class AppServiceProvider implements e_2 {

    /**
     * Builds the interceptor from the context, passed through d_2.c.
     */
    public static w_2 provideAppService(ChuckerInterceptorFactory factory, Context context) {
        return d_2.c(factory.createInterceptor(context));
    }
}
