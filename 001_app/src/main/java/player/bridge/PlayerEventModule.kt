package player.bridge

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineDispatcher

/** One player event handler for the whole app: every screen that plays shares its events. */
@Module
@InstallIn(SingletonComponent::class)
class PlayerEventModule {

    @Provides
    @Singleton
    fun providePlayerEventHandler(ioDispatcher: CoroutineDispatcher): PlayerEventHandler =
        PlayerEventBus(ioDispatcher)
}
