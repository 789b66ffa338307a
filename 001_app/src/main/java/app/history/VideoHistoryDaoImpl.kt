/*
 * Reads and writes VideoHistoryEntity rows in the videoHistory table through Room. Four entity
 * adapters are built once in init and hold the insert, delete, update and upsert statements. Each
 * query method instead prepares its own statement, binds its arguments, reads columns into
 * entities and closes the statement in a finally block. Writes run as blocking transactions on the
 * caller's thread. Reads come as blocking calls, an RxJava Single, an RxJava Flowable or a
 * coroutine Flow; the last two re-run their query whenever a write to videoHistory invalidates the
 * table. Booleans are stored as 0 or 1.
 */
package app.history

import kotlinx.coroutines.flow.Flow
import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.EntityUpsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.rxjava3.createFlowable
import androidx.room.rxjava3.createSingle
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteStatement
import kotlin.reflect.KClass
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Single

@Suppress("PrivatePropertyName", "FunctionName", "LocalVariableName", "NestedLambdaShadowedImplicitParameter",
    "ClassName", "PropertyName"
)
/**
 * Takes the RoomDatabase that supplies a connection to every method, and keeps no other state than
 * the adapters built from it.
 */
public class VideoHistoryDaoImpl(
    __db: RoomDatabase,
) : VideoHistoryDao {
    /**
     * Shared by all methods. performBlocking, createSingle, createFlowable and createFlow use it
     * to obtain connections and to track invalidation of the videoHistory table.
     */
    private val __db: RoomDatabase

    /**
     * Adapter objects are created once here, and their SQL strings are prepared on each call, so
     * the bind order must match the placeholder order in each query.
     */
    private val __insertAdapterOfVideoHistoryEntity: EntityInsertAdapter<VideoHistoryEntity>

    private val __deleteAdapterOfVideoHistoryEntity: EntityDeleteOrUpdateAdapter<VideoHistoryEntity>

    private val __updateAdapterOfVideoHistoryEntity: EntityDeleteOrUpdateAdapter<VideoHistoryEntity>

    private val __upsertAdapterOfVideoHistoryEntity: EntityUpsertAdapter<VideoHistoryEntity>
    init {
        this.__db = __db
        // OR IGNORE means that an insert whose videoId conflicts with an existing row leaves the
        // old row untouched instead of failing.
        this.__insertAdapterOfVideoHistoryEntity = object : EntityInsertAdapter<VideoHistoryEntity>() {
            protected override fun createQuery(): String = "INSERT OR IGNORE INTO `videoHistory` (`videoId`,`lastPosition`,`updateTime`,`completed`) VALUES (?,?,?,?)"

            protected override fun bind(statement: SQLiteStatement, entity: VideoHistoryEntity) {
                statement.bindText(1, entity.videoId)
                statement.bindLong(2, entity.lastPosition)
                statement.bindLong(3, entity.updateTime)
                // SQLite has no boolean type, so true is bound as 1 and false as 0. The readers
                // below turn any nonzero value back into true.
                val _tmp: Int = if (entity.completed) 1 else 0
                statement.bindLong(4, _tmp.toLong())
            }
        }
        // Binds only videoId, so a delete removes whatever row has that id, whatever its other
        // fields hold.
        this.__deleteAdapterOfVideoHistoryEntity = object : EntityDeleteOrUpdateAdapter<VideoHistoryEntity>() {
            protected override fun createQuery(): String = "DELETE FROM `videoHistory` WHERE `videoId` = ?"

            protected override fun bind(statement: SQLiteStatement, entity: VideoHistoryEntity) {
                statement.bindText(1, entity.videoId)
            }
        }
        // videoId is bound twice: at index 1 for SET and at index 5 for WHERE. The row is matched
        // by its current id and keeps that id. OR ABORT fails the statement on a constraint
        // conflict.
        this.__updateAdapterOfVideoHistoryEntity = object : EntityDeleteOrUpdateAdapter<VideoHistoryEntity>() {
            protected override fun createQuery(): String = "UPDATE OR ABORT `videoHistory` SET `videoId` = ?,`lastPosition` = ?,`updateTime` = ?,`completed` = ? WHERE `videoId` = ?"

            protected override fun bind(statement: SQLiteStatement, entity: VideoHistoryEntity) {
                statement.bindText(1, entity.videoId)
                statement.bindLong(2, entity.lastPosition)
                statement.bindLong(3, entity.updateTime)
                val _tmp: Int = if (entity.completed) 1 else 0
                statement.bindLong(4, _tmp.toLong())
                statement.bindText(5, entity.videoId)
            }
        }
        // EntityUpsertAdapter first runs the insert below. Only if that fails on a unique
        // constraint does it run the update, so a new videoId creates a row and an existing one is
        // overwritten in place.
        this.__upsertAdapterOfVideoHistoryEntity = EntityUpsertAdapter<VideoHistoryEntity>(object : EntityInsertAdapter<VideoHistoryEntity>() {
            protected override fun createQuery(): String = "INSERT INTO `videoHistory` (`videoId`,`lastPosition`,`updateTime`,`completed`) VALUES (?,?,?,?)"

            protected override fun bind(statement: SQLiteStatement, entity: VideoHistoryEntity) {
                statement.bindText(1, entity.videoId)
                statement.bindLong(2, entity.lastPosition)
                statement.bindLong(3, entity.updateTime)
                val _tmp: Int = if (entity.completed) 1 else 0
                statement.bindLong(4, _tmp.toLong())
            }
        }, object : EntityDeleteOrUpdateAdapter<VideoHistoryEntity>() {
            // This is the fallback half of the upsert. It has no OR clause, so it uses SQLite's
            // default conflict handling.
            protected override fun createQuery(): String = "UPDATE `videoHistory` SET `videoId` = ?,`lastPosition` = ?,`updateTime` = ?,`completed` = ? WHERE `videoId` = ?"

            protected override fun bind(statement: SQLiteStatement, entity: VideoHistoryEntity) {
                statement.bindText(1, entity.videoId)
                statement.bindLong(2, entity.lastPosition)
                statement.bindLong(3, entity.updateTime)
                val _tmp: Int = if (entity.completed) 1 else 0
                statement.bindLong(4, _tmp.toLong())
                statement.bindText(5, entity.videoId)
            }
        })
    }

    /**
     * Runs as a write (read-only false) inside a transaction (true). The returned Long comes from
     * insertAndReturnId for this single row.
     */
    public override fun insert(videoHistoryEntity: VideoHistoryEntity): Long = performBlocking(__db, false, true) { _connection ->
        val _result: Long = __insertAdapterOfVideoHistoryEntity.insertAndReturnId(_connection, videoHistoryEntity)
        _result
    }

    /**
     * Deletes through the adapter, matching on videoId only. A row that isn't there is simply not
     * found, with no error raised.
     */
    public override fun delete(videoHistoryEntity: VideoHistoryEntity): Unit = performBlocking(__db, false, true) { _connection ->
        __deleteAdapterOfVideoHistoryEntity.handle(_connection, videoHistoryEntity)
    }

    /**
     * Ensures exactly one row for the entity's videoId with its current position, time and
     * completed flag.
     */
    public override fun upsert(videoHistoryEntity: VideoHistoryEntity): Unit = performBlocking(__db, false, true) { _connection ->
        __upsertAdapterOfVideoHistoryEntity.upsert(_connection, videoHistoryEntity)
    }

    /**
     * A one-shot asynchronous lookup. It runs as a read-only query (true) with no transaction
     * (false) when the Single is subscribed.
     */
    public override fun findById(id: String): Single<VideoHistoryEntity> {
        val _sql: String = "SELECT * FROM videoHistory WHERE videoId = ?"
        return createSingle(__db, true, false) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                _stmt.bindText(_argIndex, id)
                // Columns are looked up by name because SELECT * doesn't fix their order in the
                // query text. A missing column throws here before any row is read.
                val _columnIndexOfVideoId: Int = getColumnIndexOrThrow(_stmt, "videoId")
                val _columnIndexOfLastPosition: Int = getColumnIndexOrThrow(_stmt, "lastPosition")
                val _columnIndexOfUpdateTime: Int = getColumnIndexOrThrow(_stmt, "updateTime")
                val _columnIndexOfCompleted: Int = getColumnIndexOrThrow(_stmt, "completed")
                val _result: VideoHistoryEntity?
                if (_stmt.step()) {
                    val _tmpVideoId: String
                    _tmpVideoId = _stmt.getText(_columnIndexOfVideoId)
                    val _tmpLastPosition: Long
                    _tmpLastPosition = _stmt.getLong(_columnIndexOfLastPosition)
                    val _tmpUpdateTime: Long
                    _tmpUpdateTime = _stmt.getLong(_columnIndexOfUpdateTime)
                    val _tmpCompleted: Boolean
                    val _tmp: Int
                    _tmp = _stmt.getLong(_columnIndexOfCompleted).toInt()
                    _tmpCompleted = _tmp != 0
                    _result = VideoHistoryEntity(_tmpVideoId,_tmpLastPosition,_tmpUpdateTime,_tmpCompleted)
                } else {
                    // A null result is not emitted. RxJava forbids nulls, and Room's createSingle
                    // signals an error on the Single when the query finds nothing.
                    _result = null
                }
                _result
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Returns a list rather than a nullable entity so that a missing row can still be emitted, as
     * an empty list, through a Flowable.
     */
    public override fun observeById(id: String): Flowable<List<VideoHistoryEntity>> {
        val _sql: String = "SELECT * FROM videoHistory WHERE videoId = ?"
        // The false argument runs each query outside a transaction. The table array makes the
        // query run again and emit after any change to videoHistory, including changes to other
        // ids.
        return createFlowable(__db, false, arrayOf<String>("videoHistory")) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                _stmt.bindText(_argIndex, id)
                val _columnIndexOfVideoId: Int = getColumnIndexOrThrow(_stmt, "videoId")
                val _columnIndexOfLastPosition: Int = getColumnIndexOrThrow(_stmt, "lastPosition")
                val _columnIndexOfUpdateTime: Int = getColumnIndexOrThrow(_stmt, "updateTime")
                val _columnIndexOfCompleted: Int = getColumnIndexOrThrow(_stmt, "completed")
                // This list stays empty when no row matches, and holds every matching row
                // otherwise.
                val _result: kotlin.collections.MutableList<VideoHistoryEntity> = mutableListOf<VideoHistoryEntity>()
                while (_stmt.step()) {
                    val _item: VideoHistoryEntity
                    val _tmpVideoId: String
                    _tmpVideoId = _stmt.getText(_columnIndexOfVideoId)
                    val _tmpLastPosition: Long
                    _tmpLastPosition = _stmt.getLong(_columnIndexOfLastPosition)
                    val _tmpUpdateTime: Long
                    _tmpUpdateTime = _stmt.getLong(_columnIndexOfUpdateTime)
                    val _tmpCompleted: Boolean
                    val _tmp: Int
                    _tmp = _stmt.getLong(_columnIndexOfCompleted).toInt()
                    _tmpCompleted = _tmp != 0
                    _item = VideoHistoryEntity(_tmpVideoId,_tmpLastPosition,_tmpUpdateTime,_tmpCompleted)
                    _result.add(_item)
                }
                _result
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * The coroutine counterpart of observeById. It emits the entity or null after each
     * videoHistory change instead of a list.
     */
    public override fun observeFlowById(id: String): Flow<VideoHistoryEntity?> {
        val _sql: String = "SELECT * FROM videoHistory WHERE videoId = ?"
        return createFlow(__db, false, arrayOf<String>("videoHistory")) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                _stmt.bindText(_argIndex, id)
                val _columnIndexOfVideoId: Int = getColumnIndexOrThrow(_stmt, "videoId")
                val _columnIndexOfLastPosition: Int = getColumnIndexOrThrow(_stmt, "lastPosition")
                val _columnIndexOfUpdateTime: Int = getColumnIndexOrThrow(_stmt, "updateTime")
                val _columnIndexOfCompleted: Int = getColumnIndexOrThrow(_stmt, "completed")
                val _result: VideoHistoryEntity?
                if (_stmt.step()) {
                    val _tmpVideoId: String
                    _tmpVideoId = _stmt.getText(_columnIndexOfVideoId)
                    val _tmpLastPosition: Long
                    _tmpLastPosition = _stmt.getLong(_columnIndexOfLastPosition)
                    val _tmpUpdateTime: Long
                    _tmpUpdateTime = _stmt.getLong(_columnIndexOfUpdateTime)
                    val _tmpCompleted: Boolean
                    val _tmp: Int
                    _tmp = _stmt.getLong(_columnIndexOfCompleted).toInt()
                    _tmpCompleted = _tmp != 0
                    _result = VideoHistoryEntity(_tmpVideoId,_tmpLastPosition,_tmpUpdateTime,_tmpCompleted)
                } else {
                    _result = null
                }
                _result
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * A blocking read that returns every row whose completed flag is stored as 0, in no stated
     * order.
     */
    public override fun findAllIncomplete(): List<VideoHistoryEntity> {
        val _sql: String = "SELECT `videoHistory`.`videoId` AS `videoId`, `videoHistory`.`lastPosition` AS `lastPosition`, `videoHistory`.`updateTime` AS `updateTime`, `videoHistory`.`completed` AS `completed` FROM videoHistory WHERE completed is 0"
        return performBlocking(__db, true, false) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                val _result: kotlin.collections.MutableList<VideoHistoryEntity> = mutableListOf<VideoHistoryEntity>()
                while (_stmt.step()) {
                    val _item: VideoHistoryEntity
                    val _tmpVideoId: String
                    // Fixed indexes 0 to 3 are used here with no name lookup, because the SELECT
                    // lists videoId, lastPosition, updateTime and completed explicitly in that
                    // order.
                    _tmpVideoId = _stmt.getText(0)
                    val _tmpLastPosition: Long
                    _tmpLastPosition = _stmt.getLong(1)
                    val _tmpUpdateTime: Long
                    _tmpUpdateTime = _stmt.getLong(2)
                    val _tmpCompleted: Boolean
                    val _tmp: Int
                    _tmp = _stmt.getLong(3).toInt()
                    _tmpCompleted = _tmp != 0
                    _item = VideoHistoryEntity(_tmpVideoId,_tmpLastPosition,_tmpUpdateTime,_tmpCompleted)
                    _result.add(_item)
                }
                _result
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * A blocking version of findById. It returns null instead of an error when the id has no row,
     * so the caller decides what absence means.
     */
    public override fun getById(id: String): VideoHistoryEntity? {
        val _sql: String = "SELECT * FROM videoHistory WHERE videoId = ?"
        return performBlocking(__db, true, false) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                _stmt.bindText(_argIndex, id)
                val _columnIndexOfVideoId: Int = getColumnIndexOrThrow(_stmt, "videoId")
                val _columnIndexOfLastPosition: Int = getColumnIndexOrThrow(_stmt, "lastPosition")
                val _columnIndexOfUpdateTime: Int = getColumnIndexOrThrow(_stmt, "updateTime")
                val _columnIndexOfCompleted: Int = getColumnIndexOrThrow(_stmt, "completed")
                val _result: VideoHistoryEntity?
                if (_stmt.step()) {
                    val _tmpVideoId: String
                    _tmpVideoId = _stmt.getText(_columnIndexOfVideoId)
                    val _tmpLastPosition: Long
                    _tmpLastPosition = _stmt.getLong(_columnIndexOfLastPosition)
                    val _tmpUpdateTime: Long
                    _tmpUpdateTime = _stmt.getLong(_columnIndexOfUpdateTime)
                    val _tmpCompleted: Boolean
                    val _tmp: Int
                    _tmp = _stmt.getLong(_columnIndexOfCompleted).toInt()
                    _tmpCompleted = _tmp != 0
                    _result = VideoHistoryEntity(_tmpVideoId,_tmpLastPosition,_tmpUpdateTime,_tmpCompleted)
                } else {
                    _result = null
                }
                _result
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Pages through incomplete entries, newest updateTime first. For example, offset 20 with limit
     * 10 skips the 20 newest and returns the next 10, or fewer near the end. A negative limit
     * means no limit in SQLite.
     */
    public override fun fetchIncompletePage(offset: Int, limit: Int): Single<List<VideoHistoryEntity>> {
        val _sql: String = "SELECT * FROM videoHistory WHERE completed is 0 ORDER BY updateTime DESC LIMIT ? OFFSET ?"
        return createSingle(__db, true, false) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                // LIMIT is placeholder 1 and OFFSET is placeholder 2 in the SQL, so limit is bound
                // before offset even though the parameters are declared the other way round.
                _stmt.bindLong(_argIndex, limit.toLong())
                _argIndex = 2
                _stmt.bindLong(_argIndex, offset.toLong())
                val _columnIndexOfVideoId: Int = getColumnIndexOrThrow(_stmt, "videoId")
                val _columnIndexOfLastPosition: Int = getColumnIndexOrThrow(_stmt, "lastPosition")
                val _columnIndexOfUpdateTime: Int = getColumnIndexOrThrow(_stmt, "updateTime")
                val _columnIndexOfCompleted: Int = getColumnIndexOrThrow(_stmt, "completed")
                val _result: kotlin.collections.MutableList<VideoHistoryEntity> = mutableListOf<VideoHistoryEntity>()
                while (_stmt.step()) {
                    val _item: VideoHistoryEntity
                    val _tmpVideoId: String
                    _tmpVideoId = _stmt.getText(_columnIndexOfVideoId)
                    val _tmpLastPosition: Long
                    _tmpLastPosition = _stmt.getLong(_columnIndexOfLastPosition)
                    val _tmpUpdateTime: Long
                    _tmpUpdateTime = _stmt.getLong(_columnIndexOfUpdateTime)
                    val _tmpCompleted: Boolean
                    val _tmp: Int
                    _tmp = _stmt.getLong(_columnIndexOfCompleted).toInt()
                    _tmpCompleted = _tmp != 0
                    _item = VideoHistoryEntity(_tmpVideoId,_tmpLastPosition,_tmpUpdateTime,_tmpCompleted)
                    _result.add(_item)
                }
                _result
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Deletes by id alone, so the caller needs no entity. An unknown id changes nothing.
     */
    public override fun deleteById(id: String): Unit = performBlocking(__db, false, true) { _connection ->
        val _sql: String = "DELETE FROM videoHistory WHERE videoId = ?"
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
            var _argIndex: Int = 1
            _stmt.bindText(_argIndex, id)
            // A DELETE returns no rows, so one step runs the whole statement.
            _stmt.step()
        } finally {
            _stmt.close()
        }
    }

    /**
     * Removes every row in one write transaction. Active observers of videoHistory then re-run
     * their queries and see empty results.
     */
    public override fun clearAll(): Unit = performBlocking(__db, false, true) { _connection ->
        val _sql: String = "DELETE FROM videoHistory"
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
            _stmt.step()
        } finally {
            _stmt.close()
        }
    }

    public companion object {
        /**
         * Empty because the only non-primitive mapping, boolean to 0 or 1, is done inline in the
         * adapters and readers.
         */
        public fun getRequiredConverters(): List<KClass<*>> = emptyList()
    }
}
