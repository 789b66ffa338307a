/*
 * Builds one singleton repository per domain by pairing the Local and Remote sources bound in
 * DataSourceModule. The channel, show and video repositories also get cacheEnabled, which should
 * match the flag given to DatabaseModule.
 */
package de.dradefen.dalletec.data.injection

import dagger.Module
import dagger.Provides

import de.dradefen.dalletec.data.source.channel.ChannelDataSource
import de.dradefen.dalletec.data.source.channel.ChannelRepository
import de.dradefen.dalletec.data.source.guide.GuideDataSource
import de.dradefen.dalletec.data.source.guide.GuideRepository
import de.dradefen.dalletec.data.source.shows.ShowDataSource
import de.dradefen.dalletec.data.source.shows.ShowRepository
import de.dradefen.dalletec.data.source.videos.VideoDataSource
import de.dradefen.dalletec.data.source.videos.VideoRepository

import javax.inject.Singleton

/**
 * Module providing all repositories for the app.
 */
@Module
class RepositoryModule(val cacheEnabled: Boolean) {

    /**
     * ChannelRepository takes the flag first, while the show and video repositories take it last.
     */
    @Provides
    @Singleton
    fun getChannelRepository(
            localSource: ChannelDataSource.Local,
            remoteSource: ChannelDataSource.Remote
    ): ChannelRepository = ChannelRepository(cacheEnabled, localSource, remoteSource)

    @Provides
    @Singleton
    fun getShowRepository(
            localSource: ShowDataSource.Local,
            remoteSource: ShowDataSource.Remote
    ): ShowRepository = ShowRepository(localSource, remoteSource, cacheEnabled)

    @Provides
    @Singleton
    fun getVideoRepository(
            localSource: VideoDataSource.Local,
            remoteSource: VideoDataSource.Remote
    ): VideoRepository = VideoRepository(localSource, remoteSource, cacheEnabled)

    /**
     * The guide repository is built with no cacheEnabled flag, only its two sources.
     */
    @Provides
    @Singleton
    fun getGuideRepository(
            localSource: GuideDataSource.Local,
            remoteSource: GuideDataSource.Remote
    ): GuideRepository = GuideRepository(localSource, remoteSource)

}
