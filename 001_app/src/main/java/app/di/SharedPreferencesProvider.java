package app.di;

import android.content.Context;
import android.content.SharedPreferences;

import r3.d_2;

/**
 * Static factory only. It holds no state.
 */
public abstract class SharedPreferencesProvider implements r3.e_2 {
   /**
    * The Context goes to the module exactly as received, with no switch to another context here.
    */
   public static SharedPreferences provideSharedPreferences(DatabaseModule module, Context context) {
      return (SharedPreferences) d_2.c(module.provideSharedPreferences(context));
   }
}
