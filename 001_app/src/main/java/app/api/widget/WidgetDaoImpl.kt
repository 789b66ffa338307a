/*
 * Reads and writes rows of the `widget` table for `WidgetEntity` through Room. Writes go through
 * three statement adapters built in the constructor: insert-or-replace, update, and delete. The
 * update and delete adapters find a row by both `id` and `page`. Writes run blocking inside a
 * transaction. Reads select by page and channel, ordered by position, and come back as a blocking
 * list or an RxJava `Single`. Only seven columns are stored, so each entity read back keeps the
 * no-arg constructor's defaults for its other fields.
 */
package app.api.widget

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.rxjava3.RxRoom
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteStatement
import de.dradefen.dalletec.data.database.converters.WidgetTypeConverter
import io.reactivex.rxjava3.core.Single
import kotlin.reflect.KClass

@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
public class WidgetDaoImpl(
  __db: RoomDatabase,
) : WidgetDao {
  private val __db: RoomDatabase

  /**
   * Binds all seven stored columns in declaration order; the `?` positions in the query must match
   * the bind indexes 1 to 7.
   */
  private val __insertAdapterOfWidgetEntity: EntityInsertAdapter<WidgetEntity>

  /**
   * One converter instance is shared by the write adapters and both read paths to map `WidgetType`
   * to and from its stored text.
   */
  private val __widgetTypeConverter: WidgetTypeConverter = WidgetTypeConverter()

  /**
   * Set to a `WidgetDeleteAdapter`, which removes the row matching the entity's `id` and `page`.
   */
  private val __deleteAdapterOfWidgetEntity: EntityDeleteOrUpdateAdapter<WidgetEntity>

  private val __updateAdapterOfWidgetEntity: EntityDeleteOrUpdateAdapter<WidgetEntity>

  init {
    this.__db = __db
    this.__insertAdapterOfWidgetEntity = object : EntityInsertAdapter<WidgetEntity>() {
      // With OR REPLACE, a new row that conflicts on a unique key of the table replaces the
      // existing row instead of failing.
      protected override fun createQuery(): String = "INSERT OR REPLACE INTO `widget` (`id`,`position`,`title`,`type`,`page`,`channel`,`titleVisible`) VALUES (?,?,?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: WidgetEntity) {
        statement.bindText(1, entity.id)
        statement.bindLong(2, entity.position.toLong())
        statement.bindText(3, entity.title)
        // The converter may return null, in which case the `type` column is written as SQL NULL.
        val _tmp: String? = __widgetTypeConverter.fromWidgetType(entity.type)
        if (_tmp == null) {
          statement.bindNull(4)
        } else {
          statement.bindText(4, _tmp)
        }
        statement.bindText(5, entity.page)
        statement.bindText(6, entity.channel)
        // SQLite has no boolean type, so `titleVisible` is stored as 1 for true and 0 for false.
        val _tmp_1: Int = if (entity.titleVisible) 1 else 0
        statement.bindLong(7, _tmp_1.toLong())
      }
    }
    this.__deleteAdapterOfWidgetEntity = WidgetDeleteAdapter()
    this.__updateAdapterOfWidgetEntity = object : EntityDeleteOrUpdateAdapter<WidgetEntity>() {
      // The SET clause rewrites all seven columns. The WHERE clause uses the same entity's `id`
      // and `page`, so this call cannot move a row to a different id or page.
      protected override fun createQuery(): String = "UPDATE OR REPLACE `widget` SET `id` = ?,`position` = ?,`title` = ?,`type` = ?,`page` = ?,`channel` = ?,`titleVisible` = ? WHERE `id` = ? AND `page` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: WidgetEntity) {
        statement.bindText(1, entity.id)
        statement.bindLong(2, entity.position.toLong())
        statement.bindText(3, entity.title)
        val _tmp: String? = __widgetTypeConverter.fromWidgetType(entity.type)
        if (_tmp == null) {
          statement.bindNull(4)
        } else {
          statement.bindText(4, _tmp)
        }
        statement.bindText(5, entity.page)
        statement.bindText(6, entity.channel)
        val _tmp_1: Int = if (entity.titleVisible) 1 else 0
        statement.bindLong(7, _tmp_1.toLong())
        // Indexes 8 and 9 fill the WHERE clause. They repeat `id` and `page` from indexes 1 and 5.
        statement.bindText(8, entity.id)
        statement.bindText(9, entity.page)
      }
    }

  }

  /**
   * Runs as a write (not read-only) inside a transaction; the call blocks until the insert
   * finishes.
   */
  public override fun insertItem(item: WidgetEntity): Unit = performBlocking(__db, false, true) { _connection ->
    this@WidgetDaoImpl.__insertAdapterOfWidgetEntity.insert(_connection, item)
  }

  public override fun deleteItem(item: WidgetEntity) {
    performBlocking(__db, false, true) { _connection ->
      this@WidgetDaoImpl.__deleteAdapterOfWidgetEntity.handle(_connection, item)
    }
  }

  public override fun updateItem(item: WidgetEntity) {
    performBlocking(__db, false, true) { _connection ->
      this@WidgetDaoImpl.__updateAdapterOfWidgetEntity.handle(_connection, item)
    }
  }

  /**
   * Runs the query on the calling thread as a read-only operation without a transaction. It
   * returns an empty list when nothing matches.
   */
  public override fun getWidgets(page: String, channel: String): List<WidgetEntity> {
    val _sql: String = "SELECT * FROM widget WHERE page =? AND channel =? ORDER BY position"
    return performBlocking(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, page)
        _argIndex = 2
        _stmt.bindText(_argIndex, channel)
        // Column positions are looked up by name once, before stepping. Each lookup throws if the
        // column is missing from the result.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfPosition: Int = getColumnIndexOrThrow(_stmt, "position")
        val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
        val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
        val _columnIndexOfPage: Int = getColumnIndexOrThrow(_stmt, "page")
        val _columnIndexOfChannel: Int = getColumnIndexOrThrow(_stmt, "channel")
        val _columnIndexOfTitleVisible: Int = getColumnIndexOrThrow(_stmt, "titleVisible")
        val _result: MutableList<WidgetEntity> = mutableListOf()
        while (_stmt.step()) {
          val _item: WidgetEntity
          // Starts from the no-arg constructor, so fields the table does not hold stay at their
          // defaults, for example empty `teasers` and null `description`.
          _item = WidgetEntity()
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          _item.id = _tmpId
          val _tmpPosition: Int
          // The stored value is read as a Long and narrowed to Int.
          _tmpPosition = _stmt.getLong(_columnIndexOfPosition).toInt()
          _item.position = _tmpPosition
          val _tmpTitle: String
          _tmpTitle = _stmt.getText(_columnIndexOfTitle)
          _item.title = _tmpTitle
          val _tmpType: de.dradefen.dalletec.api.model.ard.constants.WidgetType
          val _tmp: String?
          if (_stmt.isNull(_columnIndexOfType)) {
            _tmp = null
          } else {
            _tmp = _stmt.getText(_columnIndexOfType)
          }
          val _tmp_1: de.dradefen.dalletec.api.model.ard.constants.WidgetType? = __widgetTypeConverter.toWidgetType(_tmp)
          if (_tmp_1 == null) {
            // `error` throws IllegalStateException when the stored type text is NULL or the
            // converter maps it to null, which aborts the whole read, not just this row.
            error("Expected NON-NULL 'de.dradefen.dalletec.api.model.ard.constants.WidgetType', but it was NULL.")
          } else {
            _tmpType = _tmp_1
          }
          _item.type = _tmpType
          val _tmpPage: String
          _tmpPage = _stmt.getText(_columnIndexOfPage)
          _item.page = _tmpPage
          val _tmpChannel: String
          _tmpChannel = _stmt.getText(_columnIndexOfChannel)
          _item.channel = _tmpChannel
          val _tmpTitleVisible: Boolean
          val _tmp_2: Int
          _tmp_2 = _stmt.getLong(_columnIndexOfTitleVisible).toInt()
          // Any nonzero value reads as true, so a stored 1 gives true and 0 gives false.
          _tmpTitleVisible = _tmp_2 != 0
          _item.titleVisible = _tmpTitleVisible
          _result.add(_item)
        }
        _result
      } finally {
        // Closes the statement on both a normal return and a thrown exception, including the type
        // error above.
        _stmt.close()
      }
    }
  }

  /**
   * Same query and row mapping as `getWidgets`, but wrapped by RxRoom so it runs read-only when
   * the returned `Single` is subscribed. The `Single` then emits the list.
   */
  public override fun getWidgetsSingle(page: String, channel: String): Single<List<WidgetEntity>> {
    val _sql: String = "SELECT * FROM widget WHERE page =? AND channel =? ORDER BY position"
    return RxRoom.createSingle(
      __db,
      true,
      false
    ) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, page)
        _argIndex = 2
        _stmt.bindText(_argIndex, channel)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfPosition: Int = getColumnIndexOrThrow(_stmt, "position")
        val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
        val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
        val _columnIndexOfPage: Int = getColumnIndexOrThrow(_stmt, "page")
        val _columnIndexOfChannel: Int = getColumnIndexOrThrow(_stmt, "channel")
        val _columnIndexOfTitleVisible: Int = getColumnIndexOrThrow(_stmt, "titleVisible")
        val _result: MutableList<WidgetEntity> = mutableListOf()
        while (_stmt.step()) {
          val _item: WidgetEntity
          _item = WidgetEntity()
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          _item.id = _tmpId
          val _tmpPosition: Int
          _tmpPosition = _stmt.getLong(_columnIndexOfPosition).toInt()
          _item.position = _tmpPosition
          val _tmpTitle: String
          _tmpTitle = _stmt.getText(_columnIndexOfTitle)
          _item.title = _tmpTitle
          val _tmpType: de.dradefen.dalletec.api.model.ard.constants.WidgetType
          val _tmp: String?
          if (_stmt.isNull(_columnIndexOfType)) {
            _tmp = null
          } else {
            _tmp = _stmt.getText(_columnIndexOfType)
          }
          val _tmp_1: de.dradefen.dalletec.api.model.ard.constants.WidgetType? = __widgetTypeConverter.toWidgetType(_tmp)
          if (_tmp_1 == null) {
            error("Expected NON-NULL 'de.dradefen.dalletec.api.model.ard.constants.WidgetType', but it was NULL.")
          } else {
            _tmpType = _tmp_1
          }
          _item.type = _tmpType
          val _tmpPage: String
          _tmpPage = _stmt.getText(_columnIndexOfPage)
          _item.page = _tmpPage
          val _tmpChannel: String
          _tmpChannel = _stmt.getText(_columnIndexOfChannel)
          _item.channel = _tmpChannel
          val _tmpTitleVisible: Boolean
          val _tmp_2: Int
          _tmp_2 = _stmt.getLong(_columnIndexOfTitleVisible).toInt()
          _tmpTitleVisible = _tmp_2 != 0
          _item.titleVisible = _tmpTitleVisible
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Deletes by the pair `id` and `page`. A widget with the same id on a different page is left in
   * place.
   */
  private class WidgetDeleteAdapter : EntityDeleteOrUpdateAdapter<WidgetEntity>() {
    protected override fun createQuery(): String = "DELETE FROM `widget` WHERE `id` = ? AND `page` = ?"

    protected override fun bind(statement: SQLiteStatement, entity: WidgetEntity) {
      statement.bindText(1, entity.id)
      statement.bindText(2, entity.page)
    }
  }

  public companion object {
    /**
     * Returns an empty list because the only converter is created by this class itself.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
