/*
 * Room queries on the series table, offered as Flowable streams that re-emit when the table
 * changes, one-shot Singles, or blocking plain calls, plus adding, removing and reading favourite
 * markers kept in favoriteSeries.
 */
package de.dradefen.dalletec.data.database.series

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import de.dradefen.dalletec.data.database.BaseDao
import io.reactivex.Flowable
import io.reactivex.Single

@Dao
interface SeriesDao : BaseDao<SeriesEntity> {

    /**
     * NOCASE sorting makes "apple" come before "Banana" instead of after it.
     */
    @Query("SELECT * FROM series WHERE channel =:channelId ORDER BY name COLLATE NOCASE")
    fun observeChannelShows(channelId: String): Flowable<List<SeriesEntity>>

    @Query("SELECT * FROM series WHERE channel =:channelId ORDER BY name COLLATE NOCASE")
    fun loadChannelShows(channelId: String): Single<List<SeriesEntity>>

    @Query("SELECT * FROM series WHERE channel =:channelId ORDER BY name COLLATE NOCASE")
    fun getAllChannelSeries(channelId: String): List<SeriesEntity>

    @Query("SELECT * FROM series WHERE name = :name AND channel = :channelId")
    fun loadByName(name: String, channelId: String): Single<SeriesEntity>

    @Query("SELECT * FROM series ORDER BY name COLLATE NOCASE")
    fun loadAll(): Single<List<SeriesEntity>>

    @Query("SELECT * FROM series ORDER BY name COLLATE NOCASE")
    fun getAll(): List<SeriesEntity>

    @Query("DELETE FROM series WHERE channel =:channelId")
    fun deleteSeries(channelId: String)

    /**
     * REPLACE makes re-adding an existing seriesId overwrite its row, so the new insertionTime
     * moves it to the front of loadFavoriteSeries.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun addFavoriteSeries(favoriteSeriesEntity: FavoriteSeriesEntity)

    @Query("DELETE FROM favoriteSeries WHERE seriesId =:id")
    fun removeFavoriteSeries(id: String)

    /**
     * Newest first; offset 20 with limit 10 returns the 21st to 30th most recent favourites.
     */
    @Query("SELECT * FROM favoriteSeries ORDER BY insertionTime DESC LIMIT :limit OFFSET :offset")
    fun loadFavoriteSeries(offset: Int, limit: Int): Single<List<FavoriteSeriesEntity>>

    @Query("SELECT * FROM favoriteSeries ")
    fun getFavoriteSeries(): List<FavoriteSeriesEntity>

    /**
     * Emits an empty list while the id is not a favourite and a one-element list once it is, since
     * seriesId is the primary key.
     */
    @Query("SELECT * FROM favoriteSeries WHERE seriesId =:id")
    fun observeFavoriteSeries(id: String): Flowable<List<FavoriteSeriesEntity>>

    @Query("SELECT * FROM series WHERE id = :id")
    fun load(id: String): Single<SeriesEntity>

    /**
     * Returns null for an unknown id, whereas load reports the missing row as an error on its
     * Single.
     */
    @Query("SELECT * FROM series WHERE id = :id")
    fun get(id: String): SeriesEntity?
}
