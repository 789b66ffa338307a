/*
 * Declares the channel data contracts as Rx Single streams. Local mirrors the three Remote loads
 * and adds save and delete operations. Remote only reads.
 */
package de.dradefen.dalletec.data.source.channel

import de.dradefen.dalletec.data.database.live.LiveStreamEntity
import de.dradefen.dalletec.data.database.page.PageDataEntity
import de.dradefen.dalletec.data.database.widget.WidgetEntity

import io.reactivex.Single

interface ChannelDataSource {

    companion object {
        const val PAGE_CHANNELS = "channels"
        const val PAGE_HIGHLIGHTS = "highlights"
    }

    /**
     * Each save and delete operation reports its outcome as a Single<Boolean>.
     */
    interface Local {
        fun loadChannelHighlights(): Single<PageDataEntity<List<WidgetEntity>>>

        fun loadHighlights(channel: String): Single<PageDataEntity<List<WidgetEntity>>>

        fun loadLiveStreams(): Single<List<LiveStreamEntity>>

        fun saveChannelHighlights(highlights: PageDataEntity<List<WidgetEntity>>): Single<Boolean>

        fun saveHighlights(channel: String, highlights: PageDataEntity<List<WidgetEntity>>): Single<Boolean>

        fun saveLiveStreams(liveStreams: List<LiveStreamEntity>): Single<Boolean>

        fun deleteInvalidTeasers(): Single<Boolean>

    }

    /**
     * Bound by DataSourceModule to either ChannelGraphQLSource or ChannelRemoteSource.
     */
    interface Remote {
        fun loadChannelHighlights(): Single<PageDataEntity<List<WidgetEntity>>>

        fun loadHighlights(channel: String): Single<PageDataEntity<List<WidgetEntity>>>

        fun loadLiveStreams(): Single<List<LiveStreamEntity>>
    }
}
