package app.feature

import app.video.data.VideoLocalSource
import app.video.data.VideoRemoteSource
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import de.dradefen.dalletec.data.database.AppDatabase
import player.bridge.PlayerEventHandler

/** Lets code outside injection reach the app-wide player event handler and the video page's data. */
@EntryPoint
@InstallIn(SingletonComponent::class)
interface VideoPlayerEntryPoint {
    fun playerEventHandler(): PlayerEventHandler

    fun videoLocalSource(): VideoLocalSource

    fun videoRemoteSource(): VideoRemoteSource

    fun database(): AppDatabase
}
