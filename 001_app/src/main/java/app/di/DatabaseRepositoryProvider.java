package app.di;

import de.dradefen.dalletec.data.database.AppDatabase;

import playlist.VideoPlaylistRepository;

import r3.d_2;

import coroutines.internal.J_2;

/**
 * Holds one static factory. It is abstract and has no fields, so it is never instantiated itself.
 */
public abstract class DatabaseRepositoryProvider implements r3.e_2 {
   /**
    * No module instance is taken here. The repository comes from the static Companion, unlike the
    * other providers in this package.
    */
   public static VideoPlaylistRepository provideDatabaseRepository(AppDatabase database, J_2 dispatcher) {
      return (VideoPlaylistRepository) d_2.c(DatabaseRepositoryModule.Companion.createRepository(database, dispatcher));
   }
}
