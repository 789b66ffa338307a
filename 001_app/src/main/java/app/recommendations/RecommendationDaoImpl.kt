/*
 * Stores RecommendationEntity objects in the recommendations table of a Room database and reads
 * them back. Each write method blocks the calling thread in performBlocking on a writable
 * connection inside a transaction, and hands the entity to one of three private adapters that hold
 * the SQL text and bind entity fields to positional parameters. getItems instead returns an RxJava
 * Single that runs its query on a read-only connection. It reads every column by fixed position
 * and rebuilds the entities. The image and tracking maps travel as JSON text through
 * ImageMapConverter and MapConverter in both directions, booleans as 0 or 1 and nullable strings
 * as SQL NULL, so the SELECT column order, the INSERT column list, the UPDATE SET list and every
 * bind index must stay in the same order.
 */
package app.recommendations

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.rxjava3.RxRoom
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import de.dradefen.dalletec.api.model.ard.constants.ImageType
import de.dradefen.dalletec.data.database.converters.ImageMapConverter
import de.dradefen.dalletec.data.database.converters.MapConverter
import io.reactivex.rxjava3.core.Single

class RecommendationDaoImpl(private val database: RoomDatabase) : RecommendationDao {
    /**
     * One adapter of each kind is created per DAO and reused for every call; each adapter supplies
     * its SQL through createQuery and fills parameters through bind for one entity at a time.
     */
    private val insertAdapter: RecommendationInsertAdapter = RecommendationInsertAdapter()
    private val deleteAdapter: RecommendationDeleteAdapter = RecommendationDeleteAdapter()
    private val updateAdapter: RecommendationUpdateAdapter = RecommendationUpdateAdapter()

    /**
     * Removes every row with a single statement in one write transaction; on an empty table it
     * simply changes nothing.
     */
    override fun deleteAll() {
        performBlocking(database, false, true) { _connection ->
            val _sql = "DELETE FROM recommendations"
            val _stmt: SQLiteStatement = _connection.prepare(sql = _sql)
            // The finally block releases the prepared statement even when step throws, so a failed
            // delete does not leave it open on the connection.
            try {
                _stmt.step()
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Only the id of the given entity is used to find the row, so the other fields may differ from
     * what is stored; if no row has that id, nothing is deleted and no error is raised.
     */
    override fun deleteItem(item: RecommendationEntity) {
        performBlocking(database, false, true) { _connection ->
            deleteAdapter.handle(connection = _connection, entity = item)
        }
    }

    /**
     * Because the adapter uses INSERT OR REPLACE, an entity whose id already exists overwrites the
     * stored row instead of failing on the primary key.
     */
    override fun insertItem(item: RecommendationEntity) {
        performBlocking(database, false, true) { _connection ->
            insertAdapter.insert(connection = _connection, entity = item)
        }
    }

    /**
     * The row is located by id and every other column is overwritten; an id not yet in the table
     * changes no row and does not insert one.
     */
    override fun updateItem(item: RecommendationEntity) {
        performBlocking(database, false, true) { _connection ->
            updateAdapter.handle(connection = _connection, entity = item)
        }
    }

    /**
     * Rows come back ordered by id as text, so ids "10", "9" and "a" are returned as "10", "9",
     * "a" rather than in numeric order.
     */
    override fun getItems(): Single<List<RecommendationEntity>> {
        val _sql = "SELECT `recommendations`.`id` AS `id`, `recommendations`.`images` AS `images`, `recommendations`.`shortTitle` AS `shortTitle`, `recommendations`.`mediumTitle` AS `mediumTitle`, `recommendations`.`longTitle` AS `longTitle`, `recommendations`.`showName` AS `showName`, `recommendations`.`showId` AS `showId`, `recommendations`.`summary` AS `summary`, `recommendations`.`channelId` AS `channelId`, `recommendations`.`publicationName` AS `publicationName`, `recommendations`.`duration` AS `duration`, `recommendations`.`broadcastDate` AS `broadcastDate`, `recommendations`.`expireDate` AS `expireDate`, `recommendations`.`hasSubtitles` AS `hasSubtitles`, `recommendations`.`targetLink` AS `targetLink`, `recommendations`.`isChildContent` AS `isChildContent`, `recommendations`.`isFamilyFriendly` AS `isFamilyFriendly`, `recommendations`.`contentRating` AS `contentRating`, `recommendations`.`imageCredits` AS `imageCredits`, `recommendations`.`isRemoveFromHistoryEnabled` AS `isRemoveFromHistoryEnabled`, `recommendations`.`widgetTitle` AS `widgetTitle`, `recommendations`.`trackingPiano` AS `trackingPiano` FROM recommendations ORDER BY id"
        // The two flags ask for a read-only connection with no transaction; the block runs when
        // the Single is subscribed, and its return value is what the Single emits.
        return RxRoom.createSingle(database, true, false) {
            _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(sql = _sql)
            try {
                // These positions mirror the order of the aliased columns in the SELECT above,
                // from 0 for id to 21 for trackingPiano; reordering that column list without
                // renumbering here would read the wrong columns.
                val _columnIndexOfId: Int = 0
                val _columnIndexOfImages: Int = 1
                val _columnIndexOfShortTitle: Int = 2
                val _columnIndexOfMediumTitle: Int = 3
                val _columnIndexOfLongTitle: Int = 4
                val _columnIndexOfShowName: Int = 5
                val _columnIndexOfShowId: Int = 6
                val _columnIndexOfSummary: Int = 7
                val _columnIndexOfChannelId: Int = 8
                val _columnIndexOfPublicationName: Int = 9
                val _columnIndexOfDuration: Int = 10
                val _columnIndexOfBroadcastDate: Int = 11
                val _columnIndexOfExpireDate: Int = 12
                val _columnIndexOfHasSubtitles: Int = 13
                val _columnIndexOfTargetLink: Int = 14
                val _columnIndexOfIsChildContent: Int = 15
                val _columnIndexOfIsFamilyFriendly: Int = 16
                val _columnIndexOfContentRating: Int = 17
                val _columnIndexOfImageCredits: Int = 18
                val _columnIndexOfIsRemoveFromHistoryEnabled: Int = 19
                val _columnIndexOfWidgetTitle: Int = 20
                val _columnIndexOfTrackingPiano: Int = 21
                val _result: MutableList<RecommendationEntity> = mutableListOf<RecommendationEntity>()
                // Each step call advances to the next row and returns false after the last one, so
                // an empty table yields an empty list rather than an error.
                while (_stmt.step()) {
                    val _item: RecommendationEntity
                    val _tmpId: String
                    _tmpId = _stmt.getText(index = _columnIndexOfId)
                    val _tmpImages: Map<ImageType, String>
                    val _tmp: String?
                    if (_stmt.isNull(index = _columnIndexOfImages)) {
                        _tmp = null
                    } else {
                        _tmp = _stmt.getText(index = _columnIndexOfImages)
                    }
                    val _tmp_6: Map<ImageType, String>? = ImageMapConverter.toMap(_tmp)
                    // The images property cannot hold null, so when the converter yields null,
                    // error throws IllegalStateException, and that fails the whole Single, not
                    // just the current row.
                    if (_tmp_6 == null) {
                        error("Expected NON-NULL 'kotlin.collections.Map<de.dradefen.dalletec.api.model.ard.constants.ImageType, kotlin.String>', but it was NULL.")
                    } else {
                        _tmpImages = _tmp_6
                    }
                    val _tmpShortTitle: String
                    _tmpShortTitle = _stmt.getText(index = _columnIndexOfShortTitle)
                    val _tmpMediumTitle: String
                    _tmpMediumTitle = _stmt.getText(index = _columnIndexOfMediumTitle)
                    val _tmpLongTitle: String
                    _tmpLongTitle = _stmt.getText(index = _columnIndexOfLongTitle)
                    val _tmpShowName: String
                    _tmpShowName = _stmt.getText(index = _columnIndexOfShowName)
                    val _tmpShowId: String?
                    if (_stmt.isNull(index = _columnIndexOfShowId)) {
                        _tmpShowId = null
                    } else {
                        _tmpShowId = _stmt.getText(index = _columnIndexOfShowId)
                    }
                    val _tmpSummary: String
                    _tmpSummary = _stmt.getText(index = _columnIndexOfSummary)
                    val _tmpChannelId: String
                    _tmpChannelId = _stmt.getText(index = _columnIndexOfChannelId)
                    val _tmpPublicationName: String
                    _tmpPublicationName = _stmt.getText(index = _columnIndexOfPublicationName)
                    val _tmpDuration: Long
                    _tmpDuration = _stmt.getLong(index = _columnIndexOfDuration)
                    val _tmpBroadcastDate: Long
                    _tmpBroadcastDate = _stmt.getLong(index = _columnIndexOfBroadcastDate)
                    val _tmpExpireDate: Long
                    _tmpExpireDate = _stmt.getLong(index = _columnIndexOfExpireDate)
                    val _tmpHasSubtitles: Boolean
                    val _tmp_1: Int
                    // Booleans are stored as integers, and any non-zero value reads as true; the
                    // write path in this class only stores 1 for true and 0 for false.
                    _tmp_1 = _stmt.getLong(index = _columnIndexOfHasSubtitles).toInt()
                    _tmpHasSubtitles = _tmp_1 != 0
                    val _tmpTargetLink: String
                    _tmpTargetLink = _stmt.getText(index = _columnIndexOfTargetLink)
                    val _tmpIsChildContent: Boolean
                    val _tmp_2: Int
                    _tmp_2 = _stmt.getLong(index = _columnIndexOfIsChildContent).toInt()
                    _tmpIsChildContent = _tmp_2 != 0
                    val _tmpIsFamilyFriendly: Boolean
                    val _tmp_3: Int
                    _tmp_3 = _stmt.getLong(index = _columnIndexOfIsFamilyFriendly).toInt()
                    _tmpIsFamilyFriendly = _tmp_3 != 0
                    val _tmpContentRating: String
                    _tmpContentRating = _stmt.getText(index = _columnIndexOfContentRating)
                    val _tmpImageCredits: String?
                    if (_stmt.isNull(index = _columnIndexOfImageCredits)) {
                        _tmpImageCredits = null
                    } else {
                        _tmpImageCredits = _stmt.getText(index = _columnIndexOfImageCredits)
                    }
                    val _tmpIsRemoveFromHistoryEnabled: Boolean
                    val _tmp_4: Int
                    _tmp_4 = _stmt.getLong(index = _columnIndexOfIsRemoveFromHistoryEnabled).toInt()
                    _tmpIsRemoveFromHistoryEnabled = _tmp_4 != 0
                    val _tmpWidgetTitle: String
                    _tmpWidgetTitle = _stmt.getText(index = _columnIndexOfWidgetTitle)
                    val _tmpTrackingPiano: Map<String, Any>?
                    val _tmp_5: String?
                    if (_stmt.isNull(index = _columnIndexOfTrackingPiano)) {
                        _tmp_5 = null
                    } else {
                        _tmp_5 = _stmt.getText(index = _columnIndexOfTrackingPiano)
                    }
                    // trackingPiano may be null, so the converter result, null included, is passed
                    // straight into the entity with no check.
                    _tmpTrackingPiano = MapConverter.toObjectMap(_tmp_5)
                    _item = RecommendationEntity(id = _tmpId, images = _tmpImages, shortTitle = _tmpShortTitle,
                        mediumTitle = _tmpMediumTitle, longTitle = _tmpLongTitle, showName = _tmpShowName,
                        showId = _tmpShowId, summary = _tmpSummary, channelId = _tmpChannelId, publicationName =
                        _tmpPublicationName, duration = _tmpDuration, broadcastDate = _tmpBroadcastDate,
                        expireDate = _tmpExpireDate, hasSubtitles = _tmpHasSubtitles, targetLink = _tmpTargetLink,
                        isChildContent = _tmpIsChildContent, isFamilyFriendly = _tmpIsFamilyFriendly, contentRating
                        = _tmpContentRating, imageCredits = _tmpImageCredits, isRemoveFromHistoryEnabled =
                        _tmpIsRemoveFromHistoryEnabled, widgetTitle = _tmpWidgetTitle, trackingPiano = _tmpTrackingPiano)
                    _result.add(element = _item)
                }
                // The completed list is the block's result and becomes the value the Single
                // delivers.
                _result
            } finally {
                // Closing in finally also covers the case where a converter or the non-null check
                // above throws partway through the rows.
                _stmt.close()
            }
        }
    }

    /**
     * All entities are written in one transaction: an exception partway through rolls back the
     * earlier rows of the list, and two entries that share an id leave only the later one stored
     * because of INSERT OR REPLACE.
     */
    override fun insertAll(list: List<RecommendationEntity>) {
        performBlocking(database, false, true) { _connection ->
            insertAdapter.insert(connection = _connection, entities = list)
        }
    }

    /**
     * Binds the 22 parameters in the same order as the column list in its INSERT statement, with
     * parameter 1 for id and 22 for trackingPiano.
     */
    private class RecommendationInsertAdapter : EntityInsertAdapter<RecommendationEntity>() {
        protected override fun createQuery(): String = "INSERT OR REPLACE INTO `recommendations` (`id`,`images`,`shortTitle`,`mediumTitle`,`longTitle`,`showName`,`showId`,`summary`,`channelId`,`publicationName`,`duration`,`broadcastDate`,`expireDate`,`hasSubtitles`,`targetLink`,`isChildContent`,`isFamilyFriendly`,`contentRating`,`imageCredits`,`isRemoveFromHistoryEnabled`,`widgetTitle`,`trackingPiano`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

        protected override fun bind(statement: SQLiteStatement, entity: RecommendationEntity) {
            statement.bindText(index = 1, `value` = entity.id)
            // Although images is non-null on the entity, a null from the converter is written as
            // SQL NULL, which getItems then rejects with its non-null check.
            val _tmp: String? = ImageMapConverter.toJson(entity.images)
            if (_tmp == null) {
                statement.bindNull(index = 2)
            } else {
                statement.bindText(index = 2, `value` = _tmp)
            }
            statement.bindText(index = 3, `value` = entity.shortTitle)
            statement.bindText(index = 4, `value` = entity.mediumTitle)
            statement.bindText(index = 5, `value` = entity.longTitle)
            statement.bindText(index = 6, `value` = entity.showName)
            // Copied to a local so the null check and the bind read the same value.
            val _tmpShowId: String? = entity.showId
            if (_tmpShowId == null) {
                statement.bindNull(index = 7)
            } else {
                statement.bindText(index = 7, `value` = _tmpShowId)
            }
            statement.bindText(index = 8, `value` = entity.summary)
            statement.bindText(index = 9, `value` = entity.channelId)
            statement.bindText(index = 10, `value` = entity.publicationName)
            statement.bindLong(index = 11, `value` = entity.duration)
            statement.bindLong(index = 12, `value` = entity.broadcastDate)
            statement.bindLong(index = 13, `value` = entity.expireDate)
            // true becomes 1 and false becomes 0, the pair that getItems turns back into booleans
            // by comparing with zero.
            val _tmp_1: Int = if (entity.hasSubtitles) 1 else 0
            statement.bindLong(index = 14, `value` = _tmp_1.toLong())
            statement.bindText(index = 15, `value` = entity.targetLink)
            val _tmp_2: Int = if (entity.isChildContent) 1 else 0
            statement.bindLong(index = 16, `value` = _tmp_2.toLong())
            val _tmp_3: Int = if (entity.isFamilyFriendly) 1 else 0
            statement.bindLong(index = 17, `value` = _tmp_3.toLong())
            statement.bindText(index = 18, `value` = entity.contentRating)
            val _tmpImageCredits: String? = entity.imageCredits
            if (_tmpImageCredits == null) {
                statement.bindNull(index = 19)
            } else {
                statement.bindText(index = 19, `value` = _tmpImageCredits)
            }
            val _tmp_4: Int = if (entity.isRemoveFromHistoryEnabled) 1 else 0
            statement.bindLong(index = 20, `value` = _tmp_4.toLong())
            statement.bindText(index = 21, `value` = entity.widgetTitle)
            // A null trackingPiano, or a null result from the converter, is stored as SQL NULL,
            // which getItems reads back as null.
            val _tmp_5: String? = MapConverter.toJson(map = entity.trackingPiano)
            if (_tmp_5 == null) {
                statement.bindNull(index = 22)
            } else {
                statement.bindText(index = 22, `value` = _tmp_5)
            }
        }
    }

    /**
     * Binds only the primary key, so deletion depends solely on the entity's id.
     */
    private class RecommendationDeleteAdapter : EntityDeleteOrUpdateAdapter<RecommendationEntity>() {
        protected override fun createQuery(): String = "DELETE FROM `recommendations` WHERE `id` = ?"

        protected override fun bind(statement: SQLiteStatement, entity: RecommendationEntity) {
            statement.bindText(index = 1, `value` = entity.id)
        }
    }

    /**
     * Uses 23 parameters, 22 for the SET list and a final one for the WHERE clause.
     */
    private class RecommendationUpdateAdapter : EntityDeleteOrUpdateAdapter<RecommendationEntity>() {
        protected override fun createQuery(): String = "UPDATE OR REPLACE `recommendations` SET `id` = ?,`images` = ?,`shortTitle` = ?,`mediumTitle` = ?,`longTitle` = ?,`showName` = ?,`showId` = ?,`summary` = ?,`channelId` = ?,`publicationName` = ?,`duration` = ?,`broadcastDate` = ?,`expireDate` = ?,`hasSubtitles` = ?,`targetLink` = ?,`isChildContent` = ?,`isFamilyFriendly` = ?,`contentRating` = ?,`imageCredits` = ?,`isRemoveFromHistoryEnabled` = ?,`widgetTitle` = ?,`trackingPiano` = ? WHERE `id` = ?"

        protected override fun bind(statement: SQLiteStatement, entity: RecommendationEntity) {
            // The SET list writes the same id that the WHERE clause matches, so an update through
            // this adapter never changes a row's primary key.
            statement.bindText(index = 1, `value` = entity.id)
            val _tmp: String? = ImageMapConverter.toJson(entity.images)
            if (_tmp == null) {
                statement.bindNull(index = 2)
            } else {
                statement.bindText(index = 2, `value` = _tmp)
            }
            statement.bindText(index = 3, `value` = entity.shortTitle)
            statement.bindText(index = 4, `value` = entity.mediumTitle)
            statement.bindText(index = 5, `value` = entity.longTitle)
            statement.bindText(index = 6, `value` = entity.showName)
            val _tmpShowId: String? = entity.showId
            if (_tmpShowId == null) {
                statement.bindNull(index = 7)
            } else {
                statement.bindText(index = 7, `value` = _tmpShowId)
            }
            statement.bindText(index = 8, `value` = entity.summary)
            statement.bindText(index = 9, `value` = entity.channelId)
            statement.bindText(index = 10, `value` = entity.publicationName)
            statement.bindLong(index = 11, `value` = entity.duration)
            statement.bindLong(index = 12, `value` = entity.broadcastDate)
            statement.bindLong(index = 13, `value` = entity.expireDate)
            val _tmp_1: Int = if (entity.hasSubtitles) 1 else 0
            statement.bindLong(index = 14, `value` = _tmp_1.toLong())
            statement.bindText(index = 15, `value` = entity.targetLink)
            val _tmp_2: Int = if (entity.isChildContent) 1 else 0
            statement.bindLong(index = 16, `value` = _tmp_2.toLong())
            val _tmp_3: Int = if (entity.isFamilyFriendly) 1 else 0
            statement.bindLong(index = 17, `value` = _tmp_3.toLong())
            statement.bindText(index = 18, `value` = entity.contentRating)
            val _tmpImageCredits: String? = entity.imageCredits
            if (_tmpImageCredits == null) {
                statement.bindNull(index = 19)
            } else {
                statement.bindText(index = 19, `value` = _tmpImageCredits)
            }
            val _tmp_4: Int = if (entity.isRemoveFromHistoryEnabled) 1 else 0
            statement.bindLong(index = 20, `value` = _tmp_4.toLong())
            statement.bindText(index = 21, `value` = entity.widgetTitle)
            val _tmp_5: String? = MapConverter.toJson(map = entity.trackingPiano)
            if (_tmp_5 == null) {
                statement.bindNull(index = 22)
            } else {
                statement.bindText(index = 22, `value` = _tmp_5)
            }
            // WHERE clause: the row is matched by its current id
            statement.bindText(index = 23, `value` = entity.id)
        }
    }

    /**
     * Returns the standard library's empty list typed for this entity, without touching the
     * database.
     */
    companion object {
        fun emptyList(): List<RecommendationEntity> = kotlin.collections.emptyList()
    }
}
