package app.di;

import android.content.Context;

import androidx.media3.database.DatabaseProvider;

import r3.d_2;

/**
 * Static factory only. It holds no state.
 */
public abstract class StandaloneDatabaseProvider2 implements r3.e_2 {
   /**
    * Returns the DatabaseProvider that the cache, index and manager providers take as input.
    */
   public static DatabaseProvider provideDatabaseProvider(MediaModule module, Context context) {
      return (DatabaseProvider) d_2.c(module.provideDatabaseProvider(context));
   }
}
