package app.di;

import android.content.Context;

import androidx.media3.database.DatabaseProvider;
import androidx.media3.datasource.cache.Cache;

import r3.d_2;

/**
 * Static factory only. It holds no state.
 */
public abstract class CacheProvider implements r3.e_2 {
   /**
    * The cache needs both a Context and a DatabaseProvider. They are passed in that order.
    */
   public static Cache provideCache(MediaModule module, Context context, DatabaseProvider provider) {
      return (Cache) d_2.c(module.provideCache(context, provider));
   }
}
