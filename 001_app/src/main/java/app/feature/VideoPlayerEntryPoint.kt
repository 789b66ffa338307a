package app.feature

import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import player.bridge.PlayerEventHandler

/** Lets code outside injection reach the app-wide player event handler. */
@EntryPoint
@InstallIn(SingletonComponent::class)
interface VideoPlayerEntryPoint {
    fun playerEventHandler(): PlayerEventHandler
}
