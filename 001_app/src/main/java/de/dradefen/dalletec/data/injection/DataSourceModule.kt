/*
 * Supplies the app-wide data sources as Dagger singletons, all local ones sharing the injected
 * AppDatabase. For channels, videos and shows, the remote source is chosen by useGraphQL: true
 * gives the Apollo GraphQL implementation, false gives the ARDService implementation. The guide
 * always uses GraphQL. Each remote provider requests both ARDService and ApolloClient, so both
 * must be bindable in the graph even though only one is used. Because the bindings are @Singleton,
 * useGraphQL is read only when a source is first provided; changing the var afterwards does not
 * swap an instance already created.
 */
package de.dradefen.dalletec.data.injection

import com.apollographql.apollo.ApolloClient

import dagger.Module
import dagger.Provides

import de.dradefen.dalletec.api.services.ard.ARDService
import de.dradefen.dalletec.data.DataPurger
import de.dradefen.dalletec.data.database.AppDatabase
import de.dradefen.dalletec.data.source.channel.ChannelDataSource
import de.dradefen.dalletec.data.source.channel.ChannelGraphQLSource
import de.dradefen.dalletec.data.source.channel.ChannelLocalSource
import de.dradefen.dalletec.data.source.channel.ChannelRemoteSource
import de.dradefen.dalletec.data.source.guide.GuideDataSource
import de.dradefen.dalletec.data.source.guide.GuideGraphQLSource
import de.dradefen.dalletec.data.source.guide.GuideLocalSource
import de.dradefen.dalletec.data.source.shows.ShowDataSource
import de.dradefen.dalletec.data.source.shows.ShowGraphQLDataSource
import de.dradefen.dalletec.data.source.shows.ShowLocalDataSource
import de.dradefen.dalletec.data.source.shows.ShowRemoteDataSource
import de.dradefen.dalletec.data.source.videos.VideoDataSource
import de.dradefen.dalletec.data.source.videos.VideoGraphQLDataSource
import de.dradefen.dalletec.data.source.videos.VideoLocalDataSource
import de.dradefen.dalletec.data.source.videos.VideoRemoteDataSource

import javax.inject.Singleton

/**
 * Module providing all datasources for the different repositories.
 * The datasource implementation is either the Rest implementation, or the
 * GraphQL implementation, depending of bool "useGraphQL"
 */
@Module
open class DataSourceModule(var useGraphQL: Boolean) {

    /**
     * The purger receives the same database instance the local sources write to.
     */
    @Provides
    @Singleton
    fun getDataPurger(database: AppDatabase): DataPurger {
        return DataPurger(database)
    }

    @Provides
    @Singleton
    fun getChannelLocalSource(database: AppDatabase): ChannelDataSource.Local =
            ChannelLocalSource(database)

    @Provides
    @Singleton
    fun getChannelRemoteSource(ardService: ARDService, apolloClient: ApolloClient): ChannelDataSource.Remote =
            when {
                // With useGraphQL true the Apollo client is used, and the ARDService argument goes
                // unused.
                useGraphQL -> ChannelGraphQLSource(apolloClient)
                else -> ChannelRemoteSource(ardService)
            }

    @Provides
    @Singleton
    fun getVideoLocalSource(database: AppDatabase): VideoDataSource.Local =
            VideoLocalDataSource(database)

    @Provides
    @Singleton
    fun getVideoRemoteSource(ardService: ARDService, apolloClient: ApolloClient): VideoDataSource.Remote =
            when {
                // The condition is negated here, but the mapping matches the channel and show
                // providers: false gives REST, true gives GraphQL.
                !useGraphQL -> VideoRemoteDataSource(ardService)
                else -> VideoGraphQLDataSource(apolloClient)
            }

    @Provides
    @Singleton
    fun getShowLocalSource(database: AppDatabase): ShowDataSource.Local =
            ShowLocalDataSource(database)

    @Provides
    @Singleton
    fun getGuideLocalSource(database: AppDatabase): GuideDataSource.Local = GuideLocalSource(database)

    /**
     * There is no REST variant for the guide, so useGraphQL is ignored. The method is open, so a
     * subclass module can override this binding.
     */
    @Provides
    @Singleton
    open fun getGuideRemoteSource(client: ApolloClient ): GuideDataSource.Remote = GuideGraphQLSource(client)


    @Provides
    @Singleton
    open fun getShowRemoteSource(ardService: ARDService, apolloClient: ApolloClient): ShowDataSource.Remote =
            when {
                // Same switch as for channels. The method is open so a subclass can override it.
                useGraphQL -> ShowGraphQLDataSource(apolloClient)
                else -> ShowRemoteDataSource(ardService)
            }

}
