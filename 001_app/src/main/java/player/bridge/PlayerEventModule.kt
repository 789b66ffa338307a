package player.bridge

import android.content.Context
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import foreground.ActiveActivityProvider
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

    /** The one player of the app, moved between the views that show it. */
    @Provides
    @Singleton
    fun providePlayerProvider(
        activeActivityProvider: ActiveActivityProvider,
        eventHandler: PlayerEventHandler,
        @ApplicationContext context: Context,
        ioDispatcher: CoroutineDispatcher
    ): PlayerProvider = PlayerHost(activeActivityProvider, eventHandler, context, ioDispatcher)
}
