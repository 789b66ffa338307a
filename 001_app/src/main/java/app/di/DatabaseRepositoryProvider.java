/*
 * Creates the VideoPlaylistRepository from the AppDatabase and a CoroutineDispatcher. No module
 * instance is taken: the call goes to createRepository on DatabaseRepositoryModule's Kotlin
 * companion object, and a null result is rejected.
 */
package app.di;

import de.dradefen.dalletec.data.database.AppDatabase;

import playlist.VideoPlaylistRepository;

import dagger.internal.Preconditions;

import kotlinx.coroutines.CoroutineDispatcher;

public abstract class DatabaseRepositoryProvider implements dagger.internal.Factory {
   public static VideoPlaylistRepository provideDatabaseRepository(AppDatabase database, CoroutineDispatcher dispatcher) {
      return Preconditions.checkNotNullFromProvides(DatabaseRepositoryModule.Companion.createRepository(database, dispatcher));
   }
}
