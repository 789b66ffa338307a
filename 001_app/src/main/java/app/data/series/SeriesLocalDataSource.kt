/*
 * Local store of channel series pages, single series and favourite shows. Every call except clear
 * returns an Rx type, with writes answered as Single<Boolean>.
 */
package app.data.series

import app.nav.PageDataEntity
import app.series2.SeriesEntity
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Single

/** The stored series and favourite shows (LocalSeriesRepository). */
interface SeriesLocalDataSource {
    fun getChannelSeries(channel: String): Single<PageDataEntity<List<SeriesEntity>>>
    fun saveCompilationPage(channel: String, pageData: PageDataEntity<*>): Single<Boolean>
    fun addFavoriteShow(id: String): Single<Boolean>
    fun replaceSeries(channel: String, data: List<SeriesEntity>): Single<Boolean>
    fun saveSeries(series: SeriesEntity): Single<Boolean>
    /**
     * One show's favourite flag comes as a Flowable, unlike the one-shot reads.
     */
    fun observeShowFavoriteState(id: String): Flowable<Boolean>
    fun removeFavoriteShow(id: String): Single<Boolean>
    /**
     * Favourites are read a page at a time by offset and limit.
     */
    fun getFavoriteShows(offset: Int, limit: Int): Single<List<SeriesEntity>>
    fun observeSeries(id: String): Single<SeriesEntity>
    fun clear()
}
