package app.di;

import android.content.SharedPreferences;

import de.dradefen.dalletec.domain.uimodels.search.SearchHistory;

import r3.d_2;

/**
 * Static factory only. It holds no state.
 */
public abstract class SearchHistoryProvider implements r3.e_2 {
   /**
    * Takes the SharedPreferences type that SharedPreferencesProvider returns, so history depends
    * on those preferences.
    */
   public static SearchHistory provideSearchHistory(DatabaseModule module, SharedPreferences preferences) {
      return (SearchHistory) d_2.c(module.provideSearchHistory(preferences));
   }
}
