/*
 * Fetches channel highlights from the ARD service. loadHighlights requests the channel's "home"
 * page, maps it to widgets, and wraps them with a page row keyed "highlights" and the channel,
 * carrying the page's tracking data. The result therefore has the same keys the local source
 * stores and loads highlights under.
 */
package de.dradefen.dalletec.data.source.channel

import de.fennevik.core.api.toSingle
import de.dradefen.dalletec.api.services.ard.ARDService
import de.dradefen.dalletec.data.database.live.LiveStreamEntity
import de.dradefen.dalletec.data.database.page.PageDataEntity
import de.dradefen.dalletec.data.database.page.PageEntity
import de.dradefen.dalletec.data.database.widget.WidgetEntity
import de.dradefen.dalletec.data.database.widget.WidgetEntityMapper

import io.reactivex.Single

import javax.inject.Inject

class ChannelRemoteSource @Inject constructor(
    private val service: ARDService
) : ChannelDataSource.Remote {

    override fun loadLiveStreams(): Single<List<LiveStreamEntity>> {
        return Single.error(Exception())
    }

    override fun loadHighlights(channel: String): Single<PageDataEntity<List<WidgetEntity>>> {
        return service.getPage(channel, "home").toSingle()
            .map { home ->
                val widgets = WidgetEntityMapper.map(home, "highlights", channel)
                PageDataEntity(widgets, PageEntity("highlights", channel, home.tracking))
            }
    }

    override fun loadChannelHighlights(): Single<PageDataEntity<List<WidgetEntity>>> {
        return Single.error(Exception())
    }
}
