package app.di;

import android.content.Context;

import download2.DownloadDirectory;

import r3.d_2;

/**
 * Static factory only. It holds no state.
 */
public abstract class PlayerConfigProvider implements r3.e_2 {
   /**
    * Returns a DownloadDirectory, taken from provideSubtitleStore.
    */
   public static DownloadDirectory providePlayerConfig(MediaModule module, Context context) {
      return (DownloadDirectory) d_2.c(module.provideSubtitleStore(context));
   }
}
