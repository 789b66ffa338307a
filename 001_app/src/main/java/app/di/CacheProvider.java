/*
 * Obtains the media Cache from MediaModule.provideCache, handing over the Context and
 * DatabaseProvider unchanged. A null result makes checkNotNullFromProvides throw rather than
 * return.
 */
package app.di;

import android.content.Context;

import androidx.media3.database.DatabaseProvider;
import androidx.media3.datasource.cache.Cache;

import dagger.internal.Preconditions;

public abstract class CacheProvider implements dagger.internal.Factory {
   public static Cache provideCache(MediaModule module, Context context, DatabaseProvider provider) {
      return Preconditions.checkNotNullFromProvides(module.provideCache(context, provider));
   }
}
