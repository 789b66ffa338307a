/*
 * Builds the SearchHistory through DatabaseModule.provideSearchHistory from SharedPreferences
 * alone; no AppDatabase takes part in this call. A null result throws a NullPointerException.
 */
package app.di;

import android.content.SharedPreferences;

import de.dradefen.dalletec.domain.uimodels.search.SearchHistory;

import dagger.internal.Preconditions;

public abstract class SearchHistoryProvider implements dagger.internal.Factory {
   public static SearchHistory provideSearchHistory(DatabaseModule module, SharedPreferences preferences) {
      return Preconditions.checkNotNullFromProvides(module.provideSearchHistory(preferences));
   }
}
