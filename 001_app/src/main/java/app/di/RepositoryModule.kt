/*
 * Builds the repositories that combine local and remote sources, along with the compilation and
 * live loaders, from API clients and data sources bound elsewhere. Every provider is unscoped, so
 * each injection constructs new instances.
 */
package app.di

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import app.compilation.CompilationPageLoader
import app.live3.LiveNowRepositoryImpl
import app.live3.LiveProvider
import app.live3.LiveVideoResponseMapper
import ard.api.LiveNowApi
import app.data.series.CompilationRepository
import app.data.series.SeriesLocalDataSource
import ard.api.PageApi
import app.data.series.ShowRemoteSource
import app.data.series.ShowRepository
import app.video.data.VideoLocalSource
import app.video.data.VideoRemoteSource
import app.video.data.VideoRepository
import kotlinx.coroutines.CoroutineDispatcher

@Module
@InstallIn(SingletonComponent::class)
class RepositoryModule {

    @Provides
    fun provideRepository(
        localSource: SeriesLocalDataSource,
        remoteSource: ShowRemoteSource,
        config: SqlCacheConfig,
        ioDispatcher: CoroutineDispatcher
    ): ShowRepository {
        // The same cacheEnabled flag that makes DatabaseModule empty the tables decides whether
        // ShowRepository uses its local source.
        return ShowRepository(localSource, remoteSource, config.cacheEnabled, ioDispatcher)
    }

    @Provides
    fun provideMediaRepository(
        localSource: VideoLocalSource,
        remoteSource: VideoRemoteSource
    ): VideoRepository {
        return VideoRepository(localSource, remoteSource)
    }

    /**
     * CompilationRepository is created inline and is only reachable through this loader, not
     * injectable on its own.
     */
    @Provides
    fun provideCompilationPageLoader(pageApi: PageApi): CompilationPageLoader =
        CompilationPageLoader(CompilationRepository(pageApi))

    @Provides
    fun provideLiveProvider(liveNowApi: LiveNowApi, pageApi: PageApi): LiveProvider =
        LiveNowRepositoryImpl(liveNowApi, pageApi, LiveVideoResponseMapper())
}
