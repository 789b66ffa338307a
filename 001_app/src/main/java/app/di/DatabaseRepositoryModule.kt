package app.di

import de.dradefen.dalletec.data.database.AppDatabase
import kotlinx.coroutines.CoroutineDispatcher
import playlist.VideoPlaylistRepository

abstract class DatabaseRepositoryModule {
    companion object {


        /**
         * Builds a new VideoPlaylistRepository on every call, using the given dispatcher.
         */
        fun createRepository(
            database: AppDatabase,
            ioDispatcher: CoroutineDispatcher
        ): VideoPlaylistRepository = VideoPlaylistRepository(database, ioDispatcher)
    }
}
