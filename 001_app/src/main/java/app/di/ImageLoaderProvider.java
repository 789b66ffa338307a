/*
 * Produces an ImageLoader from LocalStorageModule.provideStorage. The result is null-checked first
 * and then cast, so a value of another type throws ClassCastException.
 */
package app.di;

import android.content.Context;

import app.firestore.sync.ImageLoader;

import dagger.internal.Preconditions;

public abstract class ImageLoaderProvider implements dagger.internal.Factory {
   public static ImageLoader provideImageLoader(LocalStorageModule module, Context context) {
      return (ImageLoader) Preconditions.checkNotNullFromProvides(module.provideStorage(context));
   }
}
