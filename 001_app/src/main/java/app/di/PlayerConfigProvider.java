/*
 * Returns the DownloadDirectory that MediaModule.provideSubtitleStore creates from the Context,
 * and fails with a NullPointerException if that method returns null.
 */
package app.di;

import android.content.Context;

import download2.DownloadDirectory;

import dagger.internal.Preconditions;

public abstract class PlayerConfigProvider implements dagger.internal.Factory {
   public static DownloadDirectory providePlayerConfig(MediaModule module, Context context) {
      return Preconditions.checkNotNullFromProvides(module.provideSubtitleStore(context));
   }
}
