package app.di

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import de.dradefen.dalletec.data.database.AppDatabase
import kotlinx.coroutines.CoroutineDispatcher
import playlist.VideoPlaylistRepository

@Module
@InstallIn(SingletonComponent::class)
abstract class DatabaseRepositoryModule {
    companion object {


        /**
         * Builds a new VideoPlaylistRepository on every call, using the given dispatcher.
         */
        @Provides
        fun createRepository(
            database: AppDatabase,
            ioDispatcher: CoroutineDispatcher
        ): VideoPlaylistRepository = VideoPlaylistRepository(database, ioDispatcher)
    }
}
