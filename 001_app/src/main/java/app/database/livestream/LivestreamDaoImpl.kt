/*
 * Maps rows of the livestreams table to LivestreamEntity objects and back. It offers blocking
 * insert, delete, update and read-all calls, plus an RxJava Single that reads all rows sorted by
 * position. For writes, three adapter objects bind an entity's fields to positional SQL
 * parameters: the image and tracking maps become text through ImageMapConverter and MapConverter,
 * and the boolean becomes 0 or 1. For reads, the code steps through a prepared statement and
 * rebuilds each entity with the reverse conversions. Every call borrows a connection from the
 * RoomDatabase passed in; writes run inside a transaction and reads run on a read-only connection.
 */
package app.database.livestream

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

@Suppress("UNCHECKED_CAST")
class LivestreamDaoImpl(
    private val database: RoomDatabase
) : LivestreamDao {
    companion object {
        fun Empty(): List<LivestreamEntity> {
            return emptyList()
        }

        /**
         * Runs the given SELECT on the connection and turns every result row into a
         * LivestreamEntity, in the order the database returns the rows; an empty result gives an
         * empty list. The finally block closes the statement whether reading succeeds or throws
         * part way through.
         */
        private fun __readEntity(sql: String, _connection: SQLiteConnection): List<LivestreamEntity> {
            val _stmt: SQLiteStatement = _connection.prepare(sql)
            try {
                // Column positions are fixed here and not looked up by name, so the SELECT must
                // list id, channelId, images, position, name, longName, targetLink, isChildContent
                // and trackingPiano in exactly this order (0 to 8). Reordering the query columns
                // would assign values to the wrong fields without any error.
                val _columnIndexOfId: Int = 0
                val _columnIndexOfChannelId: Int = 1
                val _columnIndexOfImages: Int = 2
                val _columnIndexOfPosition: Int = 3
                val _columnIndexOfName: Int = 4
                val _columnIndexOfLongName: Int = 5
                val _columnIndexOfTargetLink: Int = 6
                val _columnIndexOfIsChildContent: Int = 7
                val _columnIndexOfTrackingPiano: Int = 8
                val _result: MutableList<LivestreamEntity> = mutableListOf()
                // step() moves to the next row and returns false once no rows are left, which ends
                // the loop.
                while (_stmt.step()) {
                    val _item: LivestreamEntity
                    val _tmpId: String
                    // The text columns that map to non-null entity fields are read with getText
                    // and no null check, so this read depends on those columns never holding NULL.
                    _tmpId = _stmt.getText(_columnIndexOfId)
                    val _tmpChannelId: String
                    _tmpChannelId = _stmt.getText(_columnIndexOfChannelId)
                    val _tmpImages: Map<ImageType, String>
                    // A NULL images column is handed to the converter as null instead of being
                    // read as text.
                    val _tmp: String?
                    if (_stmt.isNull(_columnIndexOfImages)) {
                        _tmp = null
                    } else {
                        _tmp = _stmt.getText(_columnIndexOfImages)
                    }
                    val _tmp_1: Map<ImageType, String>? = ImageMapConverter.toMap(_tmp)
                    // images is non-null in the entity, so a null result from the converter makes
                    // the whole read fail with IllegalStateException; the row is not skipped.
                    if (_tmp_1 == null) {
                        error("Expected NON-NULL 'kotlin.collections.Map<de.dradefen.dalletec.api.model.ard.constants.ImageType, kotlin.String>', but it was NULL.")
                    } else {
                        _tmpImages = _tmp_1
                    }
                    val _tmpPosition: Int
                    // position is read as a 64-bit integer and narrowed with toInt(). Values
                    // written by this class come from an Int, so they fit.
                    _tmpPosition = _stmt.getLong(_columnIndexOfPosition).toInt()
                    val _tmpName: String
                    _tmpName = _stmt.getText(_columnIndexOfName)
                    val _tmpLongName: String
                    _tmpLongName = _stmt.getText(_columnIndexOfLongName)
                    val _tmpTargetLink: String
                    _tmpTargetLink = _stmt.getText(_columnIndexOfTargetLink)
                    val _tmpIsChildContent: Boolean
                    val _tmp_3: Int
                    _tmp_3 = _stmt.getLong(_columnIndexOfIsChildContent).toInt()
                    // Booleans are stored as integers: 0 reads as false, and any other value, such
                    // as the 1 written by the adapters below, reads as true.
                    _tmpIsChildContent = _tmp_3 != 0
                    val _tmpTrackingPiano: Map<String, String>?
                    val _tmp_4: String?
                    if (_stmt.isNull(_columnIndexOfTrackingPiano)) {
                        _tmp_4 = null
                    } else {
                        _tmp_4 = _stmt.getText(_columnIndexOfTrackingPiano)
                    }
                    // trackingPiano is nullable, so whatever MapConverter returns, null included,
                    // goes into the entity unchanged.
                    _tmpTrackingPiano = MapConverter.toObjectMap(_tmp_4)
                    _item =
                        LivestreamEntity(
                            id = _tmpId,
                            channelId = _tmpChannelId,
                            images = _tmpImages,
                            position = _tmpPosition,
                            name = _tmpName,
                            longName = _tmpLongName,
                            targetLink = _tmpTargetLink,
                            isChildContent = _tmpIsChildContent,
                            trackingPiano = _tmpTrackingPiano,
                        )
                    _result.add(_item)
                }
                // Rows that fail conversion never reach this return, because an exception aborts
                // the whole list.
                return _result
            } finally {
                _stmt.close()
            }
        }

        /**
         * Uses the same row mapping and the same fixed 0 to 8 column order as __readEntity;
         * observeAll calls this one and getAll calls the other.
         */
        private fun __readEntityObserved(sql: String, _connection: SQLiteConnection):
                List<LivestreamEntity> {
            val _stmt: SQLiteStatement = _connection.prepare(sql)
            try {
                val _columnIndexOfId: Int = 0
                val _columnIndexOfChannelId: Int = 1
                val _columnIndexOfImages: Int = 2
                val _columnIndexOfPosition: Int = 3
                val _columnIndexOfName: Int = 4
                val _columnIndexOfLongName: Int = 5
                val _columnIndexOfTargetLink: Int = 6
                val _columnIndexOfIsChildContent: Int = 7
                val _columnIndexOfTrackingPiano: Int = 8
                val _result: MutableList<LivestreamEntity> = mutableListOf()
                while (_stmt.step()) {
                    val _item: LivestreamEntity
                    val _tmpId: String
                    _tmpId = _stmt.getText(_columnIndexOfId)
                    val _tmpChannelId: String
                    _tmpChannelId = _stmt.getText(_columnIndexOfChannelId)
                    val _tmpImages: Map<ImageType, String>
                    val _tmp: String?
                    if (_stmt.isNull(_columnIndexOfImages)) {
                        _tmp = null
                    } else {
                        _tmp = _stmt.getText(_columnIndexOfImages)
                    }
                    val _tmp_1: Map<ImageType, String>? = ImageMapConverter.toMap(_tmp)
                    if (_tmp_1 == null) {
                        error("Expected NON-NULL 'kotlin.collections.Map<de.dradefen.dalletec.api.model.ard.constants.ImageType, kotlin.String>', but it was NULL.")
                    } else {
                        _tmpImages = _tmp_1
                    }
                    val _tmpPosition: Int
                    _tmpPosition = _stmt.getLong(_columnIndexOfPosition).toInt()
                    val _tmpName: String
                    _tmpName = _stmt.getText(_columnIndexOfName)
                    val _tmpLongName: String
                    _tmpLongName = _stmt.getText(_columnIndexOfLongName)
                    val _tmpTargetLink: String
                    _tmpTargetLink = _stmt.getText(_columnIndexOfTargetLink)
                    val _tmpIsChildContent: Boolean
                    val _tmp_3: Int
                    _tmp_3 = _stmt.getLong(_columnIndexOfIsChildContent).toInt()
                    _tmpIsChildContent = _tmp_3 != 0
                    val _tmpTrackingPiano: Map<String, String>?
                    val _tmp_4: String?
                    if (_stmt.isNull(_columnIndexOfTrackingPiano)) {
                        _tmp_4 = null
                    } else {
                        _tmp_4 = _stmt.getText(_columnIndexOfTrackingPiano)
                    }
                    _tmpTrackingPiano = MapConverter.toObjectMap(_tmp_4)
                    _item =
                        LivestreamEntity(
                            id = _tmpId,
                            channelId = _tmpChannelId,
                            images = _tmpImages,
                            position = _tmpPosition,
                            name = _tmpName,
                            longName = _tmpLongName,
                            targetLink = _tmpTargetLink,
                            isChildContent = _tmpIsChildContent,
                            trackingPiano = _tmpTrackingPiano,
                        )
                    _result.add(_item)
                }
                return _result
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Binds an entity to an INSERT OR REPLACE. Inserting an id that already exists replaces the
     * old row as a whole instead of failing on the primary key.
     */
    private val __insertAdapterOfLivestreamEntity: EntityInsertAdapter<LivestreamEntity> =
            object : EntityInsertAdapter<LivestreamEntity>() {
                // Parameters 1 to 9 follow the column list in this string, and bind below must
                // fill them in the same order.
                protected override fun createQuery(): String = "INSERT OR REPLACE INTO `livestreams` (`id`,`channelId`,`images`,`position`,`name`,`longName`,`targetLink`,`isChildContent`,`trackingPiano`) VALUES (?,?,?,?,?,?,?,?,?)"

                protected override fun bind(statement: SQLiteStatement, entity: LivestreamEntity) {
                    statement.bindText(1, entity.id)
                    statement.bindText(2, entity.channelId)
                    // A null result from the converter is bound as SQL NULL. Reading such a row
                    // back then fails, because the read side requires a non-null images map.
                    val _tmp: String? = ImageMapConverter.toJson(entity.images)
                    if (_tmp == null) {
                        statement.bindNull(3)
                    } else {
                        statement.bindText(3, _tmp)
                    }
                    statement.bindLong(4, entity.position.toLong())
                    statement.bindText(5, entity.name)
                    statement.bindText(6, entity.longName)
                    statement.bindText(7, entity.targetLink)
                    // isChildContent is written as 1 or 0, which matches the non-zero test used
                    // when reading.
                    val _tmp_1: Int = if (entity.isChildContent) 1 else 0
                    statement.bindLong(8, _tmp_1.toLong())
                    val _tmpTrackingPiano: Map<String, String>? = entity.trackingPiano
                    // A null trackingPiano, or a null result from the converter, is stored as SQL
                    // NULL, which reads back as a null map.
                    val _tmp_2: String? = MapConverter.toJson(_tmpTrackingPiano)
                    if (_tmp_2 == null) {
                        statement.bindNull(9)
                    } else {
                        statement.bindText(9, _tmp_2)
                    }
                }
            }

    /**
     * Deletes by primary key only: the other fields of the passed entity are ignored, and an id
     * with no matching row deletes nothing.
     */
    private val __deleteAdapterOfLivestreamEntity:
            EntityDeleteOrUpdateAdapter<LivestreamEntity> = object :
            EntityDeleteOrUpdateAdapter<LivestreamEntity>() {
        protected override fun createQuery(): String = "DELETE FROM `livestreams` WHERE `id` = ?"

        protected override fun bind(statement: SQLiteStatement, entity: LivestreamEntity) {
            statement.bindText(1, entity.id)
        }
    }

    /**
     * Rewrites every column of the row whose id matches the entity. With OR REPLACE, a constraint
     * conflict removes the conflicting row instead of aborting the statement.
     */
    private val __updateAdapterOfLivestreamEntity:
            EntityDeleteOrUpdateAdapter<LivestreamEntity> = object :
            EntityDeleteOrUpdateAdapter<LivestreamEntity>() {
        // Ten parameters: the nine SET values in column order, then the id used in the WHERE
        // clause.
        protected override fun createQuery(): String = "UPDATE OR REPLACE `livestreams` SET `id` = ?,`channelId` = ?,`images` = ?,`position` = ?,`name` = ?,`longName` = ?,`targetLink` = ?,`isChildContent` = ?,`trackingPiano` = ? WHERE `id` = ?"

        protected override fun bind(statement: SQLiteStatement, entity: LivestreamEntity) {
            statement.bindText(1, entity.id)
            statement.bindText(2, entity.channelId)
            val _tmp: String? = ImageMapConverter.toJson(entity.images)
            if (_tmp == null) {
                statement.bindNull(3)
            } else {
                statement.bindText(3, _tmp)
            }
            statement.bindLong(4, entity.position.toLong())
            statement.bindText(5, entity.name)
            statement.bindText(6, entity.longName)
            statement.bindText(7, entity.targetLink)
            val _tmp_1: Int = if (entity.isChildContent) 1 else 0
            statement.bindLong(8, _tmp_1.toLong())
            val _tmpTrackingPiano: Map<String, String>? = entity.trackingPiano
            val _tmp_2: String? = MapConverter.toJson(_tmpTrackingPiano)
            if (_tmp_2 == null) {
                statement.bindNull(9)
            } else {
                statement.bindText(9, _tmp_2)
            }
            // Parameter 10 is the WHERE id. It is the same entity.id bound to parameter 1, so an
            // update never changes a row's key, and an id with no matching row updates nothing.
            statement.bindText(10, entity.id)
        }
    }

    public override fun insert(entity: LivestreamEntity): Unit {
        // performBlocking blocks the caller until the block finishes. The flags ask for a writable
        // connection (read-only false) inside a transaction (true), so a failing statement leaves
        // the table unchanged.
        performBlocking(database, false, true) { _connection ->
            __insertAdapterOfLivestreamEntity.insert(_connection, entity)
        }
    }

    public override fun delete(entity: LivestreamEntity): Unit {
        // Same write setup as insert. handle returns the number of rows affected, but this method
        // discards it.
        performBlocking(database, false, true) { _connection ->
            __deleteAdapterOfLivestreamEntity.handle(_connection, entity)
        }
    }

    public override fun update(entity: LivestreamEntity): Unit {
        performBlocking(database, false, true) { _connection ->
            __updateAdapterOfLivestreamEntity.handle(_connection, entity)
        }
    }

    /**
     * Returns every row without an ORDER BY, so row order is whatever SQLite yields. Callers that
     * need rows sorted by position should use observeAll.
     */
    public override fun getAll(): List<LivestreamEntity> {
        val _sql: String = "SELECT `livestreams`.`id` AS `id`, `livestreams`.`channelId` AS `channelId`, `livestreams`.`images` AS `images`, `livestreams`.`position` AS `position`, `livestreams`.`name` AS `name`, `livestreams`.`longName` AS `longName`, `livestreams`.`targetLink` AS `targetLink`, `livestreams`.`isChildContent` AS `isChildContent`, `livestreams`.`trackingPiano` AS `trackingPiano` FROM livestreams"
        // Read-only connection with no transaction; the single SELECT runs and is mapped on the
        // calling thread.
        return performBlocking(database, true, false) { _connection ->
            val _result: List<LivestreamEntity> = __readEntity(_sql, _connection)
            _result
        }
    }

    /**
     * Wraps the same SELECT, sorted by ascending position, in a Single. The query runs when the
     * Single is subscribed to and emits the full list once, or it signals any error raised while
     * reading, such as a null images map.
     */
    public override fun observeAll(): Single<List<LivestreamEntity>> {
        // trimMargin strips the leading whitespace and the | margin, so the SQL text starts
        // directly at SELECT.
        val _sql: String = """
            |SELECT `livestreams`.`id` AS `id`, `livestreams`.`channelId` AS `channelId`, `livestreams`.`images` AS `images`, `livestreams`.`position` AS `position`, `livestreams`.`name` AS `name`, `livestreams`.`longName` AS `longName`, `livestreams`.`targetLink` AS `targetLink`, `livestreams`.`isChildContent` AS `isChildContent`, `livestreams`.`trackingPiano` AS `trackingPiano` FROM livestreams ORDER BY position
        """.trimMargin()
        return RxRoom.createSingle(database, true, false) { _connection ->
            val _result: List<LivestreamEntity> = __readEntityObserved(_sql, _connection)
            _result
        }
    }
}
