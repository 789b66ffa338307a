/*
 * Maps SeriesEntity rows in the series table and FavoriteSeriesEntity rows in the favoriteSeries
 * table to and from SQLite through Room's connection API. Writes go through performBlocking as
 * write transactions, using insert, update and delete adapters that bind each entity field to a
 * positional parameter. Reads are wrapped in RxRoom Single or Flowable sources or, for get, run
 * blocking on the calling thread. Every series reader decodes the same fifteen columns the same
 * way: JSON text back into maps through the converters, integers back into booleans, and the
 * stored seriesType name back into the enum through seriesTypeFromName. The two tables are linked
 * only by seriesId values, and no query here joins them.
 */
package app.series2

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.rxjava3.RxRoom
import androidx.room.util.performBlocking
import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import de.dradefen.dalletec.api.model.ard.constants.ImageType
import de.dradefen.dalletec.api.model.ard.constants.TeaserType
import de.dradefen.dalletec.data.database.converters.ImageMapConverter
import de.dradefen.dalletec.data.database.converters.MapConverter
import de.dradefen.dalletec.data.database.converters.TeaserConverters
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Single

/**
 * Room DAO implementation for the `series` and `favoriteSeries` tables.
 */
class SeriesDaoImpl(private val database: RoomDatabase) : KeyValueStore {

    /**
     * Shared by insertSeries and insertAllSeries. INSERT OR REPLACE means a series whose row
     * conflicts on a key is overwritten as a whole row. Every column, including the nullable ones,
     * then takes the new entity's value rather than keeping the stored one.
     */
    private val _insertAdapterOfSeriesEntity = object : EntityInsertAdapter<SeriesEntity>() {
        // The fifteen placeholders are bound strictly by position, not by name, so adding or
        // moving a column means changing this list and bind together.
        protected override fun createQuery(): String = "INSERT OR REPLACE INTO `series` (`id`,`channel`,`publicationName`,`target`,`name`,`images`,`letter`,`synopsis`,`seriesType`,`isChildContent`,`isFamilyFriendly`,`teaserType`,`targetLink`,`trackingPiano`,`isTitleVisible`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

        // Positions are 1-based as in SQLite. Fields that are never null bind directly, while
        // converter results and nullable fields get an explicit bindNull branch.
        protected override fun bind(statement: SQLiteStatement, entity: SeriesEntity) {
            statement.bindText(1, entity.id)
            statement.bindText(2, entity.channel)
            statement.bindText(3, entity.publicationName)
            statement.bindText(4, entity.target)
            statement.bindText(5, entity.name)
            // Every reader requires images to decode to a non-null map. A NULL stored here would
            // make the row unreadable by get, load, loadChannelShows and loadAll.
            val _tmp: String? = ImageMapConverter.toJson(entity.images)
            if (_tmp == null) {
                statement.bindNull(6)
            } else {
                statement.bindText(6, _tmp)
            }
            statement.bindText(7, entity.letter)
            statement.bindText(8, entity.synopsis)
            // seriesType is stored as its constant name, for example SeriesType.SHOW_SERIES
            // becomes "SHOW_SERIES", which seriesTypeFromName turns back into the enum on read.
            statement.bindText(9, encodeSeriesType(entity.seriesType))
            // Booleans are stored as INTEGER 1 or 0, and every reader treats any non-zero value as
            // true.
            val _tmp_2: Int = if (entity.isChildContent) 1 else 0
            statement.bindLong(10, _tmp_2.toLong())
            val _tmp_3: Int = if (entity.isFamilyFriendly) 1 else 0
            statement.bindLong(11, _tmp_3.toLong())
            // teaserTypeConverter is declared below this object but is only read when bind runs,
            // after the DAO has been constructed, so the order of the field initializers does not
            // matter here.
            val _tmp_4: String? = teaserTypeConverter.fromTeaserType(entity.teaserType)
            if (_tmp_4 == null) {
                statement.bindNull(12)
            } else {
                statement.bindText(12, _tmp_4)
            }
            // targetLink is optional, so a null link is stored as SQL NULL and reads back as null.
            val _tmp_5: String? = entity.targetLink
            if (_tmp_5 == null) {
                statement.bindNull(13)
            } else {
                statement.bindText(13, _tmp_5)
            }
            // trackingPiano is stored as JSON text. When the converter returns null the column is
            // NULL, and readers then pass null to MapConverter.toObjectMap.
            val _tmp_6: String? = MapConverter.toJson(entity.trackingPiano)
            if (_tmp_6 == null) {
                statement.bindNull(14)
            } else {
                statement.bindText(14, _tmp_6)
            }
            val _tmp_7: Int = if (entity.isTitleVisible) 1 else 0
            statement.bindLong(15, _tmp_7.toLong())
        }
    }

    /**
     * One converter instance is shared by the insert and update adapters for writing and by all
     * four series readers for decoding the teaserType column.
     */
    private val teaserTypeConverter = TeaserConverters()

    /**
     * Used only by addFavoriteSeries.
     */
    private val __insertAdapterOfFavoriteSeriesEntity: EntityInsertAdapter<FavoriteSeriesEntity> = FavoriteInsertAdapter()

    /**
     * Used only by deleteSeries. It matches rows by id alone, so the other fields of the passed
     * entity do not affect which row is removed.
     */
    private val _deleteAdapterOfSeriesEntity: EntityDeleteOrUpdateAdapter<SeriesEntity> = SeriesDeleteAdapter()

    /**
     * Used only by updateSeries. The SET list rewrites all fifteen columns, including id, and the
     * WHERE clause takes the same id again at position 16. An entity whose id matches no row
     * changes nothing. OR REPLACE makes the update remove other rows that would otherwise violate
     * a uniqueness constraint, instead of aborting.
     */
    private val _updateAdapterOfSeriesEntity = object : EntityDeleteOrUpdateAdapter<SeriesEntity>() {
        protected override fun createQuery(): String = "UPDATE OR REPLACE `series` SET `id` = ?,`channel` = ?,`publicationName` = ?,`target` = ?,`name` = ?,`images` = ?,`letter` = ?,`synopsis` = ?,`seriesType` = ?,`isChildContent` = ?,`isFamilyFriendly` = ?,`teaserType` = ?,`targetLink` = ?,`trackingPiano` = ?,`isTitleVisible` = ? WHERE `id` = ?"

        // Positions 1 to 15 mirror the insert adapter's bind exactly, so keep the two in step when
        // a column changes.
        protected override fun bind(statement: SQLiteStatement, entity: SeriesEntity) {
            statement.bindText(1, entity.id)
            statement.bindText(2, entity.channel)
            statement.bindText(3, entity.publicationName)
            statement.bindText(4, entity.target)
            statement.bindText(5, entity.name)
            val _tmp: String? = ImageMapConverter.toJson(entity.images)
            if (_tmp == null) {
                statement.bindNull(6)
            } else {
                statement.bindText(6, _tmp)
            }
            statement.bindText(7, entity.letter)
            statement.bindText(8, entity.synopsis)
            statement.bindText(9, encodeSeriesType(entity.seriesType))
            val _tmp_2: Int = if (entity.isChildContent) 1 else 0
            statement.bindLong(10, _tmp_2.toLong())
            val _tmp_3: Int = if (entity.isFamilyFriendly) 1 else 0
            statement.bindLong(11, _tmp_3.toLong())
            val _tmp_4: String? = teaserTypeConverter.fromTeaserType(entity.teaserType)
            if (_tmp_4 == null) {
                statement.bindNull(12)
            } else {
                statement.bindText(12, _tmp_4)
            }
            val _tmp_5: String? = entity.targetLink
            if (_tmp_5 == null) {
                statement.bindNull(13)
            } else {
                statement.bindText(13, _tmp_5)
            }
            val _tmp_6: String? = MapConverter.toJson(entity.trackingPiano)
            if (_tmp_6 == null) {
                statement.bindNull(14)
            } else {
                statement.bindText(14, _tmp_6)
            }
            val _tmp_7: Int = if (entity.isTitleVisible) 1 else 0
            statement.bindLong(15, _tmp_7.toLong())
            // Position 16 feeds the WHERE clause. Because it is the entity's own id, the row is
            // found by that id and is written back with the same id; this adapter cannot move a
            // series to a different id.
            statement.bindText(16, entity.id)
        }
    }

    /**
     * Writes a single favoriteSeries row from seriesId and insertionTime.
     */
    private class FavoriteInsertAdapter : EntityInsertAdapter<FavoriteSeriesEntity>() {
        /**
         * With OR REPLACE, adding a favorite that conflicts on a unique key replaces the old row.
         * The kept insertionTime is then the one passed last, which moves the series to the front
         * of loadFavoriteSeries.
         */
        protected override fun createQuery(): String = "INSERT OR REPLACE INTO `favoriteSeries` (`seriesId`,`insertionTime`) VALUES (?,?)"

        /**
         * seriesId goes to position 1 and insertionTime, as a long, to position 2. The time is
         * whatever the caller supplies, since no clock is read here.
         */
        protected override fun bind(statement: SQLiteStatement, entity: FavoriteSeriesEntity) {
            statement.bindText(1, entity.seriesId)
            statement.bindLong(2, entity.insertionTime)
        }
    }

    /**
     * Deletes a series by its id only.
     */
    private class SeriesDeleteAdapter : EntityDeleteOrUpdateAdapter<SeriesEntity>() {
        protected override fun createQuery(): String = "DELETE FROM `series` WHERE `id` = ?"

        protected override fun bind(statement: SQLiteStatement, entity: SeriesEntity) {
            statement.bindText(1, entity.id)
        }
    }

    /**
     * Implements the KeyValueStore update by delegating to updateSeries, so both entry points
     * share the same single write transaction per call.
     */
    override fun update(item: SeriesEntity) {
        updateSeries(item)
    }

    /**
     * Runs on the calling thread and blocks it until the write transaction commits. The arguments
     * select a write (read-only false) wrapped in a transaction.
     */
    override fun addFavoriteSeries(favoriteSeriesEntity: FavoriteSeriesEntity) {
        performBlocking(database, false, true) { _connection ->
            __insertAdapterOfFavoriteSeriesEntity.insert(_connection, favoriteSeriesEntity)
        }
    }

    /**
     * Delegates to deleteSeries. Only the series table is written, so favorites with the same
     * seriesId stay in favoriteSeries.
     */
    override fun delete(item: SeriesEntity) {
        deleteSeries(item)
    }

    /**
     * Emits the favorite rows for one seriesId, or an empty list when that series is not a
     * favorite. RxRoom re-runs the query whenever the favoriteSeries table changes, so adding or
     * removing any favorite, not only this one, triggers a new emission.
     */
    override fun observeFavoriteSeries(seriesId: String): Flowable<List<FavoriteSeriesEntity>> {
        return RxRoom.createFlowable(database, false, arrayOf("favoriteSeries")) { conn ->
            val _sql: String = "SELECT * FROM favoriteSeries WHERE seriesId =?"
            // A statement is prepared on each run and closed in finally, so it is released even if
            // reading a column throws.
            val _stmt: SQLiteStatement = conn.prepare(_sql)
            try {
                var _argIndex: Int = 1
                _stmt.bindText(_argIndex, seriesId)
                // getColumnIndexOrThrow looks up columns by name in the SELECT * result, so a
                // missing column fails at once instead of reading the wrong position.
                val _columnIndexOfSeriesId: Int = getColumnIndexOrThrow(_stmt, "seriesId")
                val _columnIndexOfInsertionTime: Int = getColumnIndexOrThrow(_stmt, "insertionTime")
                val _result: MutableList<FavoriteSeriesEntity> = mutableListOf<FavoriteSeriesEntity>()
                // step() advances one row at a time and returns false after the last row. The
                // query has no ORDER BY, so the row order is not defined.
                while (_stmt.step()) {
                    val _item: FavoriteSeriesEntity
                    val _tmpSeriesId: String = _stmt.getText(_columnIndexOfSeriesId)
                    val _tmpInsertionTime: Long = _stmt.getLong(_columnIndexOfInsertionTime)
                    _item = FavoriteSeriesEntity(seriesId = _tmpSeriesId, insertionTime = _tmpInsertionTime)
                    _result.add(_item)
                }
                _result
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Returns one page of favorites ordered by insertionTime, newest first. `limit` is a row count,
     * not an end index. Rows skipped by `offset` are counted in that newest-first order, so a
     * favorite added between page requests shifts later pages by one.
     */
    override fun loadFavoriteSeries(offset: Int, limit: Int): Single<List<FavoriteSeriesEntity>> {
        // Read-only and outside a transaction. The query runs once per subscription and emits the
        // page, which is an empty list when offset is past the last favorite.
        return RxRoom.createSingle(database, true, false) { conn ->
            val _sql: String = "SELECT * FROM favoriteSeries ORDER BY insertionTime DESC LIMIT ? OFFSET ?"
            val _stmt: SQLiteStatement = conn.prepare(_sql)
            try {
                // LIMIT takes the second argument, OFFSET the first
                var _argIndex: Int = 1
                // Worked example: loadFavoriteSeries(20, 10) binds LIMIT 10 and OFFSET 20, so it returns the
                // 21st to 30th favorites, newest first. With offset = 0 it returns the newest `limit`
                // favorites.
                _stmt.bindLong(_argIndex, limit.toLong())
                _argIndex = 2
                _stmt.bindLong(_argIndex, offset.toLong())
                val _columnIndexOfSeriesId: Int = getColumnIndexOrThrow(_stmt, "seriesId")
                val _columnIndexOfInsertionTime: Int = getColumnIndexOrThrow(_stmt, "insertionTime")
                val _result: MutableList<FavoriteSeriesEntity> = mutableListOf<FavoriteSeriesEntity>()
                // Each row becomes one FavoriteSeriesEntity, and at most `limit` rows come back. A
                // negative limit makes SQLite return all remaining rows.
                while (_stmt.step()) {
                    val _item: FavoriteSeriesEntity
                    val _tmpSeriesId: String = _stmt.getText(_columnIndexOfSeriesId)
                    val _tmpInsertionTime: Long = _stmt.getLong(_columnIndexOfInsertionTime)
                    _item = FavoriteSeriesEntity(seriesId = _tmpSeriesId, insertionTime = _tmpInsertionTime)
                    _result.add(_item)
                }
                _result
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Deletes every favorite row with this seriesId. An id that is not a favorite deletes nothing
     * and does not fail. Subscribers of observeFavoriteSeries get a fresh list afterwards, because
     * the table changed.
     */
    override fun removeFavoriteSeries(seriesId: String) {
        performBlocking(database, false, true) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(sql = "DELETE FROM favoriteSeries WHERE seriesId =?")
            try {
                var _argIndex: Int = 1
                _stmt.bindText(_argIndex, seriesId)
                // One step runs the DELETE, which returns no rows.
                _stmt.step()
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Reads one series asynchronously, read-only and outside a transaction. When no row matches,
     * the null result goes to RxRoom.createSingle, which decides what subscribers receive.
     * Decoding failures, such as an unknown seriesType name or images that convert to null, throw
     * inside the callable and reach subscribers as an error of the Single.
     */
    override fun load(seriesId: String): Single<SeriesEntity> {
        return RxRoom.createSingle(database, true, false) { conn ->
            val _sql: String = "SELECT * FROM series WHERE id = ?"
            val _stmt: SQLiteStatement = conn.prepare(_sql)
            try {
                var _argIndex: Int = 1
                _stmt.bindText(_argIndex, seriesId)
                val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                val _columnIndexOfChannel: Int = getColumnIndexOrThrow(_stmt, "channel")
                val _columnIndexOfPublicationName: Int = getColumnIndexOrThrow(_stmt, "publicationName")
                val _columnIndexOfTarget: Int = getColumnIndexOrThrow(_stmt, "target")
                val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
                val _columnIndexOfImages: Int = getColumnIndexOrThrow(_stmt, "images")
                val _columnIndexOfLetter: Int = getColumnIndexOrThrow(_stmt, "letter")
                val _columnIndexOfSynopsis: Int = getColumnIndexOrThrow(_stmt, "synopsis")
                val _columnIndexOfSeriesType: Int = getColumnIndexOrThrow(_stmt, "seriesType")
                val _columnIndexOfIsChildContent: Int = getColumnIndexOrThrow(_stmt, "isChildContent")
                val _columnIndexOfIsFamilyFriendly: Int = getColumnIndexOrThrow(_stmt, "isFamilyFriendly")
                val _columnIndexOfTeaserType: Int = getColumnIndexOrThrow(_stmt, "teaserType")
                val _columnIndexOfTargetLink: Int = getColumnIndexOrThrow(_stmt, "targetLink")
                val _columnIndexOfTrackingPiano: Int = getColumnIndexOrThrow(_stmt, "trackingPiano")
                val _columnIndexOfIsTitleVisible: Int = getColumnIndexOrThrow(_stmt, "isTitleVisible")
                val _result: SeriesEntity?
                if (_stmt.step()) {
                    val _tmpIdentifier: String
                    val _tmpChannel: String
                    val _tmpPublicationName: String
                    val _tmpTarget: String
                    val _tmpName: String
                    val _tmpImages: Map<ImageType, String>
                    val _tmpLetter: String
                    val _tmpSynopsis: String
                    val _tmpSeriesType: SeriesType
                    val _tmpIsChildContent: Boolean
                    val _tmpIsFamilyFriendly: Boolean
                    val _tmpTeaserType: TeaserType
                    val _tmpTargetLink: String?
                    val _tmpTrackingPiano: Map<String, String>?
                    val _tmpIsTitleVisible: Boolean
                    // Columns read with getText and no isNull check are the ones mapped to
                    // non-null entity fields.
                    _tmpIdentifier = _stmt.getText(_columnIndexOfId)
                    _tmpChannel = _stmt.getText(_columnIndexOfChannel)
                    _tmpPublicationName = _stmt.getText(_columnIndexOfPublicationName)
                    _tmpTarget = _stmt.getText(_columnIndexOfTarget)
                    _tmpName = _stmt.getText(_columnIndexOfName)
                    val _tmp: String?
                    if (_stmt.isNull(_columnIndexOfImages)) {
                        _tmp = null
                    } else {
                        _tmp = _stmt.getText(_columnIndexOfImages)
                    }
                    _tmpImages = checkNotNull(ImageMapConverter.toMap(_tmp)) {
                        "Expected NON-NULL 'kotlin.collections.Map<de.dradefen.dalletec.api.model.ard.constants.ImageType, kotlin.String>', but it was NULL."
                    }
                    _tmpLetter = _stmt.getText(_columnIndexOfLetter)
                    _tmpSynopsis = _stmt.getText(_columnIndexOfSynopsis)
                    // seriesTypeFromName throws IllegalArgumentException for any stored name
                    // outside the four constants, for example "MOVIE", and that aborts the whole
                    // read.
                    _tmpSeriesType = seriesTypeFromName(_stmt.getText(_columnIndexOfSeriesType))
                    val _tmp_2: Int
                    _tmp_2 = _stmt.getLong(_columnIndexOfIsChildContent).toInt()
                    // Any non-zero integer reads as true, not only 1.
                    _tmpIsChildContent = _tmp_2 != 0
                    val _tmp_3: Int
                    _tmp_3 = _stmt.getLong(_columnIndexOfIsFamilyFriendly).toInt()
                    _tmpIsFamilyFriendly = _tmp_3 != 0
                    val _tmp_4: String?
                    if (_stmt.isNull(_columnIndexOfTeaserType)) {
                        _tmp_4 = null
                    } else {
                        _tmp_4 = _stmt.getText(_columnIndexOfTeaserType)
                    }
                    // A NULL teaserType column reaches the converter as null, and the converter
                    // decides which TeaserType to return.
                    _tmpTeaserType = teaserTypeConverter.toTeaserType(_tmp_4)
                    _tmpTargetLink = if (_stmt.isNull(_columnIndexOfTargetLink)) null else _stmt.getText(_columnIndexOfTargetLink)
                    val _tmp_5: String?
                    if (_stmt.isNull(_columnIndexOfTrackingPiano)) {
                        _tmp_5 = null
                    } else {
                        _tmp_5 = _stmt.getText(_columnIndexOfTrackingPiano)
                    }
                    // trackingPiano may stay null after conversion, which matches the nullable
                    // entity field.
                    _tmpTrackingPiano = MapConverter.toObjectMap(_tmp_5)
                    val _tmp_6: Int
                    _tmp_6 = _stmt.getLong(_columnIndexOfIsTitleVisible).toInt()
                    _tmpIsTitleVisible = _tmp_6 != 0
                    _result = SeriesEntity(id = _tmpIdentifier, channel = _tmpChannel, publicationName = _tmpPublicationName, target = _tmpTarget, name = _tmpName, images = _tmpImages, letter = _tmpLetter, synopsis = _tmpSynopsis, seriesType = _tmpSeriesType, isChildContent = _tmpIsChildContent, isFamilyFriendly = _tmpIsFamilyFriendly, teaserType = _tmpTeaserType, targetLink = _tmpTargetLink, trackingPiano = _tmpTrackingPiano, isTitleVisible = _tmpIsTitleVisible)
                } else {
                    // No matching id. get() returns this null to its caller, while load
                    // hands it to RxRoom.
                    _result = null
                }
                _result
            } finally {
                // Runs whether decoding finished or threw, so the prepared statement is always
                // closed.
                _stmt.close()
            }
        }
    }

    /**
     * Wraps the update adapter in a blocking write transaction. The affected-row count from handle
     * is not returned to the caller, so an update of a missing id passes silently.
     */
    fun updateSeries(series: SeriesEntity) {
        performBlocking(database, false, true) { _connection ->
            _updateAdapterOfSeriesEntity.handle(_connection, series)
        }
    }

    /**
     * Synchronous counterpart of load, with the same SQL and decoding. performBlocking runs it on
     * the calling thread as a read without a transaction, and a missing id returns null directly.
     */
    override fun get(seriesId: String): SeriesEntity? {
        // The SQL text is built outside the block, but the statement is still prepared inside it
        // on the connection that performBlocking supplies.
        val _sql: String = "SELECT * FROM series WHERE id = ?"
        return performBlocking(database, true, false) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                _stmt.bindText(_argIndex, seriesId)
                val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                val _columnIndexOfChannel: Int = getColumnIndexOrThrow(_stmt, "channel")
                val _columnIndexOfPublicationName: Int = getColumnIndexOrThrow(_stmt, "publicationName")
                val _columnIndexOfTarget: Int = getColumnIndexOrThrow(_stmt, "target")
                val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
                val _columnIndexOfImages: Int = getColumnIndexOrThrow(_stmt, "images")
                val _columnIndexOfLetter: Int = getColumnIndexOrThrow(_stmt, "letter")
                val _columnIndexOfSynopsis: Int = getColumnIndexOrThrow(_stmt, "synopsis")
                val _columnIndexOfSeriesType: Int = getColumnIndexOrThrow(_stmt, "seriesType")
                val _columnIndexOfIsChildContent: Int = getColumnIndexOrThrow(_stmt, "isChildContent")
                val _columnIndexOfIsFamilyFriendly: Int = getColumnIndexOrThrow(_stmt, "isFamilyFriendly")
                val _columnIndexOfTeaserType: Int = getColumnIndexOrThrow(_stmt, "teaserType")
                val _columnIndexOfTargetLink: Int = getColumnIndexOrThrow(_stmt, "targetLink")
                val _columnIndexOfTrackingPiano: Int = getColumnIndexOrThrow(_stmt, "trackingPiano")
                val _columnIndexOfIsTitleVisible: Int = getColumnIndexOrThrow(_stmt, "isTitleVisible")
                val _result: SeriesEntity?
                if (_stmt.step()) {
                    val _tmpIdentifier: String
                    val _tmpChannel: String
                    val _tmpPublicationName: String
                    val _tmpTarget: String
                    val _tmpName: String
                    val _tmpImages: Map<ImageType, String>
                    val _tmpLetter: String
                    val _tmpSynopsis: String
                    val _tmpSeriesType: SeriesType
                    val _tmpIsChildContent: Boolean
                    val _tmpIsFamilyFriendly: Boolean
                    val _tmpTeaserType: TeaserType
                    val _tmpTargetLink: String?
                    val _tmpTrackingPiano: Map<String, String>?
                    val _tmpIsTitleVisible: Boolean
                    _tmpIdentifier = _stmt.getText(_columnIndexOfId)
                    _tmpChannel = _stmt.getText(_columnIndexOfChannel)
                    _tmpPublicationName = _stmt.getText(_columnIndexOfPublicationName)
                    _tmpTarget = _stmt.getText(_columnIndexOfTarget)
                    _tmpName = _stmt.getText(_columnIndexOfName)
                    val _tmp: String?
                    if (_stmt.isNull(_columnIndexOfImages)) {
                        _tmp = null
                    } else {
                        _tmp = _stmt.getText(_columnIndexOfImages)
                    }
                    _tmpImages = checkNotNull(ImageMapConverter.toMap(_tmp)) {
                        "Expected NON-NULL 'kotlin.collections.Map<de.dradefen.dalletec.api.model.ard.constants.ImageType, kotlin.String>', but it was NULL."
                    }
                    _tmpLetter = _stmt.getText(_columnIndexOfLetter)
                    _tmpSynopsis = _stmt.getText(_columnIndexOfSynopsis)
                    // Here an unknown seriesType name throws straight out of get to the caller,
                    // whereas in load it becomes an error of the Single.
                    _tmpSeriesType = seriesTypeFromName(_stmt.getText(_columnIndexOfSeriesType))
                    val _tmp_2: Int
                    _tmp_2 = _stmt.getLong(_columnIndexOfIsChildContent).toInt()
                    _tmpIsChildContent = _tmp_2 != 0
                    val _tmp_3: Int
                    _tmp_3 = _stmt.getLong(_columnIndexOfIsFamilyFriendly).toInt()
                    _tmpIsFamilyFriendly = _tmp_3 != 0
                    val _tmp_4: String?
                    if (_stmt.isNull(_columnIndexOfTeaserType)) {
                        _tmp_4 = null
                    } else {
                        _tmp_4 = _stmt.getText(_columnIndexOfTeaserType)
                    }
                    _tmpTeaserType = teaserTypeConverter.toTeaserType(_tmp_4)
                    _tmpTargetLink = if (_stmt.isNull(_columnIndexOfTargetLink)) null else _stmt.getText(_columnIndexOfTargetLink)
                    val _tmp_5: String?
                    if (_stmt.isNull(_columnIndexOfTrackingPiano)) {
                        _tmp_5 = null
                    } else {
                        _tmp_5 = _stmt.getText(_columnIndexOfTrackingPiano)
                    }
                    _tmpTrackingPiano = MapConverter.toObjectMap(_tmp_5)
                    val _tmp_6: Int
                    _tmp_6 = _stmt.getLong(_columnIndexOfIsTitleVisible).toInt()
                    _tmpIsTitleVisible = _tmp_6 != 0
                    _result = SeriesEntity(id = _tmpIdentifier, channel = _tmpChannel, publicationName = _tmpPublicationName, target = _tmpTarget, name = _tmpName, images = _tmpImages, letter = _tmpLetter, synopsis = _tmpSynopsis, seriesType = _tmpSeriesType, isChildContent = _tmpIsChildContent, isFamilyFriendly = _tmpIsFamilyFriendly, teaserType = _tmpTeaserType, targetLink = _tmpTargetLink, trackingPiano = _tmpTrackingPiano, isTitleVisible = _tmpIsTitleVisible)
                } else {
                    // A missing id yields null to the caller of get.
                    _result = null
                }
                _result
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Blocking write transaction that deletes the row whose id matches the entity. When no row
     * matches, nothing is deleted.
     */
    fun deleteSeries(entities: SeriesEntity) {
        performBlocking(database, false, true) { _connection ->
            _deleteAdapterOfSeriesEntity.handle(_connection, entities)
        }
    }

    /**
     * Returns every series of one channel, sorted by name ignoring ASCII case. With binary
     * collation "Zoo" would come before "apple", because 'Z' (90) is less than 'a' (97). NOCASE
     * puts "apple" first. An unknown channel yields an empty list.
     */
    override fun loadChannelShows(channel: String): Single<List<SeriesEntity>> {
        return RxRoom.createSingle(database, true, false) { conn ->
            val _sql: String = "SELECT * FROM series WHERE channel =? ORDER BY name COLLATE NOCASE"
            val _stmt: SQLiteStatement = conn.prepare(_sql)
            try {
                var _argIndex: Int = 1
                // channel is compared with = and the default collation, so the match is
                // case-sensitive: "news" does not find rows stored as "News".
                _stmt.bindText(_argIndex, channel)
                val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                val _columnIndexOfChannel: Int = getColumnIndexOrThrow(_stmt, "channel")
                val _columnIndexOfPublicationName: Int = getColumnIndexOrThrow(_stmt, "publicationName")
                val _columnIndexOfTarget: Int = getColumnIndexOrThrow(_stmt, "target")
                val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
                val _columnIndexOfImages: Int = getColumnIndexOrThrow(_stmt, "images")
                val _columnIndexOfLetter: Int = getColumnIndexOrThrow(_stmt, "letter")
                val _columnIndexOfSynopsis: Int = getColumnIndexOrThrow(_stmt, "synopsis")
                val _columnIndexOfSeriesType: Int = getColumnIndexOrThrow(_stmt, "seriesType")
                val _columnIndexOfIsChildContent: Int = getColumnIndexOrThrow(_stmt, "isChildContent")
                val _columnIndexOfIsFamilyFriendly: Int = getColumnIndexOrThrow(_stmt, "isFamilyFriendly")
                val _columnIndexOfTeaserType: Int = getColumnIndexOrThrow(_stmt, "teaserType")
                val _columnIndexOfTargetLink: Int = getColumnIndexOrThrow(_stmt, "targetLink")
                val _columnIndexOfTrackingPiano: Int = getColumnIndexOrThrow(_stmt, "trackingPiano")
                val _columnIndexOfIsTitleVisible: Int = getColumnIndexOrThrow(_stmt, "isTitleVisible")
                // Rows are appended in the order SQL returns them, so the list keeps the query's
                // sort.
                val _result: MutableList<SeriesEntity> = mutableListOf<SeriesEntity>()
                // One undecodable row, for example one with an unknown seriesType, throws and
                // fails the whole list rather than being skipped.
                while (_stmt.step()) {
                    val _item: SeriesEntity
                    val _tmpIdentifier: String
                    val _tmpChannel: String
                    val _tmpPublicationName: String
                    val _tmpTarget: String
                    val _tmpName: String
                    val _tmpImages: Map<ImageType, String>
                    val _tmpLetter: String
                    val _tmpSynopsis: String
                    val _tmpSeriesType: SeriesType
                    val _tmpIsChildContent: Boolean
                    val _tmpIsFamilyFriendly: Boolean
                    val _tmpTeaserType: TeaserType
                    val _tmpTargetLink: String?
                    val _tmpTrackingPiano: Map<String, String>?
                    val _tmpIsTitleVisible: Boolean
                    _tmpIdentifier = _stmt.getText(_columnIndexOfId)
                    _tmpChannel = _stmt.getText(_columnIndexOfChannel)
                    _tmpPublicationName = _stmt.getText(_columnIndexOfPublicationName)
                    _tmpTarget = _stmt.getText(_columnIndexOfTarget)
                    _tmpName = _stmt.getText(_columnIndexOfName)
                    val _tmp: String?
                    if (_stmt.isNull(_columnIndexOfImages)) {
                        _tmp = null
                    } else {
                        _tmp = _stmt.getText(_columnIndexOfImages)
                    }
                    _tmpImages = checkNotNull(ImageMapConverter.toMap(_tmp)) {
                        "Expected NON-NULL 'kotlin.collections.Map<de.dradefen.dalletec.api.model.ard.constants.ImageType, kotlin.String>', but it was NULL."
                    }
                    _tmpLetter = _stmt.getText(_columnIndexOfLetter)
                    _tmpSynopsis = _stmt.getText(_columnIndexOfSynopsis)
                    _tmpSeriesType = seriesTypeFromName(_stmt.getText(_columnIndexOfSeriesType))
                    val _tmp_2: Int
                    _tmp_2 = _stmt.getLong(_columnIndexOfIsChildContent).toInt()
                    _tmpIsChildContent = _tmp_2 != 0
                    val _tmp_3: Int
                    _tmp_3 = _stmt.getLong(_columnIndexOfIsFamilyFriendly).toInt()
                    _tmpIsFamilyFriendly = _tmp_3 != 0
                    val _tmp_4: String?
                    if (_stmt.isNull(_columnIndexOfTeaserType)) {
                        _tmp_4 = null
                    } else {
                        _tmp_4 = _stmt.getText(_columnIndexOfTeaserType)
                    }
                    _tmpTeaserType = teaserTypeConverter.toTeaserType(_tmp_4)
                    _tmpTargetLink = if (_stmt.isNull(_columnIndexOfTargetLink)) null else _stmt.getText(_columnIndexOfTargetLink)
                    val _tmp_5: String?
                    if (_stmt.isNull(_columnIndexOfTrackingPiano)) {
                        _tmp_5 = null
                    } else {
                        _tmp_5 = _stmt.getText(_columnIndexOfTrackingPiano)
                    }
                    _tmpTrackingPiano = MapConverter.toObjectMap(_tmp_5)
                    val _tmp_6: Int
                    _tmp_6 = _stmt.getLong(_columnIndexOfIsTitleVisible).toInt()
                    _tmpIsTitleVisible = _tmp_6 != 0
                    _item = SeriesEntity(id = _tmpIdentifier, channel = _tmpChannel, publicationName = _tmpPublicationName, target = _tmpTarget, name = _tmpName, images = _tmpImages, letter = _tmpLetter, synopsis = _tmpSynopsis, seriesType = _tmpSeriesType, isChildContent = _tmpIsChildContent, isFamilyFriendly = _tmpIsFamilyFriendly, teaserType = _tmpTeaserType, targetLink = _tmpTargetLink, trackingPiano = _tmpTrackingPiano, isTitleVisible = _tmpIsTitleVisible)
                    _result.add(_item)
                }
                _result
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Deletes all rows of favoriteSeries only. The series table is not touched, so loadAll and
     * loadChannelShows still return every stored series afterwards.
     */
    override fun clearAll() {
        // Same blocking write transaction as the other writes, and a single step executes the
        // DELETE.
        performBlocking(database, false, true) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(sql = "DELETE FROM favoriteSeries")
            try {
                _stmt.step()
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Returns all series ordered by channel first, then by name ignoring case within each channel.
     * channel uses the default binary collation, so a channel "Gamma" sorts before "beta" because
     * 'G' (71) is less than 'b' (98).
     */
    override fun loadAll(): Single<List<SeriesEntity>> {
        return RxRoom.createSingle(database, true, false) { conn ->
            val _sql: String = "SELECT `series`.`id` AS `id`, `series`.`channel` AS `channel`, `series`.`publicationName` AS `publicationName`, `series`.`target` AS `target`, `series`.`name` AS `name`, `series`.`images` AS `images`, `series`.`letter` AS `letter`, `series`.`synopsis` AS `synopsis`, `series`.`seriesType` AS `seriesType`, `series`.`isChildContent` AS `isChildContent`, `series`.`isFamilyFriendly` AS `isFamilyFriendly`, `series`.`teaserType` AS `teaserType`, `series`.`targetLink` AS `targetLink`, `series`.`trackingPiano` AS `trackingPiano`, `series`.`isTitleVisible` AS `isTitleVisible` FROM series ORDER BY channel, name COLLATE NOCASE"
            val _stmt: SQLiteStatement = conn.prepare(_sql)
            try {
                // Unlike the other readers, column positions here are fixed numbers 0 to 14 that
                // match the order of the SELECT list. Reordering or inserting a column there
                // without renumbering these would read the wrong fields.
                val _columnIndexOfId: Int = 0
                val _columnIndexOfChannel: Int = 1
                val _columnIndexOfPublicationName: Int = 2
                val _columnIndexOfTarget: Int = 3
                val _columnIndexOfName: Int = 4
                val _columnIndexOfImages: Int = 5
                val _columnIndexOfLetter: Int = 6
                val _columnIndexOfSynopsis: Int = 7
                val _columnIndexOfSeriesType: Int = 8
                val _columnIndexOfIsChildContent: Int = 9
                val _columnIndexOfIsFamilyFriendly: Int = 10
                val _columnIndexOfTeaserType: Int = 11
                val _columnIndexOfTargetLink: Int = 12
                val _columnIndexOfTrackingPiano: Int = 13
                val _columnIndexOfIsTitleVisible: Int = 14
                val _result: MutableList<SeriesEntity> = mutableListOf<SeriesEntity>()
                // Same per-row decoding as the other readers, so one undecodable row fails the
                // whole Single.
                while (_stmt.step()) {
                    val _item: SeriesEntity
                    val _tmpIdentifier: String
                    val _tmpChannel: String
                    val _tmpPublicationName: String
                    val _tmpTarget: String
                    val _tmpName: String
                    val _tmpImages: Map<ImageType, String>
                    val _tmpLetter: String
                    val _tmpSynopsis: String
                    val _tmpSeriesType: SeriesType
                    val _tmpIsChildContent: Boolean
                    val _tmpIsFamilyFriendly: Boolean
                    val _tmpTeaserType: TeaserType
                    val _tmpTargetLink: String?
                    val _tmpTrackingPiano: Map<String, String>?
                    val _tmpIsTitleVisible: Boolean
                    _tmpIdentifier = _stmt.getText(_columnIndexOfId)
                    _tmpChannel = _stmt.getText(_columnIndexOfChannel)
                    _tmpPublicationName = _stmt.getText(_columnIndexOfPublicationName)
                    _tmpTarget = _stmt.getText(_columnIndexOfTarget)
                    _tmpName = _stmt.getText(_columnIndexOfName)
                    val _tmp: String?
                    if (_stmt.isNull(_columnIndexOfImages)) {
                        _tmp = null
                    } else {
                        _tmp = _stmt.getText(_columnIndexOfImages)
                    }
                    _tmpImages = checkNotNull(ImageMapConverter.toMap(_tmp)) {
                        "Expected NON-NULL 'kotlin.collections.Map<de.dradefen.dalletec.api.model.ard.constants.ImageType, kotlin.String>', but it was NULL."
                    }
                    _tmpLetter = _stmt.getText(_columnIndexOfLetter)
                    _tmpSynopsis = _stmt.getText(_columnIndexOfSynopsis)
                    _tmpSeriesType = seriesTypeFromName(_stmt.getText(_columnIndexOfSeriesType))
                    val _tmp_2: Int
                    _tmp_2 = _stmt.getLong(_columnIndexOfIsChildContent).toInt()
                    _tmpIsChildContent = _tmp_2 != 0
                    val _tmp_3: Int
                    _tmp_3 = _stmt.getLong(_columnIndexOfIsFamilyFriendly).toInt()
                    _tmpIsFamilyFriendly = _tmp_3 != 0
                    val _tmp_4: String?
                    if (_stmt.isNull(_columnIndexOfTeaserType)) {
                        _tmp_4 = null
                    } else {
                        _tmp_4 = _stmt.getText(_columnIndexOfTeaserType)
                    }
                    _tmpTeaserType = teaserTypeConverter.toTeaserType(_tmp_4)
                    _tmpTargetLink = if (_stmt.isNull(_columnIndexOfTargetLink)) null else _stmt.getText(_columnIndexOfTargetLink)
                    val _tmp_5: String?
                    if (_stmt.isNull(_columnIndexOfTrackingPiano)) {
                        _tmp_5 = null
                    } else {
                        _tmp_5 = _stmt.getText(_columnIndexOfTrackingPiano)
                    }
                    _tmpTrackingPiano = MapConverter.toObjectMap(_tmp_5)
                    val _tmp_6: Int
                    _tmp_6 = _stmt.getLong(_columnIndexOfIsTitleVisible).toInt()
                    _tmpIsTitleVisible = _tmp_6 != 0
                    // The entity is built only after every column has been decoded, so a failure
                    // never yields a partly filled SeriesEntity.
                    _item = SeriesEntity(id = _tmpIdentifier, channel = _tmpChannel, publicationName = _tmpPublicationName, target = _tmpTarget, name = _tmpName, images = _tmpImages, letter = _tmpLetter, synopsis = _tmpSynopsis, seriesType = _tmpSeriesType, isChildContent = _tmpIsChildContent, isFamilyFriendly = _tmpIsFamilyFriendly, teaserType = _tmpTeaserType, targetLink = _tmpTargetLink, trackingPiano = _tmpTrackingPiano, isTitleVisible = _tmpIsTitleVisible)
                    _result.add(_item)
                }
                _result
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Blocking write transaction that inserts one series through the OR REPLACE adapter, which
     * overwrites an existing row with the same key.
     */
    fun insertSeries(series: SeriesEntity) {
        performBlocking(database, false, true) { _connection ->
            _insertAdapterOfSeriesEntity.insert(_connection, series)
        }
    }

    /**
     * The KeyValueStore insert delegates here.
     */
    override fun insert(item: SeriesEntity) {
        insertSeries(item)
    }

    /**
     * Inserts the whole list inside one transaction, so if one insert throws, the transaction
     * rolls back and none of the rows stay written. Items are written in list order, so when two
     * entries share an id the later one wins under OR REPLACE.
     */
    override fun insertAllSeries(list: List<SeriesEntity?>) {
        performBlocking(database, false, true) { _connection ->
            _insertAdapterOfSeriesEntity.insert(_connection, list)
        }
    }

    /**
     * The when over SeriesType is exhaustive, so a new constant fails to compile until it gets a
     * name here. That name must also be added to seriesTypeFromName, and the compiler does not
     * enforce that.
     */
    private fun encodeSeriesType(seriesType: SeriesType): String {
        return when (seriesType) {
            SeriesType.SINGLE_SERIES -> "SINGLE_SERIES"
            SeriesType.SEASON_SERIES -> "SEASON_SERIES"
            SeriesType.UNKNOWN -> "UNKNOWN"
            SeriesType.SHOW_SERIES -> "SHOW_SERIES"
        }
    }

    /**
     * Inverse of encodeSeriesType. Matching is exact and case-sensitive, so "show_series" throws
     * IllegalArgumentException.
     */
    private fun seriesTypeFromName(value: String): SeriesType {
        return when (value) {
            "SINGLE_SERIES" -> SeriesType.SINGLE_SERIES
            "SEASON_SERIES" -> SeriesType.SEASON_SERIES
            "UNKNOWN" -> SeriesType.UNKNOWN
            "SHOW_SERIES" -> SeriesType.SHOW_SERIES
            else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: $value")
        }
    }

    companion object {
        /**
         * Returns an empty read-only list without touching the database.
         */
        fun empty(): List<SeriesEntity> = emptyList()
    }
}
