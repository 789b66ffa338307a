package app.di;

import android.content.Context;

import app.firestore.sync.ImageLoader;

import r3.d_2;

/**
 * Static factory only. It holds no state.
 */
public abstract class ImageLoaderProvider implements r3.e_2 {
   /**
    * Returns an ImageLoader, taken from LocalStorageModule.provideStorage.
    */
   public static ImageLoader provideImageLoader(LocalStorageModule module, Context context) {
      return (ImageLoader) d_2.c(module.provideStorage(context));
   }
}
