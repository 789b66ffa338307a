/*
 * Hands the Context to DatabaseModule.provideSharedPreferences and returns the SharedPreferences
 * it yields. It throws a NullPointerException instead of returning null.
 */
package app.di;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.Preconditions;

public abstract class SharedPreferencesProvider implements dagger.internal.Factory {
   public static SharedPreferences provideSharedPreferences(DatabaseModule module, Context context) {
      return Preconditions.checkNotNullFromProvides(module.provideSharedPreferences(context));
   }
}
