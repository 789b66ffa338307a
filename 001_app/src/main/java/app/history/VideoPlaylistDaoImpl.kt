/*
 * Implements PlaylistDao over the Room table videoPlaylist, whose rows hold a videoId and an
 * insertionTime. Three statement adapters are built once in init, each holding SQL text and
 * parameter binding; insert, update and upsert hand their entity to the matching adapter, and the
 * two deletes run raw DELETE statements. Every write goes through performBlocking on a writable
 * connection inside a transaction. Reads come in four shapes: a blocking lookup, an RxJava Single
 * page, and an RxJava Flowable and a coroutine Flow that re-run their query when the table is
 * invalidated.
 */
package app.history

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.EntityUpsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.rxjava3.RxRoom.Companion.createFlowable
import androidx.room.rxjava3.RxRoom.Companion.createSingle
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Single
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.Flow

@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
public class VideoPlaylistDaoImpl(
  __db: RoomDatabase,
) : PlaylistDao {
  private val __db: RoomDatabase

  private val __insertAdapterOfVideoPlaylistEntity: EntityInsertAdapter<VideoPlaylistEntity>

  private val __updateAdapterOfVideoPlaylistEntity: EntityDeleteOrUpdateAdapter<VideoPlaylistEntity>

  private val __upsertAdapterOfVideoPlaylistEntity: EntityUpsertAdapter<VideoPlaylistEntity>

  init {
    this.__db = __db
    // With OR IGNORE, a row that violates a constraint is skipped without error, and
    // insertAndReturnId then reports -1 instead of a row id.
    this.__insertAdapterOfVideoPlaylistEntity = object : EntityInsertAdapter<VideoPlaylistEntity>() {
      protected override fun createQuery(): String =
          "INSERT OR IGNORE INTO `videoPlaylist` (`videoId`,`insertionTime`) VALUES (?,?)"

      // Bind positions 1 and 2 follow the column order written in the INSERT text, so the two must
      // change together.
      protected override fun bind(statement: SQLiteStatement, entity: VideoPlaylistEntity) {
        statement.bindText(1, entity.videoId)
        statement.bindLong(2, entity.insertionTime)
      }
    }
    // The WHERE clause matches on videoId, and the same videoId is also bound as the new value, so
    // an update can only rewrite insertionTime. OR ABORT fails the statement on a constraint
    // violation.
    this.__updateAdapterOfVideoPlaylistEntity = object :
        EntityDeleteOrUpdateAdapter<VideoPlaylistEntity>() {
      protected override fun createQuery(): String =
          "UPDATE OR ABORT `videoPlaylist` SET `videoId` = ?,`insertionTime` = ? WHERE `videoId` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: VideoPlaylistEntity) {
        statement.bindText(1, entity.videoId)
        statement.bindLong(2, entity.insertionTime)
        statement.bindText(3, entity.videoId)
      }
    }
    // The upsert pairs a plain INSERT with a plain UPDATE. EntityUpsertAdapter tries the insert
    // first and falls back to the update when a unique constraint fails, so an existing videoId
    // keeps its row but takes the new insertionTime.
    this.__upsertAdapterOfVideoPlaylistEntity = EntityUpsertAdapter<VideoPlaylistEntity>(object :
        EntityInsertAdapter<VideoPlaylistEntity>() {
      protected override fun createQuery(): String =
          "INSERT INTO `videoPlaylist` (`videoId`,`insertionTime`) VALUES (?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: VideoPlaylistEntity) {
        statement.bindText(1, entity.videoId)
        statement.bindLong(2, entity.insertionTime)
      }
    }, object : EntityDeleteOrUpdateAdapter<VideoPlaylistEntity>() {
      protected override fun createQuery(): String =
          "UPDATE `videoPlaylist` SET `videoId` = ?,`insertionTime` = ? WHERE `videoId` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: VideoPlaylistEntity) {
        statement.bindText(1, entity.videoId)
        statement.bindLong(2, entity.insertionTime)
        statement.bindText(3, entity.videoId)
      }
    })
  }

  /**
   * Returns the new row id, or -1 when OR IGNORE skipped the row.
   */
  public override fun insert(videoPlaylistEntity: VideoPlaylistEntity): Long =
      performBlocking(__db, false, true) { _connection ->
    val _result: Long = __insertAdapterOfVideoPlaylistEntity.insertAndReturnId(_connection,
        videoPlaylistEntity)
    _result
  }

  /**
   * When no row has this videoId, nothing changes and no error is raised.
   */
  public override fun update(videoPlaylistEntity: VideoPlaylistEntity): Unit =
      performBlocking(__db, false, true) { _connection ->
    __updateAdapterOfVideoPlaylistEntity.handle(_connection, videoPlaylistEntity)
  }

  public override fun upsert(videoPlaylistEntity: VideoPlaylistEntity): Unit = performBlocking(__db,
      false, true) { _connection ->
    __upsertAdapterOfVideoPlaylistEntity.upsert(_connection, videoPlaylistEntity)
  }

  /**
   * An id that matches no row deletes nothing and does not fail.
   */
  public override fun deleteById(id: String): Unit = performBlocking(__db, false, true) {
      _connection ->
    val _sql: String = "DELETE FROM videoPlaylist WHERE videoId = ?"
    _connection.prepare(_sql).use { _stmt ->
      var _argIndex: Int = 1
      _stmt.bindText(_argIndex, id)
      // One step runs the DELETE, because it returns no rows to iterate.
      _stmt.step()
    }
  }

  public override fun deleteAll(): Unit = performBlocking(__db, false, true) {
      _connection ->
    val _sql: String = "DELETE FROM videoPlaylist"
    _connection.prepare(_sql).use { _stmt ->
      _stmt.step()
    }
  }

  /**
   * The query runs outside a transaction and is re-run after any write to videoPlaylist, including
   * writes to other ids. Each run emits the full list, which is empty when the id is absent.
   */
  public override fun observeById(id: String): Flowable<List<VideoPlaylistEntity>> =
      createFlowable(__db, false, arrayOf("videoPlaylist")) { _connection ->
    val _sql: String = "SELECT * FROM videoPlaylist WHERE videoId = ?"
    _connection.prepare(_sql).use { _stmt ->
      var _argIndex: Int = 1
      _stmt.bindText(_argIndex, id)
      val _columnIndexOfVideoId: Int = getColumnIndexOrThrow(_stmt, "videoId")
      val _columnIndexOfInsertionTime: Int = getColumnIndexOrThrow(_stmt, "insertionTime")
      val _result: MutableList<VideoPlaylistEntity> = mutableListOf()
      // Each step moves to the next row. Column indexes are resolved once by name before the loop,
      // so SELECT * keeps working if the column order changes.
      while (_stmt.step()) {
        val _item: VideoPlaylistEntity
        val _tmpVideoId: String
        _tmpVideoId = _stmt.getText(_columnIndexOfVideoId)
        val _tmpInsertionTime: Long
        _tmpInsertionTime = _stmt.getLong(_columnIndexOfInsertionTime)
        _item = VideoPlaylistEntity(_tmpVideoId,_tmpInsertionTime)
        _result.add(_item)
      }
      _result
    }
  }

  /**
   * The lookup runs read-only and without a transaction. It takes only the first row and returns
   * null when the query yields none.
   */
  public override fun getById(id: String): VideoPlaylistEntity? =
      performBlocking(__db, true, false) { _connection ->
    val _sql: String = "SELECT * FROM videoPlaylist WHERE videoId = ?"
    _connection.prepare(_sql).use { _stmt ->
      var _argIndex: Int = 1
      _stmt.bindText(_argIndex, id)
      val _columnIndexOfVideoId: Int = getColumnIndexOrThrow(_stmt, "videoId")
      val _columnIndexOfInsertionTime: Int = getColumnIndexOrThrow(_stmt, "insertionTime")
      val _result: VideoPlaylistEntity?
      if (_stmt.step()) {
        val _tmpVideoId: String
        _tmpVideoId = _stmt.getText(_columnIndexOfVideoId)
        val _tmpInsertionTime: Long
        _tmpInsertionTime = _stmt.getLong(_columnIndexOfInsertionTime)
        _result = VideoPlaylistEntity(_tmpVideoId,_tmpInsertionTime)
      } else {
        _result = null
      }
      _result
    }
  }

  /**
   * Rows are ordered newest insertionTime first. For example, offset 20 with limit 10 returns the
   * 21st through 30th newest rows, and an offset past the end gives an empty list.
   */
  public override fun getPage(offset: Int, limit: Int): Single<List<VideoPlaylistEntity>> =
      createSingle(__db, true, false) { _connection ->
    val _sql: String = "SELECT * FROM videoPlaylist ORDER BY insertionTime DESC LIMIT ? OFFSET ?"
    _connection.prepare(_sql).use { _stmt ->
      var _argIndex: Int = 1
      // LIMIT comes before OFFSET in the SQL text, so limit is bound to position 1 and offset to
      // position 2.
      _stmt.bindLong(_argIndex, limit.toLong())
      _argIndex = 2
      _stmt.bindLong(_argIndex, offset.toLong())
      val _columnIndexOfVideoId: Int = getColumnIndexOrThrow(_stmt, "videoId")
      val _columnIndexOfInsertionTime: Int = getColumnIndexOrThrow(_stmt, "insertionTime")
      val _result: MutableList<VideoPlaylistEntity> = mutableListOf()
      while (_stmt.step()) {
        val _item: VideoPlaylistEntity
        val _tmpVideoId: String
        _tmpVideoId = _stmt.getText(_columnIndexOfVideoId)
        val _tmpInsertionTime: Long
        _tmpInsertionTime = _stmt.getLong(_columnIndexOfInsertionTime)
        _item = VideoPlaylistEntity(_tmpVideoId,_tmpInsertionTime)
        _result.add(_item)
      }
      _result
    }
  }

  /**
   * The Flow emits null while no row has this id, and it re-queries whenever videoPlaylist is
   * invalidated.
   */
  public override fun flowById(id: String): Flow<VideoPlaylistEntity?> =
      createFlow(__db, false, arrayOf("videoPlaylist")) { _connection ->
    val _sql: String = "SELECT * FROM videoPlaylist WHERE videoId = ?"
    _connection.prepare(_sql).use { _stmt ->
      var _argIndex: Int = 1
      _stmt.bindText(_argIndex, id)
      val _columnIndexOfVideoId: Int = getColumnIndexOrThrow(_stmt, "videoId")
      val _columnIndexOfInsertionTime: Int = getColumnIndexOrThrow(_stmt, "insertionTime")
      val _result: VideoPlaylistEntity?
      if (_stmt.step()) {
        val _tmpVideoId: String
        _tmpVideoId = _stmt.getText(_columnIndexOfVideoId)
        val _tmpInsertionTime: Long
        _tmpInsertionTime = _stmt.getLong(_columnIndexOfInsertionTime)
        _result = VideoPlaylistEntity(_tmpVideoId,_tmpInsertionTime)
      } else {
        _result = null
      }
      _result
    }
  }

  public companion object {
    /**
     * The list is empty because both columns map straight to String and Long, so no type converter
     * is required.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
