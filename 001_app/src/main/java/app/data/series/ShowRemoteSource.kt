/*
 * Backend reads for shows: a channel's letter sections at once or one widget page at a time, paged
 * seasons and widgets, and a series with or without its episodes. Each comes as a Single.
 */
package app.data.series

import api.model.series.SeriesDetailEntity
import api.model.series.SeriesLetterSectionEntity
import api.model.series.SeriesRelatedContentEntity
import api.model.series.SeriesSeasonEntity
import app.nav.PageDataEntity
import io.reactivex.rxjava3.core.Single

/** The shows of the backend (RemoteShowRepository). */
interface ShowRemoteSource {
    /**
     * Returns one letter section in page data, whereas fetchChannelShows returns the list of all
     * sections.
     */
    fun fetchShowsByWidget(channel: String, widgetId: String, pageNumber: Int, pageSize: Int): Single<PageDataEntity<SeriesLetterSectionEntity>>
    fun fetchChannelShows(channel: String): Single<PageDataEntity<List<SeriesLetterSectionEntity>>>
    fun fetchSeason(seasonId: String, pageNumber: Int, pageSize: Int): Single<SeriesSeasonEntity>
    fun fetchSeries(seriesId: String, withEpisodes: Boolean): Single<PageDataEntity<SeriesDetailEntity>>
    fun fetchWidget(widgetId: String, pageNumber: Int, pageSize: Int): Single<SeriesRelatedContentEntity>
}
