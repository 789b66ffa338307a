/*
 * Binds the app's local and remote data-source interfaces to concrete repositories that all sit on
 * the shared AppDatabase. The abstract @Binds methods map each interface to its implementation,
 * and the companion's @Provides methods construct those implementations. provideDataCleaner then
 * gathers the bound interfaces, together with AppPreferences, into a single DataCleaner. None of
 * these bindings carries a scope, so each injection point receives a freshly constructed object
 * over the same singleton database.
 */
package app.di

import app.data.DataCleaner
import app.data.series.RemoteShowRepository
import app.data.series.SeriesLocalDataSource
import app.data.series.ShowRemoteSource
import app.data3.DatabaseCleaner
import app.database.livestream.LivestreamEntity
import app.live3.ItemSource
import app.live3.LiveStreamRepositoryImpl
import app.page.DefaultPageRepository
import app.page.PageLocalSource
import app.data.series.LocalSeriesRepository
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
import repository.DatabaseWidgetStore
import repository.WidgetStore
import videohistory.PlayHistoryLocalSource
import videohistory.VideoHistoryRepository

@Module
@InstallIn(SingletonComponent::class)
abstract class DatabaseRepositoryModule {
    /** The watchlist that DataCleaner empties is the playlist repository. */
    @Binds
    abstract fun bindWatchlist(repository: VideoPlaylistRepository): LocalSource

    /**
     * Consumers of PlayHistoryLocalSource get the VideoHistoryRepository that the companion
     * constructs with the IO dispatcher.
     */
    @Binds
    abstract fun bindPlayHistory(repository: VideoHistoryRepository): PlayHistoryLocalSource

    @Binds
    abstract fun bindSeriesLocalSource(repository: LocalSeriesRepository): SeriesLocalDataSource

    @Binds
    abstract fun bindPageLocalSource(repository: DefaultPageRepository): PageLocalSource

    /**
     * The widget store is bound the same way, so DataCleaner clears widgets through the
     * WidgetStore interface rather than the database class.
     */
    @Binds
    abstract fun bindWidgetStore(store: DatabaseWidgetStore): WidgetStore

    @Binds
    abstract fun bindShowRemoteSource(repository: RemoteShowRepository): ShowRemoteSource

    companion object {
        /**
         * These companion providers carry no scope annotation, so Dagger calls them again for
         * every request; any state a repository keeps in memory is not shared between injection
         * points.
         */
        @Provides
        fun provideVideoHistoryRepository(database: AppDatabase, ioDispatcher: CoroutineDispatcher) =
            VideoHistoryRepository(database, ioDispatcher)

        @Provides
        fun provideLocalSeriesRepository(database: AppDatabase) = LocalSeriesRepository(database)

        @Provides
        fun providePageRepository(database: AppDatabase) = DefaultPageRepository(database)

        @Provides
        fun provideWidgetStore(database: AppDatabase) = DatabaseWidgetStore(database)

        /**
         * This instance is also what bindWatchlist exposes as LocalSource, so the watchlist and
         * playlist are the same data.
         */
        @Provides
        fun createRepository(
            database: AppDatabase,
            ioDispatcher: CoroutineDispatcher
        ): VideoPlaylistRepository = VideoPlaylistRepository(database, ioDispatcher)

        /** The stored livestreams that LivestreamRepository reads before it asks the backend. */
        @Provides
        fun provideLivestreamSource(database: AppDatabase): ItemSource<LivestreamEntity> = LiveStreamRepositoryImpl(database)

        /**
         * DatabaseCleaner receives the database directly and also reaches DataCleaner, alongside
         * the interface-bound sources.
         */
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
