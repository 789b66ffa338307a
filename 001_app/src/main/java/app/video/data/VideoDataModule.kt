/*
 * Binds the two video sources as app-wide singletons. The local source is Room-backed over
 * AppDatabase and has a cache limit, and the remote source wraps VideoPlayerApi.
 */
package app.video.data

import app.tracking.TrackingParams
import ard.api.VideoPlayerApi
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import de.dradefen.dalletec.data.database.AppDatabase
import javax.inject.Singleton

/** The video sources that RepositoryModule and MediaModule take. */
@Module
@InstallIn(SingletonComponent::class)
class VideoDataModule {
    @Provides
    @Singleton
    fun provideVideoLocalSource(database: AppDatabase, trackingParams: TrackingParams): VideoLocalSource =
        RoomVideoLocalSource(database, VideoCacheConfig(MAX_CACHED_VIDEOS), trackingParams)

    @Provides
    @Singleton
    fun provideVideoRemoteSource(playerService: VideoPlayerApi): VideoRemoteSource = ApiVideoRemoteSource(playerService)

    companion object {
        // The video limit that RoomVideoLocalSource receives through VideoCacheConfig.
        private const val MAX_CACHED_VIDEOS = 50
    }
}
