/*
 * Stores and reads teaser rows in the SQLite `teaser` table through Room, as the MediaRepository
 * implementation. The seven write methods run through performBlocking as read-write transactions.
 * The four blocking reads run read-only without a transaction, and the two Single-returning reads
 * do the same through RxRoom.createSingle, running their query on subscription. All six reads map
 * a row to TeaserEntity the same way: columns are found by name, nullable text is checked with
 * isNull, integer flags become Booleans, and type, images, coreAssetType and trackingPiano go
 * through converters. Rows are addressed by the id and widgetId pair, which the delete and update
 * statements key on.
 */
package app.teaser3

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.rxjava3.RxRoom
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement

import de.dradefen.dalletec.api.model.ard.constants.CoreAssetType
import de.dradefen.dalletec.api.model.ard.constants.ImageType
import de.dradefen.dalletec.api.model.ard.constants.TeaserType
import de.dradefen.dalletec.data.database.converters.ImageMapConverter
import de.dradefen.dalletec.data.database.converters.MapConverter
import de.dradefen.dalletec.data.database.converters.TeaserConverters

import io.reactivex.rxjava3.core.Single

import kotlin.reflect.KClass

/**
 * The class keeps the database, one TeaserConverters instance and three statement adapters. All of
 * them are set once, at construction, and none is reassigned afterwards. Every public method
 * reaches SQLite only through the database handed in here, so the state the methods share is the
 * table itself, not anything held in this object.
 */
@Suppress("UNCHECKED_CAST")
class TeaserDaoImpl(__db: RoomDatabase) : MediaRepository {
  /**
   * This one TeaserConverters instance is used by the insert binder, the update binder and all six
   * reads, and only for the teaser type column. The image and tracking maps use the
   * ImageMapConverter and MapConverter objects directly, so a change to how type is stored belongs
   * here while map formats belong to those objects.
   */
  private val __converters: TeaserConverters = TeaserConverters()

  /**
   * Each method passes this database to performBlocking or RxRoom.createSingle, and those calls
   * supply the SQLiteConnection. No method here opens or closes a connection itself; statements
   * are prepared on the connection they are given and closed before the block returns.
   */
  private val __db: RoomDatabase

  /**
   * This adapter is built in init and reused by insert and insertAll. Its statement is INSERT OR
   * REPLACE, so a teaser that conflicts with a stored row on a primary key or unique constraint
   * replaces that row instead of raising an error.
   */
  private val __insertAdapterOfTeaserEntity: EntityInsertAdapter<TeaserEntity>

  /**
   * Only id and widgetId decide which row this adapter removes. The other 30 fields of the entity
   * passed to delete are ignored, so a stale copy of a teaser still deletes the current row with
   * the same pair.
   */
  private val __deleteAdapterOfTeaserEntity: EntityDeleteOrUpdateAdapter<TeaserEntity>

  /**
   * This adapter rewrites all 32 columns of the row found by the entity's id and widgetId. An
   * entity whose pair matches no row is not inserted; the statement simply changes nothing.
   */
  private val __updateAdapterOfTeaserEntity: EntityDeleteOrUpdateAdapter<TeaserEntity>

  /**
   * The constructor parameter shadows the field of the same name, so this.__db is needed to store
   * it. The adapters only capture their own SQL and binders here. Their bind code reads
   * __converters, which its declaration above has already set, only when a write runs.
   */
  init {
    this.__db = __db
    // Placeholder n receives the value bound at index n, counted from 1 as SQLite does. The 32
    // names in the column list and the 32 bind calls below must stay in the same order. Moving one
    // column without moving its bind call shifts every later value into the wrong column, and if
    // the types happen to agree nothing fails.
    this.__insertAdapterOfTeaserEntity = object : EntityInsertAdapter<TeaserEntity>() {
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `teaser` (`id`,`widgetId`,`shortTitle`,`mediumTitle`,`longTitle`,`type`,`coreAssetType`,`images`,`duration`,`availableTo`,`seriesName`,`seriesId`,`subtitled`,`channel`,`publicationName`,`broadcastedOn`,`numberOfClips`,`widgetPosition`,`targetLink`,`longDescription`,`mediumDescription`,`shortDescription`,`titleVisible`,`isChildContent`,`isFamilyFriendly`,`ctaLabel`,`contentRating`,`personalized`,`hasAudioDescription`,`hasSignDescriptionLanguage`,`isOriginalVersion`,`trackingPiano`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

      // Binds one entity. Text that cannot be null goes straight to bindText. Four values can come
      // out empty: the converted type, the images JSON, seriesId and the tracking JSON. Each is
      // checked and bound as SQL NULL when it is null.
      protected override fun bind(statement: SQLiteStatement, entity: TeaserEntity) {
        statement.bindText(1, entity.id)
        statement.bindText(2, entity.widgetId)
        statement.bindText(3, entity.shortTitle)
        statement.bindText(4, entity.mediumTitle)
        statement.bindText(5, entity.longTitle)
        // The teaser type passes through the shared converter. A null result is stored as NULL.
        // Every read later hands that NULL back to toTeaserType and throws unless the converter
        // turns null into a TeaserType.
        val _tmp: String? = __converters.fromTeaserType(entity.type)
        if (_tmp == null) {
          statement.bindNull(6)
        } else {
          statement.bindText(6, _tmp)
        }
        // coreAssetType is stored as the exact name of the constant. For example,
        // CoreAssetType.EPISODE is written as the text EPISODE, which __CoreAssetType_stringToEnum
        // turns back into the same constant on read.
        statement.bindText(7, __CoreAssetType_enumToString(entity.coreAssetType))
        // Images are stored as JSON text made by ImageMapConverter. On read this column must
        // convert back to a non-null map, or the whole query fails.
        val _tmp_1: String? = ImageMapConverter.toJson(entity.images)
        if (_tmp_1 == null) {
          statement.bindNull(8)
        } else {
          statement.bindText(8, _tmp_1)
        }
        // duration and availableTo are stored as given, with no conversion. getExpiredTeasers
        // later compares availableTo numerically against its argument and skips values of 0 or
        // less.
        statement.bindLong(9, entity.duration)
        statement.bindLong(10, entity.availableTo)
        statement.bindText(11, entity.seriesName)
        // seriesId is the only plain property that is bound as NULL when missing; reads restore it
        // to null through isNull.
        val _tmpSeriesId: String? = entity.seriesId
        if (_tmpSeriesId == null) {
          statement.bindNull(12)
        } else {
          statement.bindText(12, _tmpSeriesId)
        }
        // Booleans are stored as 1 or 0. Reads treat any nonzero value as true, so a row edited by
        // hand to hold 2 still reads as subtitled.
        val _tmp_2: Int = if (entity.subtitled) 1 else 0
        statement.bindLong(13, _tmp_2.toLong())
        statement.bindText(14, entity.channel)
        statement.bindText(15, entity.publicationName)
        statement.bindLong(16, entity.broadcastedOn)
        // numberOfClips and widgetPosition are Int properties widened to Long for binding. Reading
        // them back with toInt therefore returns the value that was written.
        statement.bindLong(17, entity.numberOfClips.toLong())
        // widgetPosition is the ORDER BY key of both reads that list one widget's teasers, so it
        // sets the order callers see.
        statement.bindLong(18, entity.widgetPosition.toLong())
        statement.bindText(19, entity.targetLink)
        statement.bindText(20, entity.longDescription)
        statement.bindText(21, entity.mediumDescription)
        statement.bindText(22, entity.shortDescription)
        val _tmp_3: Int = if (entity.titleVisible) 1 else 0
        statement.bindLong(23, _tmp_3.toLong())
        // From here on, property and column names differ. childContent fills isChildContent and
        // familyFriendly fills isFamilyFriendly. The audio description, sign language and original
        // version flags fill hasAudioDescription, hasSignDescriptionLanguage and
        // isOriginalVersion. A rename must follow the column list, not the property name.
        val _tmp_4: Int = if (entity.childContent) 1 else 0
        statement.bindLong(24, _tmp_4.toLong())
        val _tmp_5: Int = if (entity.familyFriendly) 1 else 0
        statement.bindLong(25, _tmp_5.toLong())
        statement.bindText(26, entity.ctaLabel)
        statement.bindText(27, entity.contentRating)
        val _tmp_6: Int = if (entity.personalized) 1 else 0
        statement.bindLong(28, _tmp_6.toLong())
        val _tmp_7: Int = if (entity.audioDescription) 1 else 0
        statement.bindLong(29, _tmp_7.toLong())
        val _tmp_8: Int = if (entity.signDescriptionLanguage) 1 else 0
        statement.bindLong(30, _tmp_8.toLong())
        val _tmp_9: Int = if (entity.originalVersion) 1 else 0
        statement.bindLong(31, _tmp_9.toLong())
        // The trackingPiano map becomes JSON text through MapConverter and may be stored as NULL.
        // Unlike images, a NULL here reads back as an empty map, so this column is optional in
        // practice.
        val _tmp_10: String? = MapConverter.toJson(entity.trackingPiano)
        if (_tmp_10 == null) {
          statement.bindNull(32)
        } else {
          statement.bindText(32, _tmp_10)
        }
      }
    }
    // Only the two key columns are bound, in the same order as the WHERE clause. handle returns
    // the number of rows it changed, and delete discards that number, so deleting a row that is
    // absent raises no error.
    this.__deleteAdapterOfTeaserEntity = object : EntityDeleteOrUpdateAdapter<TeaserEntity>() {
      protected override fun createQuery(): String =
          "DELETE FROM `teaser` WHERE `id` = ? AND `widgetId` = ?"

      // id goes to the first placeholder and widgetId to the second, matching `id` = ? AND
      // `widgetId` = ? above.
      protected override fun bind(statement: SQLiteStatement, entity: TeaserEntity) {
        statement.bindText(1, entity.id)
        statement.bindText(2, entity.widgetId)
      }
    }
    // The SET list writes id and widgetId from the same entity that supplies the WHERE values, so
    // the matched row keeps its key and is rewritten in place. OR REPLACE only comes into play if
    // the new values conflict with another row under a unique constraint. In that case SQLite
    // removes the conflicting row before the update.
    this.__updateAdapterOfTeaserEntity = object : EntityDeleteOrUpdateAdapter<TeaserEntity>() {
      protected override fun createQuery(): String =
          "UPDATE OR REPLACE `teaser` SET `id` = ?,`widgetId` = ?,`shortTitle` = ?,`mediumTitle` = ?,`longTitle` = ?,`type` = ?,`coreAssetType` = ?,`images` = ?,`duration` = ?,`availableTo` = ?,`seriesName` = ?,`seriesId` = ?,`subtitled` = ?,`channel` = ?,`publicationName` = ?,`broadcastedOn` = ?,`numberOfClips` = ?,`widgetPosition` = ?,`targetLink` = ?,`longDescription` = ?,`mediumDescription` = ?,`shortDescription` = ?,`titleVisible` = ?,`isChildContent` = ?,`isFamilyFriendly` = ?,`ctaLabel` = ?,`contentRating` = ?,`personalized` = ?,`hasAudioDescription` = ?,`hasSignDescriptionLanguage` = ?,`isOriginalVersion` = ?,`trackingPiano` = ? WHERE `id` = ? AND `widgetId` = ?"

      // Binds 34 values. The first 32 use the same positions and conversions as the insert binder,
      // and the last two repeat id and widgetId for the WHERE clause. A column added to the table
      // needs a bind call at the same position in both binders.
      protected override fun bind(statement: SQLiteStatement, entity: TeaserEntity) {
        statement.bindText(1, entity.id)
        statement.bindText(2, entity.widgetId)
        statement.bindText(3, entity.shortTitle)
        statement.bindText(4, entity.mediumTitle)
        statement.bindText(5, entity.longTitle)
        // Type, coreAssetType, images, seriesId and trackingPiano are converted exactly as in the
        // insert binder, so an updated row reads back the same way an inserted one does.
        val _tmp: String? = __converters.fromTeaserType(entity.type)
        if (_tmp == null) {
          statement.bindNull(6)
        } else {
          statement.bindText(6, _tmp)
        }
        statement.bindText(7, __CoreAssetType_enumToString(entity.coreAssetType))
        val _tmp_1: String? = ImageMapConverter.toJson(entity.images)
        if (_tmp_1 == null) {
          statement.bindNull(8)
        } else {
          statement.bindText(8, _tmp_1)
        }
        statement.bindLong(9, entity.duration)
        statement.bindLong(10, entity.availableTo)
        statement.bindText(11, entity.seriesName)
        val _tmpSeriesId: String? = entity.seriesId
        if (_tmpSeriesId == null) {
          statement.bindNull(12)
        } else {
          statement.bindText(12, _tmpSeriesId)
        }
        // Flags are written as 1 or 0, as on insert, so an update cannot leave a value that the
        // reads would interpret differently.
        val _tmp_2: Int = if (entity.subtitled) 1 else 0
        statement.bindLong(13, _tmp_2.toLong())
        statement.bindText(14, entity.channel)
        statement.bindText(15, entity.publicationName)
        statement.bindLong(16, entity.broadcastedOn)
        statement.bindLong(17, entity.numberOfClips.toLong())
        statement.bindLong(18, entity.widgetPosition.toLong())
        statement.bindText(19, entity.targetLink)
        statement.bindText(20, entity.longDescription)
        statement.bindText(21, entity.mediumDescription)
        statement.bindText(22, entity.shortDescription)
        val _tmp_3: Int = if (entity.titleVisible) 1 else 0
        statement.bindLong(23, _tmp_3.toLong())
        val _tmp_4: Int = if (entity.childContent) 1 else 0
        statement.bindLong(24, _tmp_4.toLong())
        val _tmp_5: Int = if (entity.familyFriendly) 1 else 0
        statement.bindLong(25, _tmp_5.toLong())
        statement.bindText(26, entity.ctaLabel)
        statement.bindText(27, entity.contentRating)
        val _tmp_6: Int = if (entity.personalized) 1 else 0
        statement.bindLong(28, _tmp_6.toLong())
        val _tmp_7: Int = if (entity.audioDescription) 1 else 0
        statement.bindLong(29, _tmp_7.toLong())
        val _tmp_8: Int = if (entity.signDescriptionLanguage) 1 else 0
        statement.bindLong(30, _tmp_8.toLong())
        val _tmp_9: Int = if (entity.originalVersion) 1 else 0
        statement.bindLong(31, _tmp_9.toLong())
        val _tmp_10: String? = MapConverter.toJson(entity.trackingPiano)
        if (_tmp_10 == null) {
          statement.bindNull(32)
        } else {
          statement.bindText(32, _tmp_10)
        }
        // Positions 33 and 34 feed the WHERE clause. Because the SET clause writes the same two
        // values, an update never moves a teaser to another widget; that takes a delete followed
        // by an insert.
        statement.bindText(33, entity.id)
        statement.bindText(34, entity.widgetId)
      }
    }
  }

  /**
   * Blocks the calling thread while the update runs inside a read-write transaction. The count of
   * changed rows is dropped, so a caller cannot tell whether a matching row existed.
   */
  public override fun update(item: TeaserEntity): Unit {
    performBlocking(__db, false, true) soleFunctionRef@ { _connection: SQLiteConnection ->
      __updateAdapterOfTeaserEntity.handle(_connection, item)
    }
  }

  /**
   * Writes one row inside a transaction and blocks until it is done. An exception from a converter
   * or from binding ends the block and the transaction is rolled back, so no partial row is left.
   */
  public override fun insert(item: TeaserEntity): Unit {
    performBlocking(__db, false, true) soleFunctionRef@ { _connection: SQLiteConnection ->
      __insertAdapterOfTeaserEntity.insert(_connection, item)
    }
  }

  /**
   * Removes at most the one row with this entity's id and widgetId, inside a transaction. If no
   * row matches, the call returns normally.
   */
  public override fun delete(item: TeaserEntity): Unit {
    performBlocking(__db, false, true) soleFunctionRef@ { _connection: SQLiteConnection ->
      __deleteAdapterOfTeaserEntity.handle(_connection, item)
    }
  }

  /**
   * All entries go through one transaction, so an exception on any entry rolls back the entries
   * written before it. Entries are written in list order, so two entries with the same key leave
   * the later one stored under OR REPLACE. An empty list writes nothing.
   */
  public override fun insertAll(list: List<TeaserEntity>): Unit {
    performBlocking(__db, false, true) soleFunctionRef@ { _connection: SQLiteConnection ->
      __insertAdapterOfTeaserEntity.insert(_connection, list)
    }
  }

  /**
   * Deletes only teasers whose widgetId equals the id of a video row that some download row points
   * to. For example, with video ids a and b and download videoIds b and c, the inner set is {b}.
   * Only teasers with widgetId b go; c counts for nothing because no video row has that id.
   */
  public override fun clearAll() {
    performBlocking(__db, false, true) soleFunctionRef@ { _connection: SQLiteConnection ->
      val _sql: String = "DELETE FROM teaser WHERE widgetId IN (SELECT id FROM video WHERE id IN (SELECT videoId FROM download))"
      // The SQL has no placeholders, so the statement is prepared and run with nothing bound.
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // A single step runs the whole DELETE. It yields no result rows, so its return value is
        // not read.
        _stmt.step()
      } finally {
        // Closing in finally releases the prepared statement even when step throws, before
        // performBlocking commits or rolls back.
        _stmt.close()
      }
    }
  }

  /**
   * Reactive form of getTeasersForWidget. The query runs each time the Single is subscribed, read-only and
   * without a transaction. When the widget has no teasers it emits an empty list rather than an
   * error.
   */
  public override fun loadTeasersForWidget(widgetId: String): Single<List<TeaserEntity>> {
    // Rows come back by widgetPosition ascending. Rows that share a position have no fixed order
    // between them.
    val _sql: String = "SELECT * FROM teaser WHERE widgetId = ? ORDER BY widgetPosition"
    // The first flag marks the work as read-only and the second skips a transaction. The block
    // runs when the Single is subscribed, so a Single held and subscribed later sees the table as
    // it is then, not as it was when it was created.
    return RxRoom.createSingle(__db, true, false) soleFunctionRef@ { _connection: SQLiteConnection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // SQLite numbers parameters from 1, so the only placeholder is index 1.
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, widgetId)
        // Each column is looked up by name in the SELECT * result, so the physical column order of
        // the table does not matter. A renamed or dropped column makes getColumnIndexOrThrow throw
        // before any row is read.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfWidgetId: Int = getColumnIndexOrThrow(_stmt, "widgetId")
        val _columnIndexOfShortTitle: Int = getColumnIndexOrThrow(_stmt, "shortTitle")
        val _columnIndexOfMediumTitle: Int = getColumnIndexOrThrow(_stmt, "mediumTitle")
        val _columnIndexOfLongTitle: Int = getColumnIndexOrThrow(_stmt, "longTitle")
        val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
        val _columnIndexOfCoreAssetType: Int = getColumnIndexOrThrow(_stmt, "coreAssetType")
        val _columnIndexOfImages: Int = getColumnIndexOrThrow(_stmt, "images")
        val _columnIndexOfDuration: Int = getColumnIndexOrThrow(_stmt, "duration")
        val _columnIndexOfAvailableTo: Int = getColumnIndexOrThrow(_stmt, "availableTo")
        val _columnIndexOfSeriesName: Int = getColumnIndexOrThrow(_stmt, "seriesName")
        val _columnIndexOfSeriesId: Int = getColumnIndexOrThrow(_stmt, "seriesId")
        val _columnIndexOfIsSubtitled: Int = getColumnIndexOrThrow(_stmt, "subtitled")
        val _columnIndexOfChannel: Int = getColumnIndexOrThrow(_stmt, "channel")
        val _columnIndexOfPublicationName: Int = getColumnIndexOrThrow(_stmt, "publicationName")
        val _columnIndexOfBroadcastedOn: Int = getColumnIndexOrThrow(_stmt, "broadcastedOn")
        val _columnIndexOfNumberOfClips: Int = getColumnIndexOrThrow(_stmt, "numberOfClips")
        val _columnIndexOfWidgetPosition: Int = getColumnIndexOrThrow(_stmt, "widgetPosition")
        val _columnIndexOfTargetLink: Int = getColumnIndexOrThrow(_stmt, "targetLink")
        val _columnIndexOfLongDescription: Int = getColumnIndexOrThrow(_stmt, "longDescription")
        val _columnIndexOfMediumDescription: Int = getColumnIndexOrThrow(_stmt, "mediumDescription")
        val _columnIndexOfShortDescription: Int = getColumnIndexOrThrow(_stmt, "shortDescription")
        val _columnIndexOfIsTitleVisible: Int = getColumnIndexOrThrow(_stmt, "titleVisible")
        val _columnIndexOfIsChildContent: Int = getColumnIndexOrThrow(_stmt, "isChildContent")
        val _columnIndexOfIsFamilyFriendly: Int = getColumnIndexOrThrow(_stmt, "isFamilyFriendly")
        val _columnIndexOfCtaLabel: Int = getColumnIndexOrThrow(_stmt, "ctaLabel")
        val _columnIndexOfContentRating: Int = getColumnIndexOrThrow(_stmt, "contentRating")
        val _columnIndexOfIsPersonalized: Int = getColumnIndexOrThrow(_stmt, "personalized")
        val _columnIndexOfIsHasAudioDescription: Int = getColumnIndexOrThrow(_stmt, "hasAudioDescription")
        val _columnIndexOfIsHasSignDescriptionLanguage: Int = getColumnIndexOrThrow(_stmt, "hasSignDescriptionLanguage")
        val _columnIndexOfIsOriginalVersion: Int = getColumnIndexOrThrow(_stmt, "isOriginalVersion")
        val _columnIndexOfTrackingPiano: Int = getColumnIndexOrThrow(_stmt, "trackingPiano")
        // The list is built fully before it is emitted, and it is still emitted when it stays
        // empty.
        val _result: MutableList<TeaserEntity> = mutableListOf()
        // Each step moves to the next row; false after the last row ends the loop. For a widget
        // holding three teasers, the loop runs three times.
        while (_stmt.step()) {
          val _item: TeaserEntity
          val _tmpId: String
          // Text columns declared as String are read with getText and no isNull check; only
          // columns the entity allows to be null are checked first.
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpWidgetId: String
          _tmpWidgetId = _stmt.getText(_columnIndexOfWidgetId)
          val _tmpShortTitle: String
          _tmpShortTitle = _stmt.getText(_columnIndexOfShortTitle)
          val _tmpMediumTitle: String
          _tmpMediumTitle = _stmt.getText(_columnIndexOfMediumTitle)
          val _tmpLongTitle: String
          _tmpLongTitle = _stmt.getText(_columnIndexOfLongTitle)
          val _tmpType: TeaserType
          // The raw type text is held as nullable so that a NULL column reaches the converter as
          // null, not through getText.
          val _tmp: String?
          if (_stmt.isNull(_columnIndexOfType)) {
            _tmp = null
          } else {
            _tmp = _stmt.getText(_columnIndexOfType)
          }
          // If the converter yields null, the query stops with IllegalStateException and the
          // Single reports that error instead of a list. One bad row therefore hides every good
          // row of the widget.
          val _tmp_1: TeaserType? = __converters.toTeaserType(_tmp)
          if (_tmp_1 == null) {
            throw IllegalStateException("Expected NON-NULL 'de.dradefen.dalletec.api.model.ard.constants.TeaserType', but it was NULL.")
          } else {
            _tmpType = _tmp_1
          }
          val _tmpCoreAssetType: CoreAssetType
          // The stored text must exactly match one of the seventeen names
          // __CoreAssetType_stringToEnum knows. Any other value fails the read with
          // IllegalArgumentException.
          _tmpCoreAssetType = __CoreAssetType_stringToEnum(_stmt.getText(_columnIndexOfCoreAssetType))
          val _tmpImages: Map<ImageType, String>
          val _tmp_2: String?
          if (_stmt.isNull(_columnIndexOfImages)) {
            _tmp_2 = null
          } else {
            _tmp_2 = _stmt.getText(_columnIndexOfImages)
          }
          // images is required. When ImageMapConverter.toMap returns null, whether for a NULL
          // column or for text it cannot turn into a map, the read fails with
          // IllegalStateException.
          val _tmp_3: Map<ImageType, String>? = ImageMapConverter.toMap(_tmp_2)
          if (_tmp_3 == null) {
            throw IllegalStateException("Expected NON-NULL 'kotlin.collections.Map<de.dradefen.dalletec.api.model.ard.constants.ImageType, kotlin.String>', but it was NULL.")
          } else {
            _tmpImages = _tmp_3
          }
          val _tmpDuration: Long
          _tmpDuration = _stmt.getLong(_columnIndexOfDuration)
          val _tmpAvailableTo: Long
          _tmpAvailableTo = _stmt.getLong(_columnIndexOfAvailableTo)
          val _tmpSeriesName: String
          _tmpSeriesName = _stmt.getText(_columnIndexOfSeriesName)
          // seriesId is nullable in the entity, so a NULL column simply stays null instead of
          // being converted or rejected.
          val _tmpSeriesId: String?
          if (_stmt.isNull(_columnIndexOfSeriesId)) {
            _tmpSeriesId = null
          } else {
            _tmpSeriesId = _stmt.getText(_columnIndexOfSeriesId)
          }
          val _tmpIsSubtitled: Boolean
          val _tmp_4: Int
          // Each flag is read with getLong, narrowed with toInt and compared with 0. A stored 1
          // gives true, 0 gives false, and any other nonzero value also gives true.
          _tmp_4 = _stmt.getLong(_columnIndexOfIsSubtitled).toInt()
          _tmpIsSubtitled = _tmp_4 != 0
          val _tmpChannel: String
          _tmpChannel = _stmt.getText(_columnIndexOfChannel)
          val _tmpPublicationName: String
          _tmpPublicationName = _stmt.getText(_columnIndexOfPublicationName)
          val _tmpBroadcastedOn: Long
          _tmpBroadcastedOn = _stmt.getLong(_columnIndexOfBroadcastedOn)
          val _tmpNumberOfClips: Int
          // numberOfClips and widgetPosition are read as Long and narrowed with toInt. Values that
          // the binders wrote started as Int, so they fit.
          _tmpNumberOfClips = _stmt.getLong(_columnIndexOfNumberOfClips).toInt()
          val _tmpWidgetPosition: Int
          _tmpWidgetPosition = _stmt.getLong(_columnIndexOfWidgetPosition).toInt()
          val _tmpTargetLink: String
          _tmpTargetLink = _stmt.getText(_columnIndexOfTargetLink)
          val _tmpLongDescription: String
          _tmpLongDescription = _stmt.getText(_columnIndexOfLongDescription)
          val _tmpMediumDescription: String
          _tmpMediumDescription = _stmt.getText(_columnIndexOfMediumDescription)
          val _tmpShortDescription: String
          _tmpShortDescription = _stmt.getText(_columnIndexOfShortDescription)
          val _tmpIsTitleVisible: Boolean
          val _tmp_5: Int
          _tmp_5 = _stmt.getLong(_columnIndexOfIsTitleVisible).toInt()
          _tmpIsTitleVisible = _tmp_5 != 0
          val _tmpIsChildContent: Boolean
          val _tmp_6: Int
          _tmp_6 = _stmt.getLong(_columnIndexOfIsChildContent).toInt()
          _tmpIsChildContent = _tmp_6 != 0
          val _tmpIsFamilyFriendly: Boolean
          val _tmp_7: Int
          _tmp_7 = _stmt.getLong(_columnIndexOfIsFamilyFriendly).toInt()
          _tmpIsFamilyFriendly = _tmp_7 != 0
          val _tmpCtaLabel: String
          _tmpCtaLabel = _stmt.getText(_columnIndexOfCtaLabel)
          val _tmpContentRating: String
          _tmpContentRating = _stmt.getText(_columnIndexOfContentRating)
          val _tmpIsPersonalized: Boolean
          val _tmp_8: Int
          _tmp_8 = _stmt.getLong(_columnIndexOfIsPersonalized).toInt()
          _tmpIsPersonalized = _tmp_8 != 0
          val _tmpIsHasAudioDescription: Boolean
          val _tmp_9: Int
          _tmp_9 = _stmt.getLong(_columnIndexOfIsHasAudioDescription).toInt()
          _tmpIsHasAudioDescription = _tmp_9 != 0
          val _tmpIsHasSignDescriptionLanguage: Boolean
          val _tmp_10: Int
          _tmp_10 = _stmt.getLong(_columnIndexOfIsHasSignDescriptionLanguage).toInt()
          _tmpIsHasSignDescriptionLanguage = _tmp_10 != 0
          val _tmpIsOriginalVersion: Boolean
          val _tmp_11: Int
          _tmp_11 = _stmt.getLong(_columnIndexOfIsOriginalVersion).toInt()
          _tmpIsOriginalVersion = _tmp_11 != 0
          val _tmpTrackingPiano: Map<String, String>
          val _tmp_12: String?
          if (_stmt.isNull(_columnIndexOfTrackingPiano)) {
            _tmp_12 = null
          } else {
            _tmp_12 = _stmt.getText(_columnIndexOfTrackingPiano)
          }
          // Unlike images, a null from the converter becomes an empty map, so a row without
          // tracking data still loads.
          _tmpTrackingPiano = MapConverter.toObjectMap(_tmp_12) ?: emptyMap()
          // The arguments are positional and follow the column list order, which is also the order
          // of the TeaserEntity constructor parameters as used here. Swapping two arguments of the
          // same type, such as two titles or two descriptions, would still compile and mix up the
          // fields silently.
          _item = TeaserEntity(_tmpId, _tmpWidgetId, _tmpShortTitle, _tmpMediumTitle, _tmpLongTitle, _tmpType, _tmpCoreAssetType, _tmpImages, _tmpDuration, _tmpAvailableTo, _tmpSeriesName, _tmpSeriesId, _tmpIsSubtitled, _tmpChannel, _tmpPublicationName, _tmpBroadcastedOn, _tmpNumberOfClips, _tmpWidgetPosition, _tmpTargetLink, _tmpLongDescription, _tmpMediumDescription, _tmpShortDescription, _tmpIsTitleVisible, _tmpIsChildContent, _tmpIsFamilyFriendly, _tmpCtaLabel, _tmpContentRating, _tmpIsPersonalized, _tmpIsHasAudioDescription, _tmpIsHasSignDescriptionLanguage, _tmpIsOriginalVersion, _tmpTrackingPiano)
          _result.add(_item)
        }
        // This returns the list from the lambda, not from loadTeasersForWidget itself. The finally
        // block still closes the statement after the list is built.
        return@soleFunctionRef _result
      } finally {
        // The statement is closed on both paths, after all rows are read or when a conversion
        // throws midway.
        _stmt.close()
      }
    }
  }

  /**
   * Blocking twin of loadTeasersForWidget with the same query, order and mapping. It returns an empty list
   * when the widget has no teasers.
   */
  public override fun getTeasersForWidget(widgetId: String): List<TeaserEntity> {
    // Same SQL as the reactive read, so both methods return the same rows in the same
    // widgetPosition order for a given table state.
    val _sql: String = "SELECT * FROM teaser WHERE widgetId = ? ORDER BY widgetPosition"
    // Runs on the calling thread, read-only and outside a transaction, and returns only after
    // every row is mapped. A conversion failure is thrown straight to the caller instead of
    // arriving as a Single error.
    return performBlocking(__db, true, false) soleFunctionRef@ { _connection: SQLiteConnection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // widgetId fills the single placeholder at index 1.
        _stmt.bindText(_argIndex, widgetId)
        // Resolved once per call, as in loadTeasersForWidget.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfWidgetId: Int = getColumnIndexOrThrow(_stmt, "widgetId")
        val _columnIndexOfShortTitle: Int = getColumnIndexOrThrow(_stmt, "shortTitle")
        val _columnIndexOfMediumTitle: Int = getColumnIndexOrThrow(_stmt, "mediumTitle")
        val _columnIndexOfLongTitle: Int = getColumnIndexOrThrow(_stmt, "longTitle")
        val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
        val _columnIndexOfCoreAssetType: Int = getColumnIndexOrThrow(_stmt, "coreAssetType")
        val _columnIndexOfImages: Int = getColumnIndexOrThrow(_stmt, "images")
        val _columnIndexOfDuration: Int = getColumnIndexOrThrow(_stmt, "duration")
        val _columnIndexOfAvailableTo: Int = getColumnIndexOrThrow(_stmt, "availableTo")
        val _columnIndexOfSeriesName: Int = getColumnIndexOrThrow(_stmt, "seriesName")
        val _columnIndexOfSeriesId: Int = getColumnIndexOrThrow(_stmt, "seriesId")
        val _columnIndexOfIsSubtitled: Int = getColumnIndexOrThrow(_stmt, "subtitled")
        val _columnIndexOfChannel: Int = getColumnIndexOrThrow(_stmt, "channel")
        val _columnIndexOfPublicationName: Int = getColumnIndexOrThrow(_stmt, "publicationName")
        val _columnIndexOfBroadcastedOn: Int = getColumnIndexOrThrow(_stmt, "broadcastedOn")
        val _columnIndexOfNumberOfClips: Int = getColumnIndexOrThrow(_stmt, "numberOfClips")
        val _columnIndexOfWidgetPosition: Int = getColumnIndexOrThrow(_stmt, "widgetPosition")
        val _columnIndexOfTargetLink: Int = getColumnIndexOrThrow(_stmt, "targetLink")
        val _columnIndexOfLongDescription: Int = getColumnIndexOrThrow(_stmt, "longDescription")
        val _columnIndexOfMediumDescription: Int = getColumnIndexOrThrow(_stmt, "mediumDescription")
        val _columnIndexOfShortDescription: Int = getColumnIndexOrThrow(_stmt, "shortDescription")
        val _columnIndexOfIsTitleVisible: Int = getColumnIndexOrThrow(_stmt, "titleVisible")
        val _columnIndexOfIsChildContent: Int = getColumnIndexOrThrow(_stmt, "isChildContent")
        val _columnIndexOfIsFamilyFriendly: Int = getColumnIndexOrThrow(_stmt, "isFamilyFriendly")
        val _columnIndexOfCtaLabel: Int = getColumnIndexOrThrow(_stmt, "ctaLabel")
        val _columnIndexOfContentRating: Int = getColumnIndexOrThrow(_stmt, "contentRating")
        val _columnIndexOfIsPersonalized: Int = getColumnIndexOrThrow(_stmt, "personalized")
        val _columnIndexOfIsHasAudioDescription: Int = getColumnIndexOrThrow(_stmt, "hasAudioDescription")
        val _columnIndexOfIsHasSignDescriptionLanguage: Int = getColumnIndexOrThrow(_stmt, "hasSignDescriptionLanguage")
        val _columnIndexOfIsOriginalVersion: Int = getColumnIndexOrThrow(_stmt, "isOriginalVersion")
        val _columnIndexOfTrackingPiano: Int = getColumnIndexOrThrow(_stmt, "trackingPiano")
        // Returned as is, so the caller gets a mutable list typed as List and an empty one when
        // nothing matches.
        val _result: MutableList<TeaserEntity> = mutableListOf()
        while (_stmt.step()) {
          val _item: TeaserEntity
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpWidgetId: String
          _tmpWidgetId = _stmt.getText(_columnIndexOfWidgetId)
          val _tmpShortTitle: String
          _tmpShortTitle = _stmt.getText(_columnIndexOfShortTitle)
          val _tmpMediumTitle: String
          _tmpMediumTitle = _stmt.getText(_columnIndexOfMediumTitle)
          val _tmpLongTitle: String
          _tmpLongTitle = _stmt.getText(_columnIndexOfLongTitle)
          val _tmpType: TeaserType
          val _tmp: String?
          if (_stmt.isNull(_columnIndexOfType)) {
            _tmp = null
          } else {
            _tmp = _stmt.getText(_columnIndexOfType)
          }
          // As in the reactive read, a null TeaserType aborts the call; here the
          // IllegalStateException leaves getTeasersForWidget itself.
          val _tmp_1: TeaserType? = __converters.toTeaserType(_tmp)
          if (_tmp_1 == null) {
            throw IllegalStateException("Expected NON-NULL 'de.dradefen.dalletec.api.model.ard.constants.TeaserType', but it was NULL.")
          } else {
            _tmpType = _tmp_1
          }
          val _tmpCoreAssetType: CoreAssetType
          // An unknown coreAssetType name throws IllegalArgumentException to the caller, and the
          // rows mapped before it are lost.
          _tmpCoreAssetType = __CoreAssetType_stringToEnum(_stmt.getText(_columnIndexOfCoreAssetType))
          val _tmpImages: Map<ImageType, String>
          val _tmp_2: String?
          if (_stmt.isNull(_columnIndexOfImages)) {
            _tmp_2 = null
          } else {
            _tmp_2 = _stmt.getText(_columnIndexOfImages)
          }
          // A null image map stops this call as well, so callers must expect an exception, not a
          // shorter list, when one row is damaged.
          val _tmp_3: Map<ImageType, String>? = ImageMapConverter.toMap(_tmp_2)
          if (_tmp_3 == null) {
            throw IllegalStateException("Expected NON-NULL 'kotlin.collections.Map<de.dradefen.dalletec.api.model.ard.constants.ImageType, kotlin.String>', but it was NULL.")
          } else {
            _tmpImages = _tmp_3
          }
          val _tmpDuration: Long
          _tmpDuration = _stmt.getLong(_columnIndexOfDuration)
          val _tmpAvailableTo: Long
          _tmpAvailableTo = _stmt.getLong(_columnIndexOfAvailableTo)
          val _tmpSeriesName: String
          _tmpSeriesName = _stmt.getText(_columnIndexOfSeriesName)
          val _tmpSeriesId: String?
          if (_stmt.isNull(_columnIndexOfSeriesId)) {
            _tmpSeriesId = null
          } else {
            _tmpSeriesId = _stmt.getText(_columnIndexOfSeriesId)
          }
          val _tmpIsSubtitled: Boolean
          val _tmp_4: Int
          _tmp_4 = _stmt.getLong(_columnIndexOfIsSubtitled).toInt()
          _tmpIsSubtitled = _tmp_4 != 0
          val _tmpChannel: String
          _tmpChannel = _stmt.getText(_columnIndexOfChannel)
          val _tmpPublicationName: String
          _tmpPublicationName = _stmt.getText(_columnIndexOfPublicationName)
          val _tmpBroadcastedOn: Long
          _tmpBroadcastedOn = _stmt.getLong(_columnIndexOfBroadcastedOn)
          val _tmpNumberOfClips: Int
          _tmpNumberOfClips = _stmt.getLong(_columnIndexOfNumberOfClips).toInt()
          val _tmpWidgetPosition: Int
          _tmpWidgetPosition = _stmt.getLong(_columnIndexOfWidgetPosition).toInt()
          val _tmpTargetLink: String
          _tmpTargetLink = _stmt.getText(_columnIndexOfTargetLink)
          val _tmpLongDescription: String
          _tmpLongDescription = _stmt.getText(_columnIndexOfLongDescription)
          val _tmpMediumDescription: String
          _tmpMediumDescription = _stmt.getText(_columnIndexOfMediumDescription)
          val _tmpShortDescription: String
          _tmpShortDescription = _stmt.getText(_columnIndexOfShortDescription)
          val _tmpIsTitleVisible: Boolean
          val _tmp_5: Int
          _tmp_5 = _stmt.getLong(_columnIndexOfIsTitleVisible).toInt()
          _tmpIsTitleVisible = _tmp_5 != 0
          val _tmpIsChildContent: Boolean
          val _tmp_6: Int
          _tmp_6 = _stmt.getLong(_columnIndexOfIsChildContent).toInt()
          _tmpIsChildContent = _tmp_6 != 0
          val _tmpIsFamilyFriendly: Boolean
          val _tmp_7: Int
          _tmp_7 = _stmt.getLong(_columnIndexOfIsFamilyFriendly).toInt()
          _tmpIsFamilyFriendly = _tmp_7 != 0
          val _tmpCtaLabel: String
          _tmpCtaLabel = _stmt.getText(_columnIndexOfCtaLabel)
          val _tmpContentRating: String
          _tmpContentRating = _stmt.getText(_columnIndexOfContentRating)
          val _tmpIsPersonalized: Boolean
          val _tmp_8: Int
          _tmp_8 = _stmt.getLong(_columnIndexOfIsPersonalized).toInt()
          _tmpIsPersonalized = _tmp_8 != 0
          val _tmpIsHasAudioDescription: Boolean
          val _tmp_9: Int
          _tmp_9 = _stmt.getLong(_columnIndexOfIsHasAudioDescription).toInt()
          _tmpIsHasAudioDescription = _tmp_9 != 0
          val _tmpIsHasSignDescriptionLanguage: Boolean
          val _tmp_10: Int
          _tmp_10 = _stmt.getLong(_columnIndexOfIsHasSignDescriptionLanguage).toInt()
          _tmpIsHasSignDescriptionLanguage = _tmp_10 != 0
          val _tmpIsOriginalVersion: Boolean
          val _tmp_11: Int
          _tmp_11 = _stmt.getLong(_columnIndexOfIsOriginalVersion).toInt()
          _tmpIsOriginalVersion = _tmp_11 != 0
          val _tmpTrackingPiano: Map<String, String>
          val _tmp_12: String?
          if (_stmt.isNull(_columnIndexOfTrackingPiano)) {
            _tmp_12 = null
          } else {
            _tmp_12 = _stmt.getText(_columnIndexOfTrackingPiano)
          }
          // A null tracking map is tolerated here too and becomes an empty map.
          _tmpTrackingPiano = MapConverter.toObjectMap(_tmp_12) ?: emptyMap()
          // Same positional construction as in loadTeasersForWidget, and kept in the same order as
          // the column list.
          _item = TeaserEntity(_tmpId, _tmpWidgetId, _tmpShortTitle, _tmpMediumTitle, _tmpLongTitle, _tmpType, _tmpCoreAssetType, _tmpImages, _tmpDuration, _tmpAvailableTo, _tmpSeriesName, _tmpSeriesId, _tmpIsSubtitled, _tmpChannel, _tmpPublicationName, _tmpBroadcastedOn, _tmpNumberOfClips, _tmpWidgetPosition, _tmpTargetLink, _tmpLongDescription, _tmpMediumDescription, _tmpShortDescription, _tmpIsTitleVisible, _tmpIsChildContent, _tmpIsFamilyFriendly, _tmpCtaLabel, _tmpContentRating, _tmpIsPersonalized, _tmpIsHasAudioDescription, _tmpIsHasSignDescriptionLanguage, _tmpIsOriginalVersion, _tmpTrackingPiano)
          _result.add(_item)
        }
        return@soleFunctionRef _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Matches on id alone. If the id exists under several widgets, only the first row SQLite yields
   * is mapped, and with no ORDER BY the SQL does not fix which row that is.
   */
  public override fun getTeaser(id: String): TeaserEntity? {
    // No widget filter and no ORDER BY, so this is the read to use when only the id is known.
    val _sql: String = "SELECT * FROM teaser WHERE id = ?"
    return performBlocking(__db, true, false) soleFunctionRef@ { _connection: SQLiteConnection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // The id is the only bound value and sits at index 1.
        _stmt.bindText(_argIndex, id)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfWidgetId: Int = getColumnIndexOrThrow(_stmt, "widgetId")
        val _columnIndexOfShortTitle: Int = getColumnIndexOrThrow(_stmt, "shortTitle")
        val _columnIndexOfMediumTitle: Int = getColumnIndexOrThrow(_stmt, "mediumTitle")
        val _columnIndexOfLongTitle: Int = getColumnIndexOrThrow(_stmt, "longTitle")
        val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
        val _columnIndexOfCoreAssetType: Int = getColumnIndexOrThrow(_stmt, "coreAssetType")
        val _columnIndexOfImages: Int = getColumnIndexOrThrow(_stmt, "images")
        val _columnIndexOfDuration: Int = getColumnIndexOrThrow(_stmt, "duration")
        val _columnIndexOfAvailableTo: Int = getColumnIndexOrThrow(_stmt, "availableTo")
        val _columnIndexOfSeriesName: Int = getColumnIndexOrThrow(_stmt, "seriesName")
        val _columnIndexOfSeriesId: Int = getColumnIndexOrThrow(_stmt, "seriesId")
        val _columnIndexOfIsSubtitled: Int = getColumnIndexOrThrow(_stmt, "subtitled")
        val _columnIndexOfChannel: Int = getColumnIndexOrThrow(_stmt, "channel")
        val _columnIndexOfPublicationName: Int = getColumnIndexOrThrow(_stmt, "publicationName")
        val _columnIndexOfBroadcastedOn: Int = getColumnIndexOrThrow(_stmt, "broadcastedOn")
        val _columnIndexOfNumberOfClips: Int = getColumnIndexOrThrow(_stmt, "numberOfClips")
        val _columnIndexOfWidgetPosition: Int = getColumnIndexOrThrow(_stmt, "widgetPosition")
        val _columnIndexOfTargetLink: Int = getColumnIndexOrThrow(_stmt, "targetLink")
        val _columnIndexOfLongDescription: Int = getColumnIndexOrThrow(_stmt, "longDescription")
        val _columnIndexOfMediumDescription: Int = getColumnIndexOrThrow(_stmt, "mediumDescription")
        val _columnIndexOfShortDescription: Int = getColumnIndexOrThrow(_stmt, "shortDescription")
        val _columnIndexOfIsTitleVisible: Int = getColumnIndexOrThrow(_stmt, "titleVisible")
        val _columnIndexOfIsChildContent: Int = getColumnIndexOrThrow(_stmt, "isChildContent")
        val _columnIndexOfIsFamilyFriendly: Int = getColumnIndexOrThrow(_stmt, "isFamilyFriendly")
        val _columnIndexOfCtaLabel: Int = getColumnIndexOrThrow(_stmt, "ctaLabel")
        val _columnIndexOfContentRating: Int = getColumnIndexOrThrow(_stmt, "contentRating")
        val _columnIndexOfIsPersonalized: Int = getColumnIndexOrThrow(_stmt, "personalized")
        val _columnIndexOfIsHasAudioDescription: Int = getColumnIndexOrThrow(_stmt, "hasAudioDescription")
        val _columnIndexOfIsHasSignDescriptionLanguage: Int = getColumnIndexOrThrow(_stmt, "hasSignDescriptionLanguage")
        val _columnIndexOfIsOriginalVersion: Int = getColumnIndexOrThrow(_stmt, "isOriginalVersion")
        val _columnIndexOfTrackingPiano: Int = getColumnIndexOrThrow(_stmt, "trackingPiano")
        // Nullable, because a missing id returns null rather than throwing.
        val _result: TeaserEntity?
        if (_stmt.step()) {
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpWidgetId: String
          _tmpWidgetId = _stmt.getText(_columnIndexOfWidgetId)
          val _tmpShortTitle: String
          _tmpShortTitle = _stmt.getText(_columnIndexOfShortTitle)
          val _tmpMediumTitle: String
          _tmpMediumTitle = _stmt.getText(_columnIndexOfMediumTitle)
          val _tmpLongTitle: String
          _tmpLongTitle = _stmt.getText(_columnIndexOfLongTitle)
          val _tmpType: TeaserType
          val _tmp: String?
          if (_stmt.isNull(_columnIndexOfType)) {
            _tmp = null
          } else {
            _tmp = _stmt.getText(_columnIndexOfType)
          }
          // A found row with an unreadable type throws, so callers see an exception, not null,
          // when the row exists but cannot be mapped.
          val _tmp_1: TeaserType? = __converters.toTeaserType(_tmp)
          if (_tmp_1 == null) {
            throw IllegalStateException("Expected NON-NULL 'de.dradefen.dalletec.api.model.ard.constants.TeaserType', but it was NULL.")
          } else {
            _tmpType = _tmp_1
          }
          val _tmpCoreAssetType: CoreAssetType
          _tmpCoreAssetType = __CoreAssetType_stringToEnum(_stmt.getText(_columnIndexOfCoreAssetType))
          val _tmpImages: Map<ImageType, String>
          val _tmp_2: String?
          if (_stmt.isNull(_columnIndexOfImages)) {
            _tmp_2 = null
          } else {
            _tmp_2 = _stmt.getText(_columnIndexOfImages)
          }
          val _tmp_3: Map<ImageType, String>? = ImageMapConverter.toMap(_tmp_2)
          if (_tmp_3 == null) {
            throw IllegalStateException("Expected NON-NULL 'kotlin.collections.Map<de.dradefen.dalletec.api.model.ard.constants.ImageType, kotlin.String>', but it was NULL.")
          } else {
            _tmpImages = _tmp_3
          }
          val _tmpDuration: Long
          _tmpDuration = _stmt.getLong(_columnIndexOfDuration)
          val _tmpAvailableTo: Long
          _tmpAvailableTo = _stmt.getLong(_columnIndexOfAvailableTo)
          val _tmpSeriesName: String
          _tmpSeriesName = _stmt.getText(_columnIndexOfSeriesName)
          val _tmpSeriesId: String?
          if (_stmt.isNull(_columnIndexOfSeriesId)) {
            _tmpSeriesId = null
          } else {
            _tmpSeriesId = _stmt.getText(_columnIndexOfSeriesId)
          }
          val _tmpIsSubtitled: Boolean
          val _tmp_4: Int
          _tmp_4 = _stmt.getLong(_columnIndexOfIsSubtitled).toInt()
          _tmpIsSubtitled = _tmp_4 != 0
          val _tmpChannel: String
          _tmpChannel = _stmt.getText(_columnIndexOfChannel)
          val _tmpPublicationName: String
          _tmpPublicationName = _stmt.getText(_columnIndexOfPublicationName)
          val _tmpBroadcastedOn: Long
          _tmpBroadcastedOn = _stmt.getLong(_columnIndexOfBroadcastedOn)
          val _tmpNumberOfClips: Int
          _tmpNumberOfClips = _stmt.getLong(_columnIndexOfNumberOfClips).toInt()
          val _tmpWidgetPosition: Int
          _tmpWidgetPosition = _stmt.getLong(_columnIndexOfWidgetPosition).toInt()
          val _tmpTargetLink: String
          _tmpTargetLink = _stmt.getText(_columnIndexOfTargetLink)
          val _tmpLongDescription: String
          _tmpLongDescription = _stmt.getText(_columnIndexOfLongDescription)
          val _tmpMediumDescription: String
          _tmpMediumDescription = _stmt.getText(_columnIndexOfMediumDescription)
          val _tmpShortDescription: String
          _tmpShortDescription = _stmt.getText(_columnIndexOfShortDescription)
          val _tmpIsTitleVisible: Boolean
          val _tmp_5: Int
          _tmp_5 = _stmt.getLong(_columnIndexOfIsTitleVisible).toInt()
          _tmpIsTitleVisible = _tmp_5 != 0
          val _tmpIsChildContent: Boolean
          val _tmp_6: Int
          _tmp_6 = _stmt.getLong(_columnIndexOfIsChildContent).toInt()
          _tmpIsChildContent = _tmp_6 != 0
          val _tmpIsFamilyFriendly: Boolean
          val _tmp_7: Int
          _tmp_7 = _stmt.getLong(_columnIndexOfIsFamilyFriendly).toInt()
          _tmpIsFamilyFriendly = _tmp_7 != 0
          val _tmpCtaLabel: String
          _tmpCtaLabel = _stmt.getText(_columnIndexOfCtaLabel)
          val _tmpContentRating: String
          _tmpContentRating = _stmt.getText(_columnIndexOfContentRating)
          val _tmpIsPersonalized: Boolean
          val _tmp_8: Int
          _tmp_8 = _stmt.getLong(_columnIndexOfIsPersonalized).toInt()
          _tmpIsPersonalized = _tmp_8 != 0
          val _tmpIsHasAudioDescription: Boolean
          val _tmp_9: Int
          _tmp_9 = _stmt.getLong(_columnIndexOfIsHasAudioDescription).toInt()
          _tmpIsHasAudioDescription = _tmp_9 != 0
          val _tmpIsHasSignDescriptionLanguage: Boolean
          val _tmp_10: Int
          _tmp_10 = _stmt.getLong(_columnIndexOfIsHasSignDescriptionLanguage).toInt()
          _tmpIsHasSignDescriptionLanguage = _tmp_10 != 0
          val _tmpIsOriginalVersion: Boolean
          val _tmp_11: Int
          _tmp_11 = _stmt.getLong(_columnIndexOfIsOriginalVersion).toInt()
          _tmpIsOriginalVersion = _tmp_11 != 0
          val _tmpTrackingPiano: Map<String, String>
          val _tmp_12: String?
          if (_stmt.isNull(_columnIndexOfTrackingPiano)) {
            _tmp_12 = null
          } else {
            _tmp_12 = _stmt.getText(_columnIndexOfTrackingPiano)
          }
          _tmpTrackingPiano = MapConverter.toObjectMap(_tmp_12) ?: emptyMap()
          // Built from the first row only, with the same argument order as the list reads.
          _result = TeaserEntity(_tmpId, _tmpWidgetId, _tmpShortTitle, _tmpMediumTitle, _tmpLongTitle, _tmpType, _tmpCoreAssetType, _tmpImages, _tmpDuration, _tmpAvailableTo, _tmpSeriesName, _tmpSeriesId, _tmpIsSubtitled, _tmpChannel, _tmpPublicationName, _tmpBroadcastedOn, _tmpNumberOfClips, _tmpWidgetPosition, _tmpTargetLink, _tmpLongDescription, _tmpMediumDescription, _tmpShortDescription, _tmpIsTitleVisible, _tmpIsChildContent, _tmpIsFamilyFriendly, _tmpCtaLabel, _tmpContentRating, _tmpIsPersonalized, _tmpIsHasAudioDescription, _tmpIsHasSignDescriptionLanguage, _tmpIsOriginalVersion, _tmpTrackingPiano)
        } else {
          // No matching row gives null, not an exception.
          _result = null
        }
        // Returns from the lambda; performBlocking passes the value, null included, back to the
        // caller.
        return@soleFunctionRef _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Looks up one teaser by the same id and widgetId pair that the update and delete adapters key
   * on, so it finds the row those statements would touch.
   */
  public override fun getTeaser(id: String, widgetId: String): TeaserEntity? {
    // Both conditions together pick out the row for one widget, even when the same id appears
    // under other widgets.
    val _sql: String = "SELECT * FROM teaser WHERE id = ? AND widgetId = ?"
    return performBlocking(__db, true, false) soleFunctionRef@ { _connection: SQLiteConnection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // id goes to index 1, matching `id = ?` first in the SQL.
        _stmt.bindText(_argIndex, id)
        // widgetId goes to index 2, matching the order of the WHERE clause.
        _argIndex = 2
        _stmt.bindText(_argIndex, widgetId)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfWidgetId: Int = getColumnIndexOrThrow(_stmt, "widgetId")
        val _columnIndexOfShortTitle: Int = getColumnIndexOrThrow(_stmt, "shortTitle")
        val _columnIndexOfMediumTitle: Int = getColumnIndexOrThrow(_stmt, "mediumTitle")
        val _columnIndexOfLongTitle: Int = getColumnIndexOrThrow(_stmt, "longTitle")
        val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
        val _columnIndexOfCoreAssetType: Int = getColumnIndexOrThrow(_stmt, "coreAssetType")
        val _columnIndexOfImages: Int = getColumnIndexOrThrow(_stmt, "images")
        val _columnIndexOfDuration: Int = getColumnIndexOrThrow(_stmt, "duration")
        val _columnIndexOfAvailableTo: Int = getColumnIndexOrThrow(_stmt, "availableTo")
        val _columnIndexOfSeriesName: Int = getColumnIndexOrThrow(_stmt, "seriesName")
        val _columnIndexOfSeriesId: Int = getColumnIndexOrThrow(_stmt, "seriesId")
        val _columnIndexOfIsSubtitled: Int = getColumnIndexOrThrow(_stmt, "subtitled")
        val _columnIndexOfChannel: Int = getColumnIndexOrThrow(_stmt, "channel")
        val _columnIndexOfPublicationName: Int = getColumnIndexOrThrow(_stmt, "publicationName")
        val _columnIndexOfBroadcastedOn: Int = getColumnIndexOrThrow(_stmt, "broadcastedOn")
        val _columnIndexOfNumberOfClips: Int = getColumnIndexOrThrow(_stmt, "numberOfClips")
        val _columnIndexOfWidgetPosition: Int = getColumnIndexOrThrow(_stmt, "widgetPosition")
        val _columnIndexOfTargetLink: Int = getColumnIndexOrThrow(_stmt, "targetLink")
        val _columnIndexOfLongDescription: Int = getColumnIndexOrThrow(_stmt, "longDescription")
        val _columnIndexOfMediumDescription: Int = getColumnIndexOrThrow(_stmt, "mediumDescription")
        val _columnIndexOfShortDescription: Int = getColumnIndexOrThrow(_stmt, "shortDescription")
        val _columnIndexOfIsTitleVisible: Int = getColumnIndexOrThrow(_stmt, "titleVisible")
        val _columnIndexOfIsChildContent: Int = getColumnIndexOrThrow(_stmt, "isChildContent")
        val _columnIndexOfIsFamilyFriendly: Int = getColumnIndexOrThrow(_stmt, "isFamilyFriendly")
        val _columnIndexOfCtaLabel: Int = getColumnIndexOrThrow(_stmt, "ctaLabel")
        val _columnIndexOfContentRating: Int = getColumnIndexOrThrow(_stmt, "contentRating")
        val _columnIndexOfIsPersonalized: Int = getColumnIndexOrThrow(_stmt, "personalized")
        val _columnIndexOfIsHasAudioDescription: Int = getColumnIndexOrThrow(_stmt, "hasAudioDescription")
        val _columnIndexOfIsHasSignDescriptionLanguage: Int = getColumnIndexOrThrow(_stmt, "hasSignDescriptionLanguage")
        val _columnIndexOfIsOriginalVersion: Int = getColumnIndexOrThrow(_stmt, "isOriginalVersion")
        val _columnIndexOfTrackingPiano: Int = getColumnIndexOrThrow(_stmt, "trackingPiano")
        val _result: TeaserEntity?
        if (_stmt.step()) {
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpWidgetId: String
          _tmpWidgetId = _stmt.getText(_columnIndexOfWidgetId)
          val _tmpShortTitle: String
          _tmpShortTitle = _stmt.getText(_columnIndexOfShortTitle)
          val _tmpMediumTitle: String
          _tmpMediumTitle = _stmt.getText(_columnIndexOfMediumTitle)
          val _tmpLongTitle: String
          _tmpLongTitle = _stmt.getText(_columnIndexOfLongTitle)
          val _tmpType: TeaserType
          val _tmp: String?
          if (_stmt.isNull(_columnIndexOfType)) {
            _tmp = null
          } else {
            _tmp = _stmt.getText(_columnIndexOfType)
          }
          // A row that exists but has an unusable type throws here instead of returning null.
          val _tmp_1: TeaserType? = __converters.toTeaserType(_tmp)
          if (_tmp_1 == null) {
            throw IllegalStateException("Expected NON-NULL 'de.dradefen.dalletec.api.model.ard.constants.TeaserType', but it was NULL.")
          } else {
            _tmpType = _tmp_1
          }
          val _tmpCoreAssetType: CoreAssetType
          _tmpCoreAssetType = __CoreAssetType_stringToEnum(_stmt.getText(_columnIndexOfCoreAssetType))
          val _tmpImages: Map<ImageType, String>
          val _tmp_2: String?
          if (_stmt.isNull(_columnIndexOfImages)) {
            _tmp_2 = null
          } else {
            _tmp_2 = _stmt.getText(_columnIndexOfImages)
          }
          val _tmp_3: Map<ImageType, String>? = ImageMapConverter.toMap(_tmp_2)
          if (_tmp_3 == null) {
            throw IllegalStateException("Expected NON-NULL 'kotlin.collections.Map<de.dradefen.dalletec.api.model.ard.constants.ImageType, kotlin.String>', but it was NULL.")
          } else {
            _tmpImages = _tmp_3
          }
          val _tmpDuration: Long
          _tmpDuration = _stmt.getLong(_columnIndexOfDuration)
          val _tmpAvailableTo: Long
          _tmpAvailableTo = _stmt.getLong(_columnIndexOfAvailableTo)
          val _tmpSeriesName: String
          _tmpSeriesName = _stmt.getText(_columnIndexOfSeriesName)
          val _tmpSeriesId: String?
          if (_stmt.isNull(_columnIndexOfSeriesId)) {
            _tmpSeriesId = null
          } else {
            _tmpSeriesId = _stmt.getText(_columnIndexOfSeriesId)
          }
          val _tmpIsSubtitled: Boolean
          val _tmp_4: Int
          _tmp_4 = _stmt.getLong(_columnIndexOfIsSubtitled).toInt()
          _tmpIsSubtitled = _tmp_4 != 0
          val _tmpChannel: String
          _tmpChannel = _stmt.getText(_columnIndexOfChannel)
          val _tmpPublicationName: String
          _tmpPublicationName = _stmt.getText(_columnIndexOfPublicationName)
          val _tmpBroadcastedOn: Long
          _tmpBroadcastedOn = _stmt.getLong(_columnIndexOfBroadcastedOn)
          val _tmpNumberOfClips: Int
          _tmpNumberOfClips = _stmt.getLong(_columnIndexOfNumberOfClips).toInt()
          val _tmpWidgetPosition: Int
          _tmpWidgetPosition = _stmt.getLong(_columnIndexOfWidgetPosition).toInt()
          val _tmpTargetLink: String
          _tmpTargetLink = _stmt.getText(_columnIndexOfTargetLink)
          val _tmpLongDescription: String
          _tmpLongDescription = _stmt.getText(_columnIndexOfLongDescription)
          val _tmpMediumDescription: String
          _tmpMediumDescription = _stmt.getText(_columnIndexOfMediumDescription)
          val _tmpShortDescription: String
          _tmpShortDescription = _stmt.getText(_columnIndexOfShortDescription)
          val _tmpIsTitleVisible: Boolean
          val _tmp_5: Int
          _tmp_5 = _stmt.getLong(_columnIndexOfIsTitleVisible).toInt()
          _tmpIsTitleVisible = _tmp_5 != 0
          val _tmpIsChildContent: Boolean
          val _tmp_6: Int
          _tmp_6 = _stmt.getLong(_columnIndexOfIsChildContent).toInt()
          _tmpIsChildContent = _tmp_6 != 0
          val _tmpIsFamilyFriendly: Boolean
          val _tmp_7: Int
          _tmp_7 = _stmt.getLong(_columnIndexOfIsFamilyFriendly).toInt()
          _tmpIsFamilyFriendly = _tmp_7 != 0
          val _tmpCtaLabel: String
          _tmpCtaLabel = _stmt.getText(_columnIndexOfCtaLabel)
          val _tmpContentRating: String
          _tmpContentRating = _stmt.getText(_columnIndexOfContentRating)
          val _tmpIsPersonalized: Boolean
          val _tmp_8: Int
          _tmp_8 = _stmt.getLong(_columnIndexOfIsPersonalized).toInt()
          _tmpIsPersonalized = _tmp_8 != 0
          val _tmpIsHasAudioDescription: Boolean
          val _tmp_9: Int
          _tmp_9 = _stmt.getLong(_columnIndexOfIsHasAudioDescription).toInt()
          _tmpIsHasAudioDescription = _tmp_9 != 0
          val _tmpIsHasSignDescriptionLanguage: Boolean
          val _tmp_10: Int
          _tmp_10 = _stmt.getLong(_columnIndexOfIsHasSignDescriptionLanguage).toInt()
          _tmpIsHasSignDescriptionLanguage = _tmp_10 != 0
          val _tmpIsOriginalVersion: Boolean
          val _tmp_11: Int
          _tmp_11 = _stmt.getLong(_columnIndexOfIsOriginalVersion).toInt()
          _tmpIsOriginalVersion = _tmp_11 != 0
          val _tmpTrackingPiano: Map<String, String>
          val _tmp_12: String?
          if (_stmt.isNull(_columnIndexOfTrackingPiano)) {
            _tmp_12 = null
          } else {
            _tmp_12 = _stmt.getText(_columnIndexOfTrackingPiano)
          }
          _tmpTrackingPiano = MapConverter.toObjectMap(_tmp_12) ?: emptyMap()
          _result = TeaserEntity(_tmpId, _tmpWidgetId, _tmpShortTitle, _tmpMediumTitle, _tmpLongTitle, _tmpType, _tmpCoreAssetType, _tmpImages, _tmpDuration, _tmpAvailableTo, _tmpSeriesName, _tmpSeriesId, _tmpIsSubtitled, _tmpChannel, _tmpPublicationName, _tmpBroadcastedOn, _tmpNumberOfClips, _tmpWidgetPosition, _tmpTargetLink, _tmpLongDescription, _tmpMediumDescription, _tmpShortDescription, _tmpIsTitleVisible, _tmpIsChildContent, _tmpIsFamilyFriendly, _tmpCtaLabel, _tmpContentRating, _tmpIsPersonalized, _tmpIsHasAudioDescription, _tmpIsHasSignDescriptionLanguage, _tmpIsOriginalVersion, _tmpTrackingPiano)
        } else {
          // No teaser with this pair gives null.
          _result = null
        }
        return@soleFunctionRef _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Unlike getTeaser(id), this emits every row with the id, one per widget that holds it, in no
   * fixed order. The query runs on subscription. No match gives an empty list, not an error.
   */
  public override fun loadTeaser(id: String): Single<List<TeaserEntity>> {
    // Same SQL as getTeaser(id), but every row is collected instead of just the first.
    val _sql: String = "SELECT * FROM teaser WHERE id = ?"
    // Read-only and without a transaction, and run only when subscribed, as in
    // loadTeasersForWidget.
    return RxRoom.createSingle(__db, true, false) soleFunctionRef@ { _connection: SQLiteConnection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // The id fills index 1; no widget filter is applied.
        _stmt.bindText(_argIndex, id)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfWidgetId: Int = getColumnIndexOrThrow(_stmt, "widgetId")
        val _columnIndexOfShortTitle: Int = getColumnIndexOrThrow(_stmt, "shortTitle")
        val _columnIndexOfMediumTitle: Int = getColumnIndexOrThrow(_stmt, "mediumTitle")
        val _columnIndexOfLongTitle: Int = getColumnIndexOrThrow(_stmt, "longTitle")
        val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
        val _columnIndexOfCoreAssetType: Int = getColumnIndexOrThrow(_stmt, "coreAssetType")
        val _columnIndexOfImages: Int = getColumnIndexOrThrow(_stmt, "images")
        val _columnIndexOfDuration: Int = getColumnIndexOrThrow(_stmt, "duration")
        val _columnIndexOfAvailableTo: Int = getColumnIndexOrThrow(_stmt, "availableTo")
        val _columnIndexOfSeriesName: Int = getColumnIndexOrThrow(_stmt, "seriesName")
        val _columnIndexOfSeriesId: Int = getColumnIndexOrThrow(_stmt, "seriesId")
        val _columnIndexOfIsSubtitled: Int = getColumnIndexOrThrow(_stmt, "subtitled")
        val _columnIndexOfChannel: Int = getColumnIndexOrThrow(_stmt, "channel")
        val _columnIndexOfPublicationName: Int = getColumnIndexOrThrow(_stmt, "publicationName")
        val _columnIndexOfBroadcastedOn: Int = getColumnIndexOrThrow(_stmt, "broadcastedOn")
        val _columnIndexOfNumberOfClips: Int = getColumnIndexOrThrow(_stmt, "numberOfClips")
        val _columnIndexOfWidgetPosition: Int = getColumnIndexOrThrow(_stmt, "widgetPosition")
        val _columnIndexOfTargetLink: Int = getColumnIndexOrThrow(_stmt, "targetLink")
        val _columnIndexOfLongDescription: Int = getColumnIndexOrThrow(_stmt, "longDescription")
        val _columnIndexOfMediumDescription: Int = getColumnIndexOrThrow(_stmt, "mediumDescription")
        val _columnIndexOfShortDescription: Int = getColumnIndexOrThrow(_stmt, "shortDescription")
        val _columnIndexOfIsTitleVisible: Int = getColumnIndexOrThrow(_stmt, "titleVisible")
        val _columnIndexOfIsChildContent: Int = getColumnIndexOrThrow(_stmt, "isChildContent")
        val _columnIndexOfIsFamilyFriendly: Int = getColumnIndexOrThrow(_stmt, "isFamilyFriendly")
        val _columnIndexOfCtaLabel: Int = getColumnIndexOrThrow(_stmt, "ctaLabel")
        val _columnIndexOfContentRating: Int = getColumnIndexOrThrow(_stmt, "contentRating")
        val _columnIndexOfIsPersonalized: Int = getColumnIndexOrThrow(_stmt, "personalized")
        val _columnIndexOfIsHasAudioDescription: Int = getColumnIndexOrThrow(_stmt, "hasAudioDescription")
        val _columnIndexOfIsHasSignDescriptionLanguage: Int = getColumnIndexOrThrow(_stmt, "hasSignDescriptionLanguage")
        val _columnIndexOfIsOriginalVersion: Int = getColumnIndexOrThrow(_stmt, "isOriginalVersion")
        val _columnIndexOfTrackingPiano: Int = getColumnIndexOrThrow(_stmt, "trackingPiano")
        // Gains one entry for each widget row holding the id; a missing id leaves it empty.
        val _result: MutableList<TeaserEntity> = mutableListOf()
        while (_stmt.step()) {
          val _item: TeaserEntity
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpWidgetId: String
          _tmpWidgetId = _stmt.getText(_columnIndexOfWidgetId)
          val _tmpShortTitle: String
          _tmpShortTitle = _stmt.getText(_columnIndexOfShortTitle)
          val _tmpMediumTitle: String
          _tmpMediumTitle = _stmt.getText(_columnIndexOfMediumTitle)
          val _tmpLongTitle: String
          _tmpLongTitle = _stmt.getText(_columnIndexOfLongTitle)
          val _tmpType: TeaserType
          val _tmp: String?
          if (_stmt.isNull(_columnIndexOfType)) {
            _tmp = null
          } else {
            _tmp = _stmt.getText(_columnIndexOfType)
          }
          // As in the other reads, a null TeaserType fails the Single instead of skipping the row.
          val _tmp_1: TeaserType? = __converters.toTeaserType(_tmp)
          if (_tmp_1 == null) {
            throw IllegalStateException("Expected NON-NULL 'de.dradefen.dalletec.api.model.ard.constants.TeaserType', but it was NULL.")
          } else {
            _tmpType = _tmp_1
          }
          val _tmpCoreAssetType: CoreAssetType
          _tmpCoreAssetType = __CoreAssetType_stringToEnum(_stmt.getText(_columnIndexOfCoreAssetType))
          val _tmpImages: Map<ImageType, String>
          val _tmp_2: String?
          if (_stmt.isNull(_columnIndexOfImages)) {
            _tmp_2 = null
          } else {
            _tmp_2 = _stmt.getText(_columnIndexOfImages)
          }
          // A null image map fails the Single, so no rows are emitted, including rows for other
          // widgets that would have mapped.
          val _tmp_3: Map<ImageType, String>? = ImageMapConverter.toMap(_tmp_2)
          if (_tmp_3 == null) {
            throw IllegalStateException("Expected NON-NULL 'kotlin.collections.Map<de.dradefen.dalletec.api.model.ard.constants.ImageType, kotlin.String>', but it was NULL.")
          } else {
            _tmpImages = _tmp_3
          }
          val _tmpDuration: Long
          _tmpDuration = _stmt.getLong(_columnIndexOfDuration)
          val _tmpAvailableTo: Long
          _tmpAvailableTo = _stmt.getLong(_columnIndexOfAvailableTo)
          val _tmpSeriesName: String
          _tmpSeriesName = _stmt.getText(_columnIndexOfSeriesName)
          val _tmpSeriesId: String?
          if (_stmt.isNull(_columnIndexOfSeriesId)) {
            _tmpSeriesId = null
          } else {
            _tmpSeriesId = _stmt.getText(_columnIndexOfSeriesId)
          }
          val _tmpIsSubtitled: Boolean
          val _tmp_4: Int
          _tmp_4 = _stmt.getLong(_columnIndexOfIsSubtitled).toInt()
          _tmpIsSubtitled = _tmp_4 != 0
          val _tmpChannel: String
          _tmpChannel = _stmt.getText(_columnIndexOfChannel)
          val _tmpPublicationName: String
          _tmpPublicationName = _stmt.getText(_columnIndexOfPublicationName)
          val _tmpBroadcastedOn: Long
          _tmpBroadcastedOn = _stmt.getLong(_columnIndexOfBroadcastedOn)
          val _tmpNumberOfClips: Int
          _tmpNumberOfClips = _stmt.getLong(_columnIndexOfNumberOfClips).toInt()
          val _tmpWidgetPosition: Int
          _tmpWidgetPosition = _stmt.getLong(_columnIndexOfWidgetPosition).toInt()
          val _tmpTargetLink: String
          _tmpTargetLink = _stmt.getText(_columnIndexOfTargetLink)
          val _tmpLongDescription: String
          _tmpLongDescription = _stmt.getText(_columnIndexOfLongDescription)
          val _tmpMediumDescription: String
          _tmpMediumDescription = _stmt.getText(_columnIndexOfMediumDescription)
          val _tmpShortDescription: String
          _tmpShortDescription = _stmt.getText(_columnIndexOfShortDescription)
          val _tmpIsTitleVisible: Boolean
          val _tmp_5: Int
          _tmp_5 = _stmt.getLong(_columnIndexOfIsTitleVisible).toInt()
          _tmpIsTitleVisible = _tmp_5 != 0
          val _tmpIsChildContent: Boolean
          val _tmp_6: Int
          _tmp_6 = _stmt.getLong(_columnIndexOfIsChildContent).toInt()
          _tmpIsChildContent = _tmp_6 != 0
          val _tmpIsFamilyFriendly: Boolean
          val _tmp_7: Int
          _tmp_7 = _stmt.getLong(_columnIndexOfIsFamilyFriendly).toInt()
          _tmpIsFamilyFriendly = _tmp_7 != 0
          val _tmpCtaLabel: String
          _tmpCtaLabel = _stmt.getText(_columnIndexOfCtaLabel)
          val _tmpContentRating: String
          _tmpContentRating = _stmt.getText(_columnIndexOfContentRating)
          val _tmpIsPersonalized: Boolean
          val _tmp_8: Int
          _tmp_8 = _stmt.getLong(_columnIndexOfIsPersonalized).toInt()
          _tmpIsPersonalized = _tmp_8 != 0
          val _tmpIsHasAudioDescription: Boolean
          val _tmp_9: Int
          _tmp_9 = _stmt.getLong(_columnIndexOfIsHasAudioDescription).toInt()
          _tmpIsHasAudioDescription = _tmp_9 != 0
          val _tmpIsHasSignDescriptionLanguage: Boolean
          val _tmp_10: Int
          _tmp_10 = _stmt.getLong(_columnIndexOfIsHasSignDescriptionLanguage).toInt()
          _tmpIsHasSignDescriptionLanguage = _tmp_10 != 0
          val _tmpIsOriginalVersion: Boolean
          val _tmp_11: Int
          _tmp_11 = _stmt.getLong(_columnIndexOfIsOriginalVersion).toInt()
          _tmpIsOriginalVersion = _tmp_11 != 0
          val _tmpTrackingPiano: Map<String, String>
          val _tmp_12: String?
          if (_stmt.isNull(_columnIndexOfTrackingPiano)) {
            _tmp_12 = null
          } else {
            _tmp_12 = _stmt.getText(_columnIndexOfTrackingPiano)
          }
          // An absent tracking map loads as empty, which keeps this row in the result.
          _tmpTrackingPiano = MapConverter.toObjectMap(_tmp_12) ?: emptyMap()
          // Positional arguments in column order, as in the other mappings.
          _item = TeaserEntity(_tmpId, _tmpWidgetId, _tmpShortTitle, _tmpMediumTitle, _tmpLongTitle, _tmpType, _tmpCoreAssetType, _tmpImages, _tmpDuration, _tmpAvailableTo, _tmpSeriesName, _tmpSeriesId, _tmpIsSubtitled, _tmpChannel, _tmpPublicationName, _tmpBroadcastedOn, _tmpNumberOfClips, _tmpWidgetPosition, _tmpTargetLink, _tmpLongDescription, _tmpMediumDescription, _tmpShortDescription, _tmpIsTitleVisible, _tmpIsChildContent, _tmpIsFamilyFriendly, _tmpCtaLabel, _tmpContentRating, _tmpIsPersonalized, _tmpIsHasAudioDescription, _tmpIsHasSignDescriptionLanguage, _tmpIsOriginalVersion, _tmpTrackingPiano)
          _result.add(_item)
        }
        // Returns the full list to createSingle, which emits it as the single value.
        return@soleFunctionRef _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Deletes the row keyed by this pair inside a read-write transaction and blocks until it is
   * done.
   */
  public override fun deleteFromWidget(id: String, widgetId: String): Unit {
    // The SQL names widgetId before id, the reverse of the method's parameter order, so the bind
    // calls below must follow the SQL.
    val _sql: String = "DELETE FROM teaser WHERE widgetId = ? AND id = ?"
    performBlocking(__db, false, true) soleFunctionRef@ { _connection: SQLiteConnection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // widgetId goes to index 1 because it comes first in the WHERE clause.
        _stmt.bindText(_argIndex, widgetId)
        _argIndex = 2
        // id goes to index 2. Swapping these two binds would match a row only where one teaser's
        // id equals another's widgetId.
        _stmt.bindText(_argIndex, id)
        // One step runs the DELETE. Nothing counts the rows removed, so a pair that matches
        // nothing passes without error.
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Removes every teaser of one widget with a single statement inside a transaction. An unknown
   * widgetId deletes nothing and does not fail.
   */
  public override fun deleteForWidget(widgetId: String): Unit {
    val _sql: String = "DELETE FROM teaser WHERE widgetId = ?"
    performBlocking(__db, false, true) soleFunctionRef@ { _connection: SQLiteConnection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // widgetId is the only bound value.
        _stmt.bindText(_argIndex, widgetId)
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Returns teasers whose availableTo is positive and below time. For example, with time 1000, a
   * row with availableTo 999 is returned, while rows with 1000 or 0 are not.
   */
  public override fun getExpiredTeasers(time: Long): List<TeaserEntity> {
    // The availableTo > 0 term keeps rows with 0 or negative values out, so those rows never show
    // up as expired however small they are.
    val _sql: String = "SELECT * FROM teaser WHERE availableTo < ? AND availableTo > 0"
    return performBlocking(__db, true, false) soleFunctionRef@ { _connection: SQLiteConnection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // Bound as Long, so the comparison is numeric in whatever unit availableTo was stored in;
        // the caller must pass time in that same unit.
        _stmt.bindLong(_argIndex, time)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfWidgetId: Int = getColumnIndexOrThrow(_stmt, "widgetId")
        val _columnIndexOfShortTitle: Int = getColumnIndexOrThrow(_stmt, "shortTitle")
        val _columnIndexOfMediumTitle: Int = getColumnIndexOrThrow(_stmt, "mediumTitle")
        val _columnIndexOfLongTitle: Int = getColumnIndexOrThrow(_stmt, "longTitle")
        val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
        val _columnIndexOfCoreAssetType: Int = getColumnIndexOrThrow(_stmt, "coreAssetType")
        val _columnIndexOfImages: Int = getColumnIndexOrThrow(_stmt, "images")
        val _columnIndexOfDuration: Int = getColumnIndexOrThrow(_stmt, "duration")
        val _columnIndexOfAvailableTo: Int = getColumnIndexOrThrow(_stmt, "availableTo")
        val _columnIndexOfSeriesName: Int = getColumnIndexOrThrow(_stmt, "seriesName")
        val _columnIndexOfSeriesId: Int = getColumnIndexOrThrow(_stmt, "seriesId")
        val _columnIndexOfIsSubtitled: Int = getColumnIndexOrThrow(_stmt, "subtitled")
        val _columnIndexOfChannel: Int = getColumnIndexOrThrow(_stmt, "channel")
        val _columnIndexOfPublicationName: Int = getColumnIndexOrThrow(_stmt, "publicationName")
        val _columnIndexOfBroadcastedOn: Int = getColumnIndexOrThrow(_stmt, "broadcastedOn")
        val _columnIndexOfNumberOfClips: Int = getColumnIndexOrThrow(_stmt, "numberOfClips")
        val _columnIndexOfWidgetPosition: Int = getColumnIndexOrThrow(_stmt, "widgetPosition")
        val _columnIndexOfTargetLink: Int = getColumnIndexOrThrow(_stmt, "targetLink")
        val _columnIndexOfLongDescription: Int = getColumnIndexOrThrow(_stmt, "longDescription")
        val _columnIndexOfMediumDescription: Int = getColumnIndexOrThrow(_stmt, "mediumDescription")
        val _columnIndexOfShortDescription: Int = getColumnIndexOrThrow(_stmt, "shortDescription")
        val _columnIndexOfIsTitleVisible: Int = getColumnIndexOrThrow(_stmt, "titleVisible")
        val _columnIndexOfIsChildContent: Int = getColumnIndexOrThrow(_stmt, "isChildContent")
        val _columnIndexOfIsFamilyFriendly: Int = getColumnIndexOrThrow(_stmt, "isFamilyFriendly")
        val _columnIndexOfCtaLabel: Int = getColumnIndexOrThrow(_stmt, "ctaLabel")
        val _columnIndexOfContentRating: Int = getColumnIndexOrThrow(_stmt, "contentRating")
        val _columnIndexOfIsPersonalized: Int = getColumnIndexOrThrow(_stmt, "personalized")
        val _columnIndexOfIsHasAudioDescription: Int = getColumnIndexOrThrow(_stmt, "hasAudioDescription")
        val _columnIndexOfIsHasSignDescriptionLanguage: Int = getColumnIndexOrThrow(_stmt, "hasSignDescriptionLanguage")
        val _columnIndexOfIsOriginalVersion: Int = getColumnIndexOrThrow(_stmt, "isOriginalVersion")
        val _columnIndexOfTrackingPiano: Int = getColumnIndexOrThrow(_stmt, "trackingPiano")
        // Has no ORDER BY, so callers should not depend on the order; an empty list means nothing
        // has expired.
        val _result: MutableList<TeaserEntity> = mutableListOf()
        while (_stmt.step()) {
          val _item: TeaserEntity
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpWidgetId: String
          _tmpWidgetId = _stmt.getText(_columnIndexOfWidgetId)
          val _tmpShortTitle: String
          _tmpShortTitle = _stmt.getText(_columnIndexOfShortTitle)
          val _tmpMediumTitle: String
          _tmpMediumTitle = _stmt.getText(_columnIndexOfMediumTitle)
          val _tmpLongTitle: String
          _tmpLongTitle = _stmt.getText(_columnIndexOfLongTitle)
          val _tmpType: TeaserType
          val _tmp: String?
          if (_stmt.isNull(_columnIndexOfType)) {
            _tmp = null
          } else {
            _tmp = _stmt.getText(_columnIndexOfType)
          }
          // A row that has expired but has an unreadable type makes the whole call throw, so none
          // of the expired rows are returned.
          val _tmp_1: TeaserType? = __converters.toTeaserType(_tmp)
          if (_tmp_1 == null) {
            throw IllegalStateException("Expected NON-NULL 'de.dradefen.dalletec.api.model.ard.constants.TeaserType', but it was NULL.")
          } else {
            _tmpType = _tmp_1
          }
          val _tmpCoreAssetType: CoreAssetType
          _tmpCoreAssetType = __CoreAssetType_stringToEnum(_stmt.getText(_columnIndexOfCoreAssetType))
          val _tmpImages: Map<ImageType, String>
          val _tmp_2: String?
          if (_stmt.isNull(_columnIndexOfImages)) {
            _tmp_2 = null
          } else {
            _tmp_2 = _stmt.getText(_columnIndexOfImages)
          }
          val _tmp_3: Map<ImageType, String>? = ImageMapConverter.toMap(_tmp_2)
          if (_tmp_3 == null) {
            throw IllegalStateException("Expected NON-NULL 'kotlin.collections.Map<de.dradefen.dalletec.api.model.ard.constants.ImageType, kotlin.String>', but it was NULL.")
          } else {
            _tmpImages = _tmp_3
          }
          val _tmpDuration: Long
          _tmpDuration = _stmt.getLong(_columnIndexOfDuration)
          val _tmpAvailableTo: Long
          _tmpAvailableTo = _stmt.getLong(_columnIndexOfAvailableTo)
          val _tmpSeriesName: String
          _tmpSeriesName = _stmt.getText(_columnIndexOfSeriesName)
          val _tmpSeriesId: String?
          if (_stmt.isNull(_columnIndexOfSeriesId)) {
            _tmpSeriesId = null
          } else {
            _tmpSeriesId = _stmt.getText(_columnIndexOfSeriesId)
          }
          val _tmpIsSubtitled: Boolean
          val _tmp_4: Int
          _tmp_4 = _stmt.getLong(_columnIndexOfIsSubtitled).toInt()
          _tmpIsSubtitled = _tmp_4 != 0
          val _tmpChannel: String
          _tmpChannel = _stmt.getText(_columnIndexOfChannel)
          val _tmpPublicationName: String
          _tmpPublicationName = _stmt.getText(_columnIndexOfPublicationName)
          val _tmpBroadcastedOn: Long
          _tmpBroadcastedOn = _stmt.getLong(_columnIndexOfBroadcastedOn)
          val _tmpNumberOfClips: Int
          _tmpNumberOfClips = _stmt.getLong(_columnIndexOfNumberOfClips).toInt()
          val _tmpWidgetPosition: Int
          _tmpWidgetPosition = _stmt.getLong(_columnIndexOfWidgetPosition).toInt()
          val _tmpTargetLink: String
          _tmpTargetLink = _stmt.getText(_columnIndexOfTargetLink)
          val _tmpLongDescription: String
          _tmpLongDescription = _stmt.getText(_columnIndexOfLongDescription)
          val _tmpMediumDescription: String
          _tmpMediumDescription = _stmt.getText(_columnIndexOfMediumDescription)
          val _tmpShortDescription: String
          _tmpShortDescription = _stmt.getText(_columnIndexOfShortDescription)
          val _tmpIsTitleVisible: Boolean
          val _tmp_5: Int
          _tmp_5 = _stmt.getLong(_columnIndexOfIsTitleVisible).toInt()
          _tmpIsTitleVisible = _tmp_5 != 0
          val _tmpIsChildContent: Boolean
          val _tmp_6: Int
          _tmp_6 = _stmt.getLong(_columnIndexOfIsChildContent).toInt()
          _tmpIsChildContent = _tmp_6 != 0
          val _tmpIsFamilyFriendly: Boolean
          val _tmp_7: Int
          _tmp_7 = _stmt.getLong(_columnIndexOfIsFamilyFriendly).toInt()
          _tmpIsFamilyFriendly = _tmp_7 != 0
          val _tmpCtaLabel: String
          _tmpCtaLabel = _stmt.getText(_columnIndexOfCtaLabel)
          val _tmpContentRating: String
          _tmpContentRating = _stmt.getText(_columnIndexOfContentRating)
          val _tmpIsPersonalized: Boolean
          val _tmp_8: Int
          _tmp_8 = _stmt.getLong(_columnIndexOfIsPersonalized).toInt()
          _tmpIsPersonalized = _tmp_8 != 0
          val _tmpIsHasAudioDescription: Boolean
          val _tmp_9: Int
          _tmp_9 = _stmt.getLong(_columnIndexOfIsHasAudioDescription).toInt()
          _tmpIsHasAudioDescription = _tmp_9 != 0
          val _tmpIsHasSignDescriptionLanguage: Boolean
          val _tmp_10: Int
          _tmp_10 = _stmt.getLong(_columnIndexOfIsHasSignDescriptionLanguage).toInt()
          _tmpIsHasSignDescriptionLanguage = _tmp_10 != 0
          val _tmpIsOriginalVersion: Boolean
          val _tmp_11: Int
          _tmp_11 = _stmt.getLong(_columnIndexOfIsOriginalVersion).toInt()
          _tmpIsOriginalVersion = _tmp_11 != 0
          val _tmpTrackingPiano: Map<String, String>
          val _tmp_12: String?
          if (_stmt.isNull(_columnIndexOfTrackingPiano)) {
            _tmp_12 = null
          } else {
            _tmp_12 = _stmt.getText(_columnIndexOfTrackingPiano)
          }
          // A missing tracking map does not block an expired row from loading.
          _tmpTrackingPiano = MapConverter.toObjectMap(_tmp_12) ?: emptyMap()
          // Same mapping as the other reads, so expired rows come back as complete entities and
          // can be passed to delete.
          _item = TeaserEntity(_tmpId, _tmpWidgetId, _tmpShortTitle, _tmpMediumTitle, _tmpLongTitle, _tmpType, _tmpCoreAssetType, _tmpImages, _tmpDuration, _tmpAvailableTo, _tmpSeriesName, _tmpSeriesId, _tmpIsSubtitled, _tmpChannel, _tmpPublicationName, _tmpBroadcastedOn, _tmpNumberOfClips, _tmpWidgetPosition, _tmpTargetLink, _tmpLongDescription, _tmpMediumDescription, _tmpShortDescription, _tmpIsTitleVisible, _tmpIsChildContent, _tmpIsFamilyFriendly, _tmpCtaLabel, _tmpContentRating, _tmpIsPersonalized, _tmpIsHasAudioDescription, _tmpIsHasSignDescriptionLanguage, _tmpIsOriginalVersion, _tmpTrackingPiano)
          _result.add(_item)
        }
        // Returns the list of expired rows; this method does not delete them.
        return@soleFunctionRef _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * The when is an expression over the enum, so Kotlin requires one branch per constant. Adding a
   * CoreAssetType constant stops compilation here until its name is added, which keeps every
   * written name one of the known seventeen.
   */
  private fun __CoreAssetType_enumToString(_value: CoreAssetType): String = when (_value) {
    CoreAssetType.SINGLE -> "SINGLE"
    CoreAssetType.SEASON_SERIES -> "SEASON_SERIES"
    CoreAssetType.FINITE_SERIES -> "FINITE_SERIES"
    CoreAssetType.INFINITE_SERIES -> "INFINITE_SERIES"
    CoreAssetType.EVENT_LIVESTREAM -> "EVENT_LIVESTREAM"
    CoreAssetType.PERMANENT_LIVESTREAM -> "PERMANENT_LIVESTREAM"
    CoreAssetType.EPISODE -> "EPISODE"
    CoreAssetType.SECTION -> "SECTION"
    CoreAssetType.EXTRA_TRAILER -> "EXTRA_TRAILER"
    CoreAssetType.EXTRA_MAKING_OF -> "EXTRA_MAKING_OF"
    CoreAssetType.EXTRA_INTERVIEW -> "EXTRA_INTERVIEW"
    CoreAssetType.EXTRA_BEHIND_THE_SCENES -> "EXTRA_BEHIND_THE_SCENES"
    CoreAssetType.EXTRA_OUTTAKES -> "EXTRA_OUTTAKES"
    CoreAssetType.EXTRA_UNCUT_CONTENT -> "EXTRA_UNCUT_CONTENT"
    CoreAssetType.EXTRA_BONUS_CONTENT -> "EXTRA_BONUS_CONTENT"
    CoreAssetType.CHANNEL -> "CHANNEL"
    CoreAssetType.UNKNOWN -> "UNKNOWN"
  }

  /**
   * Matches exactly and is case-sensitive: EPISODE maps to CoreAssetType.EPISODE, while episode
   * falls to else and throws IllegalArgumentException with the value in its message. Nothing
   * forces a new constant to be added here, so this table must be updated together with
   * __CoreAssetType_enumToString, or rows written with the new name cannot be read.
   */
  private fun __CoreAssetType_stringToEnum(_value: String): CoreAssetType = when (_value) {
    "SINGLE" -> CoreAssetType.SINGLE
    "SEASON_SERIES" -> CoreAssetType.SEASON_SERIES
    "FINITE_SERIES" -> CoreAssetType.FINITE_SERIES
    "INFINITE_SERIES" -> CoreAssetType.INFINITE_SERIES
    "EVENT_LIVESTREAM" -> CoreAssetType.EVENT_LIVESTREAM
    "PERMANENT_LIVESTREAM" -> CoreAssetType.PERMANENT_LIVESTREAM
    "EPISODE" -> CoreAssetType.EPISODE
    "SECTION" -> CoreAssetType.SECTION
    "EXTRA_TRAILER" -> CoreAssetType.EXTRA_TRAILER
    "EXTRA_MAKING_OF" -> CoreAssetType.EXTRA_MAKING_OF
    "EXTRA_INTERVIEW" -> CoreAssetType.EXTRA_INTERVIEW
    "EXTRA_BEHIND_THE_SCENES" -> CoreAssetType.EXTRA_BEHIND_THE_SCENES
    "EXTRA_OUTTAKES" -> CoreAssetType.EXTRA_OUTTAKES
    "EXTRA_UNCUT_CONTENT" -> CoreAssetType.EXTRA_UNCUT_CONTENT
    "EXTRA_BONUS_CONTENT" -> CoreAssetType.EXTRA_BONUS_CONTENT
    "CHANNEL" -> CoreAssetType.CHANNEL
    "UNKNOWN" -> CoreAssetType.UNKNOWN
    else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: ${_value}")
  }

  /**
   * Holds only a static query used to learn which converter classes this class needs from outside.
   */
  public companion object {
    /**
     * Returns an empty list, so no converter class is asked for from outside. TeaserConverters is
     * created directly in this class, and ImageMapConverter and MapConverter are called on their
     * objects.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
