/*
 * Stores and loads page rows in the Room table page, keyed by the pair of name and channel. Three
 * statement adapters hold the SQL for insert, delete and update and bind a PageEntity's fields to
 * it, turning images, tracking and trackingPiano into JSON text and the two flags into 1 or 0.
 * Each write runs its adapter or raw SQL through performBlocking on a writable connection inside a
 * transaction, while loadPage reads through RxRoom as a Single on a read-only connection.
 * queryPage reverses the binding, turning the JSON columns back into maps and nonzero integers
 * into true.
 */
package app.nav

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.rxjava3.RxRoom
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import de.dradefen.dalletec.data.database.converters.ImageMapConverter
import de.dradefen.dalletec.data.database.converters.MapConverter
import io.reactivex.rxjava3.core.Single
import kotlin.reflect.KClass

/**
 * Router's untyped insert, delete and update are served by casting to PageEntity, so an argument
 * of any other type throws ClassCastException at the cast.
 */
@Suppress("UNCHECKED_CAST")
class PageDaoImpl(
    private val __db: RoomDatabase,
) : Router {
    /**
     * A conflict on the name and channel key replaces the old row instead of failing, so inserting
     * a page that is already stored overwrites all nine columns.
     */
    private val __insertAdapterOfPageEntity: EntityInsertAdapter<PageEntity> =
        object : EntityInsertAdapter<PageEntity>() {
            protected override fun createQuery(): String = "INSERT OR REPLACE INTO `page` (`name`,`title`,`description`,`channel`,`images`,`tracking`,`trackingPiano`,`isChildContent`,`isFamilyFriendly`) VALUES (?,?,?,?,?,?,?,?,?)"

            protected override fun bind(statement: SQLiteStatement, entity: PageEntity) {
                statement.bindText(1, entity.name)
                statement.bindText(2, entity.title)
                statement.bindText(3, entity.description)
                statement.bindText(4, entity.channel)
                // A null JSON result is bound as SQL NULL instead of text; images, tracking and
                // trackingPiano follow the same pattern in columns 5 to 7.
                val _tmp: String? = ImageMapConverter.toJson(entity.images)
                if (_tmp == null) {
                    statement.bindNull(5)
                } else {
                    statement.bindText(5, _tmp)
                }
                val _tmp_1: String? = MapConverter.toJson(entity.tracking)
                if (_tmp_1 == null) {
                    statement.bindNull(6)
                } else {
                    statement.bindText(6, _tmp_1)
                }
                val _tmp_2: String? = MapConverter.toJson(entity.trackingPiano)
                if (_tmp_2 == null) {
                    statement.bindNull(7)
                } else {
                    statement.bindText(7, _tmp_2)
                }
                // Booleans are stored as integers: true becomes 1 and false becomes 0.
                statement.bindLong(8, if (entity.isChildContent) 1L else 0L)
                statement.bindLong(9, if (entity.isFamilyFriendly) 1L else 0L)
            }
        }

    /**
     * Only the two key columns are bound, so every other field of the passed entity is ignored
     * when deleting.
     */
    private val __deleteAdapterOfPageEntity: EntityDeleteOrUpdateAdapter<PageEntity> =
        object : EntityDeleteOrUpdateAdapter<PageEntity>() {
            protected override fun createQuery(): String = "DELETE FROM `page` WHERE `name` = ? AND `channel` = ?"

            protected override fun bind(statement: SQLiteStatement, entity: PageEntity) {
                statement.bindText(1, entity.name)
                statement.bindText(2, entity.channel)
            }
        }

    /**
     * Parameters 10 and 11 repeat the entity's own name and channel, so this rewrites the row that
     * already has that key and can never move a row to a different key.
     */
    private val __updateAdapterOfPageEntity: EntityDeleteOrUpdateAdapter<PageEntity> =
        object : EntityDeleteOrUpdateAdapter<PageEntity>() {
            protected override fun createQuery(): String = "UPDATE OR REPLACE `page` SET `name` = ?,`title` = ?,`description` = ?,`channel` = ?,`images` = ?,`tracking` = ?,`trackingPiano` = ?,`isChildContent` = ?,`isFamilyFriendly` = ? WHERE `name` = ? AND `channel` = ?"

            protected override fun bind(statement: SQLiteStatement, entity: PageEntity) {
                statement.bindText(1, entity.name)
                statement.bindText(2, entity.title)
                statement.bindText(3, entity.description)
                statement.bindText(4, entity.channel)
                val _tmp: String? = ImageMapConverter.toJson(entity.images)
                if (_tmp == null) {
                    statement.bindNull(5)
                } else {
                    statement.bindText(5, _tmp)
                }
                val _tmp_1: String? = MapConverter.toJson(entity.tracking)
                if (_tmp_1 == null) {
                    statement.bindNull(6)
                } else {
                    statement.bindText(6, _tmp_1)
                }
                val _tmp_2: String? = MapConverter.toJson(entity.trackingPiano)
                if (_tmp_2 == null) {
                    statement.bindNull(7)
                } else {
                    statement.bindText(7, _tmp_2)
                }
                statement.bindLong(8, if (entity.isChildContent) 1L else 0L)
                statement.bindLong(9, if (entity.isFamilyFriendly) 1L else 0L)
                statement.bindText(10, entity.name)
                statement.bindText(11, entity.channel)
            }
        }

    override fun insert(entity: Any) {
        insertPage(entity as PageEntity)
    }

    override fun delete(entity: Any) {
        deletePage(entity as PageEntity)
    }

    override fun update(entity: Any) {
        updatePage(entity as PageEntity)
    }

    /**
     * Runs queryPage on a read-only connection outside a transaction. A missing row makes
     * queryPage return null, which an RxJava Single cannot emit as a success value, so subscribers
     * never receive a PageEntity in that case.
     */
    override fun loadPage(name: String, channel: String): Single<PageEntity> {
        return RxRoom.createSingle(__db, true, false){
            queryPage("SELECT * FROM page WHERE name =? AND channel =?", name, channel, it)
        }
    }

    /**
     * Removes the page with this name in every channel: for the name home, the rows (home, a) and
     * (home, b) are both deleted.
     */
    override fun deleteByName(name: String) {
        performBlocking(__db, false, true) { _connection ->
            deleteRowByName("DELETE FROM page WHERE name =?", name, _connection)
        }
    }

    // Removes the pages whose name is the id of a downloaded video.
    override fun deleteDownloadedVideoPages() {
        performBlocking(__db,false,true){
            // Pages are matched by name only, so a downloaded video's pages are removed in all
            // channels, and pages whose name is not the id of a downloaded video stay.
            it.executeSql("DELETE FROM page WHERE name IN (SELECT id FROM video WHERE id IN (SELECT videoId FROM download))")
        }
    }

    /**
     * Delete, insert and update each run their adapter inside a writable transaction and block the
     * calling thread until it finishes.
     */
    fun deletePage(entity: PageEntity) {
        performBlocking(__db, false, true){
            deleteEntity(entity, it)
        }
    }

    private fun deleteEntity(entity: PageEntity, connection: SQLiteConnection) {
        __deleteAdapterOfPageEntity.handle(connection, entity)
    }

    /**
     * Steps the statement once, which is enough for a statement that returns no rows, and closes
     * it in finally so it is released even when step throws.
     */
    private fun SQLiteConnection.executeSql(sql: String) {
        val _stmt: SQLiteStatement = this.prepare(sql)
        try {
            _stmt.step()
        } finally {
            _stmt.close()
        }
    }

    /**
     * Binds name to the only placeholder; SQLite placeholder indexes start at 1.
     */
    private fun deleteRowByName(sql: String, name: String, connection: SQLiteConnection) {
        val statement = connection.prepare(sql)
        try {
            val index = 1
            statement.bindText(index,name)
            statement.step()
        } finally {
            statement.close()
        }
    }

    private fun insertEntity(entity: PageEntity, connection: SQLiteConnection) {
        __insertAdapterOfPageEntity.insert(connection, entity)
    }

    fun insertPage(entity: PageEntity) {
        performBlocking(__db, false, true){
            insertEntity(entity, it)
        }
    }

    private fun updateEntity(entity: PageEntity, connection: SQLiteConnection) {
        __updateAdapterOfPageEntity.handle(connection, entity)
    }

    fun updatePage(entity: PageEntity) {
        performBlocking(__db, false, true){
            updateEntity(entity, it)
        }
    }

    /**
     * Column positions are looked up by name before stepping, so a missing column throws instead
     * of reading the wrong value. Only the first row is read, since the name and channel key
     * allows at most one match.
     */
    private fun queryPage(sql: String, name: String, channel: String, connection: SQLiteConnection): PageEntity? {
        val _sql: String = sql
        val statement = connection.prepare(_sql)
        try {
            var _argIndex: Int = 1
            statement.bindText(_argIndex,name)
            _argIndex = 2
            statement.bindText(_argIndex,channel)
            val _columnIndexOfName: Int = getColumnIndexOrThrow(statement,"name")
            val _columnIndexOfTitle: Int = getColumnIndexOrThrow(statement,"title")
            val _columnIndexOfDescription: Int = getColumnIndexOrThrow(statement,"description")
            val _columnIndexOfChannel: Int = getColumnIndexOrThrow(statement,"channel")
            val _columnIndexOfImages: Int = getColumnIndexOrThrow(statement,"images")
            val _columnIndexOfTracking: Int = getColumnIndexOrThrow(statement,"tracking")
            val _columnIndexOfTrackingPiano: Int = getColumnIndexOrThrow(statement,"trackingPiano")
            val _columnIndexOfChildContent: Int = getColumnIndexOrThrow(statement,"isChildContent")
            val _columnIndexOfFamilyFriendly: Int = getColumnIndexOrThrow(statement,"isFamilyFriendly")
            val _result: PageEntity?
            if (statement.step()) {
                val _tmpName: String
                _tmpName = statement.getText(_columnIndexOfName)
                val _tmpTitle: String
                _tmpTitle = statement.getText(_columnIndexOfTitle)
                val _tmpDescription: String
                _tmpDescription = statement.getText(_columnIndexOfDescription)
                val _tmpChannel: String
                _tmpChannel = statement.getText(_columnIndexOfChannel)
                val _tmpImages: Map<String, Any>?
                val _tmp: String?
                if (statement.isNull(_columnIndexOfImages)) {
                    _tmp = null
                } else {
                    _tmp = statement.getText(_columnIndexOfImages)
                }
                _tmpImages = MapConverter.toObjectMap(_tmp)
                val _tmpTracking: Map<String, Any>
                val _tmp_1: String?
                if (statement.isNull(_columnIndexOfTracking)) {
                    _tmp_1 = null
                } else {
                    _tmp_1 = statement.getText(_columnIndexOfTracking)
                }
                // tracking is non-nullable on PageEntity, so if the converter returns null the
                // read fails with IllegalStateException instead of building a page.
                _tmpTracking = checkNotNull(MapConverter.toObjectMap(_tmp_1)) {
                    "Expected NON-NULL 'kotlin.collections.Map<kotlin.String, kotlin.Any>', but it was NULL."
                }
                val _tmpTrackingPiano: Map<String, Any>?
                val _tmp_2: String?
                if (statement.isNull(_columnIndexOfTrackingPiano)) {
                    _tmp_2 = null
                } else {
                    _tmp_2 = statement.getText(_columnIndexOfTrackingPiano)
                }
                _tmpTrackingPiano = MapConverter.toObjectMap(_tmp_2)
                val _tmpChildContent: Boolean
                val _tmp_3: Int
                // Any nonzero value reads as true, so a stored 2 gives true and 0 gives false.
                _tmp_3 = statement.getLong(_columnIndexOfChildContent).toInt()
                _tmpChildContent = _tmp_3 != 0
                val _tmpFamilyFriendly: Boolean
                val _tmp_4: Int
                _tmp_4 = statement.getLong(_columnIndexOfFamilyFriendly).toInt()
                _tmpFamilyFriendly = _tmp_4 != 0
                _result = PageEntity(_tmpName,_tmpTitle,_tmpDescription,_tmpChannel,_tmpImages,_tmpTracking,_tmpTrackingPiano,_tmpChildContent,_tmpFamilyFriendly)
            } else {
                // No matching row gives null.
                _result = null
            }
            return _result
        } finally {
            statement.close()
        }
    }

    public companion object {
        /**
         * Reports that this DAO needs no converter classes supplied from outside; its converters
         * are referenced directly by name.
         */
        public fun getRequiredConverters(): List<KClass<*>> = emptyList()
    }
}
