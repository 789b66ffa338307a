package app.di

import app.data.DataCleaner
import app.data.series.SeriesLocalDataSource
import app.data3.DatabaseCleaner
import app.page.PageLocalSource
import app.settings2.AppPreferences
import dagger.Binds
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import de.dradefen.dalletec.data.database.AppDatabase
import kotlinx.coroutines.CoroutineDispatcher
import playlist.LocalSource
import playlist.VideoPlaylistRepository
import repository.WidgetStore
import videohistory.PlayHistoryLocalSource

@Module
@InstallIn(SingletonComponent::class)
abstract class DatabaseRepositoryModule {
    /** The watchlist that DataCleaner empties is the playlist repository. */
    @Binds
    abstract fun bindWatchlist(repository: VideoPlaylistRepository): LocalSource

    companion object {


        /**
         * Builds a new VideoPlaylistRepository on every call, using the given dispatcher.
         */
        @Provides
        fun createRepository(
            database: AppDatabase,
            ioDispatcher: CoroutineDispatcher
        ): VideoPlaylistRepository = VideoPlaylistRepository(database, ioDispatcher)

        @Provides
        fun provideDatabaseCleaner(database: AppDatabase) = DatabaseCleaner(database)

        /** The cleaner that DeleteInvalidDataWorker runs daily. */
        @Provides
        fun provideDataCleaner(
            databaseCleaner: DatabaseCleaner,
            pageLocalSource: PageLocalSource,
            watchlist: LocalSource,
            playHistory: PlayHistoryLocalSource,
            seriesLocalSource: SeriesLocalDataSource,
            widgetStore: WidgetStore,
            appPreferences: AppPreferences,
        ) = DataCleaner(databaseCleaner, pageLocalSource, watchlist, playHistory, seriesLocalSource, widgetStore, appPreferences)
    }
}
