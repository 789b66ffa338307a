/*
 * Builds, migrates and checks the SQLite schema behind the app's Room database, and hands out one
 * data-access object per DAO interface. When Room opens the file it asks createOpenDelegate for
 * callbacks: a new file gets every table from createAllTables, an older file is stepped forward by
 * the migrations from createAutoMigrations, and onValidateSchema then compares each live table
 * with the expected columns, keys and indices. createInvalidationTracker and clearAllTables name
 * the same twelve tables, so change notifications and bulk clears cover the whole schema. The DAO
 * objects are built lazily on first request, each bound to this database, and
 * getRequiredTypeConverterClasses tells Room which converters they need.
 */
package de.dradefen.dalletec.data.database

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL
import app.api.widget.WidgetDao
import app.api.widget.WidgetDaoImpl
import app.common.Migration28To29
import app.common.Migration36To37
import app.common.Migration39To40
import app.common.Migration40To41
import app.common.Migration42To43
import app.common.Migration43To44
import app.database.livestream.LivestreamDao
import app.database.livestream.LivestreamDaoImpl
import app.download.data.DownloadDao
import app.download.data.DownloadDaoImpl
import app.history.PlaylistDao
import app.history.VideoDao
import app.history.VideoDaoImpl
import app.history.VideoHistoryDao
import app.history.VideoHistoryDaoImpl
import app.history.VideoPlaylistDaoImpl
import app.nav.PageDaoImpl
import app.nav.Router
import app.profiles.ProfileDao
import app.profiles.ProfileDaoImpl
import app.recommendations.DownloadStore
import app.recommendations.RecommendationDaoImpl
import app.series2.KeyValueStore
import app.series2.SeriesDaoImpl
import app.teaser3.MediaRepository
import app.teaser3.TeaserDaoImpl
import kotlin.reflect.KClass

/**
 * Concrete database Room instantiates for AppDatabase. It fills the abstract hooks with a fixed
 * schema of twelve tables and backs the eleven DAO accessors with the eleven lazy fields below,
 * one field per accessor.
 */
public class AppDatabase_Impl : AppDatabase() {
  /**
   * Built on the first router() call and reused after that. Kotlin's default lazy is synchronized,
   * so threads that race on the first call still share one PageDaoImpl bound to this database
   * instead of each getting its own.
   */
  private val _seriesDao: Lazy<Router> = lazy {
    PageDaoImpl(this)
  }

  /**
   * Read only by videoDao(); the VideoDaoImpl is created once, on first use, with this database as
   * its owner.
   */
  private val _videoDao: Lazy<VideoDao> = lazy {
    VideoDaoImpl(this)
  }

  /**
   * Read by videoHistoryDao(), which hands out the VideoHistoryDaoImpl created here.
   */
  private val _playlistDao: Lazy<VideoHistoryDao> = lazy {
    VideoHistoryDaoImpl(this)
  }

  /**
   * Read by playlistDao(); the object handed out is a VideoPlaylistDaoImpl typed as PlaylistDao.
   */
  private val _favoriteDao: Lazy<PlaylistDao> = lazy {
    VideoPlaylistDaoImpl(this)
  }

  /**
   * Read by downloadDao(), which hands out the DownloadDaoImpl created here.
   */
  private val _pageDao: Lazy<DownloadDao> = lazy {
    DownloadDaoImpl(this)
  }

  /**
   * Read by keyValueStore(); the object handed out is a SeriesDaoImpl typed as KeyValueStore.
   */
  private val _recommendationDao: Lazy<KeyValueStore> = lazy {
    SeriesDaoImpl(this)
  }

  /**
   * Read by widgetDao(), which hands out the WidgetDaoImpl created here.
   */
  private val _profileDao: Lazy<WidgetDao> = lazy {
    WidgetDaoImpl(this)
  }

  /**
   * Read by mediaRepository(); the object handed out is a TeaserDaoImpl typed as MediaRepository.
   */
  private val _widgetDao: Lazy<MediaRepository> = lazy {
    TeaserDaoImpl(this)
  }

  /**
   * Read by livestreamDao(), which hands out the LivestreamDaoImpl created here.
   */
  private val _downloadDao: Lazy<LivestreamDao> = lazy {
    LivestreamDaoImpl(this)
  }

  /**
   * Read by downloadStore(); the object handed out is a RecommendationDaoImpl typed as
   * DownloadStore.
   */
  private val _livestreamDao: Lazy<DownloadStore> = lazy {
    RecommendationDaoImpl(this)
  }

  /**
   * Read by profileDao(), which hands out the ProfileDaoImpl created here.
   */
  private val _settingsDao: Lazy<ProfileDao> = lazy {
    ProfileDaoImpl(this)
  }

  /**
   * Room calls this while opening the database to get the callbacks that create, migrate and
   * verify the file. The delegate holds the schema version and the identity hashes that Room
   * compares with the hash stored in room_master_table, so changing the table SQL without changing
   * the hash makes the two disagree on the next open.
   */
  protected override fun createOpenDelegate(): RoomOpenDelegate {
    // 44 is the schema version the file is brought up to, and the last migration in
    // createAutoMigrations ends there. The first string must be the same text that createAllTables
    // writes into room_master_table.
    val _openDelegate: RoomOpenDelegate = object : RoomOpenDelegate(44, "3408fd69dbbcd5a4d3a35b8a6c4e0045", "473bbe9f5fdb7fcfa2c0a97a047ac28f") {
      // Runs only when the file has no schema yet. IF NOT EXISTS keeps a statement from failing
      // when its table or index already exists. Each CREATE must match the TableInfo built for
      // that table in onValidateSchema, column for column and including NOT NULL and DEFAULT, or
      // validation on that same open reports a mismatch.
      public override fun createAllTables(connection: SQLiteConnection) {
        // id alone is the key. publicationName, isFamilyFriendly and isTitleVisible have DEFAULT
        // '' or 0, so an insert that leaves them out still meets NOT NULL; teaserType, targetLink
        // and trackingPiano are the only nullable columns.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `series` (`id` TEXT NOT NULL, `channel` TEXT NOT NULL, `publicationName` TEXT NOT NULL DEFAULT '', `target` TEXT NOT NULL, `name` TEXT NOT NULL, `images` TEXT NOT NULL, `letter` TEXT NOT NULL, `synopsis` TEXT NOT NULL, `seriesType` TEXT NOT NULL, `isChildContent` INTEGER NOT NULL, `isFamilyFriendly` INTEGER NOT NULL DEFAULT 0, `teaserType` TEXT, `targetLink` TEXT, `trackingPiano` TEXT, `isTitleVisible` INTEGER NOT NULL DEFAULT 0, PRIMARY KEY(`id`))")
        // Non-unique index on name, so many series may share a name. Validation expects it under
        // exactly this index name.
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_series_name` ON `series` (`name`)")
        // The key is the pair (id, page), so one widget id may appear once per page: ("w1","home")
        // and ("w1","live") can coexist, while a second ("w1","home") breaks the key.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `widget` (`id` TEXT NOT NULL, `position` INTEGER NOT NULL, `title` TEXT NOT NULL, `type` TEXT NOT NULL, `page` TEXT NOT NULL, `channel` TEXT NOT NULL, `titleVisible` INTEGER NOT NULL, PRIMARY KEY(`id`, `page`))")
        // The key is the pair (id, widgetId), so the same teaser id may be stored once under each
        // widget it appears in. seriesId and trackingPiano are the only nullable columns.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `teaser` (`id` TEXT NOT NULL, `widgetId` TEXT NOT NULL, `shortTitle` TEXT NOT NULL, `mediumTitle` TEXT NOT NULL, `longTitle` TEXT NOT NULL, `type` TEXT NOT NULL, `coreAssetType` TEXT NOT NULL, `images` TEXT NOT NULL, `duration` INTEGER NOT NULL, `availableTo` INTEGER NOT NULL, `seriesName` TEXT NOT NULL, `seriesId` TEXT, `subtitled` INTEGER NOT NULL, `channel` TEXT NOT NULL, `publicationName` TEXT NOT NULL DEFAULT '', `broadcastedOn` INTEGER NOT NULL, `numberOfClips` INTEGER NOT NULL, `widgetPosition` INTEGER NOT NULL, `targetLink` TEXT NOT NULL, `longDescription` TEXT NOT NULL, `mediumDescription` TEXT NOT NULL, `shortDescription` TEXT NOT NULL, `titleVisible` INTEGER NOT NULL, `isChildContent` INTEGER NOT NULL, `isFamilyFriendly` INTEGER NOT NULL DEFAULT 0, `ctaLabel` TEXT NOT NULL, `contentRating` TEXT NOT NULL, `personalized` INTEGER NOT NULL, `hasAudioDescription` INTEGER NOT NULL, `hasSignDescriptionLanguage` INTEGER NOT NULL, `isOriginalVersion` INTEGER NOT NULL, `trackingPiano` TEXT, PRIMARY KEY(`id`, `widgetId`))")
        // Non-unique index on seriesName; teasers of the same series share a value, so it cannot
        // be unique.
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_teaser_seriesName` ON `teaser` (`seriesName`)")
        // One row per videoId. completed defaults to 0, so inserts that leave it out record it as
        // 0.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `videoHistory` (`videoId` TEXT NOT NULL, `lastPosition` INTEGER NOT NULL, `updateTime` INTEGER NOT NULL, `completed` INTEGER NOT NULL DEFAULT 0, PRIMARY KEY(`videoId`))")
        // One row per videoId, so inserting the same video again conflicts on the key unless the
        // insert replaces the row.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `videoPlaylist` (`videoId` TEXT NOT NULL, `insertionTime` INTEGER NOT NULL, PRIMARY KEY(`videoId`))")
        // The key is the pair (name, channel), so the same page name can exist once per channel.
        // images and trackingPiano may be NULL.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `page` (`name` TEXT NOT NULL, `title` TEXT NOT NULL, `description` TEXT NOT NULL, `channel` TEXT NOT NULL, `images` TEXT, `tracking` TEXT NOT NULL, `trackingPiano` TEXT, `isChildContent` INTEGER NOT NULL, `isFamilyFriendly` INTEGER NOT NULL DEFAULT 0, PRIMARY KEY(`name`, `channel`))")
        // One row per seriesId. No foreign key links it to series, so a row here can stay after
        // the matching series row is deleted.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `favoriteSeries` (`seriesId` TEXT NOT NULL, `insertionTime` INTEGER NOT NULL, PRIMARY KEY(`seriesId`))")
        // Keyed by id. channelId gets its own non-unique index on the next line, so several
        // livestreams may share a channel.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `livestreams` (`id` TEXT NOT NULL, `channelId` TEXT NOT NULL, `images` TEXT NOT NULL, `position` INTEGER NOT NULL, `name` TEXT NOT NULL, `longName` TEXT NOT NULL, `targetLink` TEXT NOT NULL, `isChildContent` INTEGER NOT NULL, `trackingPiano` TEXT, PRIMARY KEY(`id`))")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_livestreams_channelId` ON `livestreams` (`channelId`)")
        // One row per videoId. streamUrl and subtitlesUrl default to '', so they are never NULL
        // even when an insert leaves them out; only mediaCollectionJson may be NULL.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `download` (`videoId` TEXT NOT NULL, `insertionTime` INTEGER NOT NULL, `expirationTime` INTEGER NOT NULL, `filesize` INTEGER NOT NULL, `mediaCollectionJson` TEXT, `streamUrl` TEXT NOT NULL DEFAULT '', `subtitlesUrl` TEXT NOT NULL DEFAULT '', PRIMARY KEY(`videoId`))")
        // Keyed by id. showId, imageCredits, mcJson and trackingPiano are the nullable columns;
        // publicationName and isFamilyFriendly carry the same '' and 0 defaults used in the other
        // content tables.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `video` (`id` TEXT NOT NULL, `imageUrl` TEXT NOT NULL, `streamUrl` TEXT NOT NULL, `streamSubtitleUrl` TEXT NOT NULL, `streamSubtitleWebVttUrl` TEXT NOT NULL, `title` TEXT NOT NULL, `showName` TEXT NOT NULL, `showId` TEXT, `synopsis` TEXT NOT NULL, `duration` INTEGER NOT NULL, `broadcastDate` INTEGER NOT NULL, `expirationDate` INTEGER NOT NULL, `channelId` TEXT NOT NULL, `publicationName` TEXT NOT NULL DEFAULT '', `contentRatingLocked` INTEGER NOT NULL, `contentRating` TEXT NOT NULL, `cachedTime` INTEGER NOT NULL, `targetLink` TEXT NOT NULL, `isChildContent` INTEGER NOT NULL, `isFamilyFriendly` INTEGER NOT NULL DEFAULT 0, `imageCredits` TEXT, `mcJson` TEXT, `hasAudioDescription` INTEGER NOT NULL, `hasSignDescriptionLanguage` INTEGER NOT NULL, `isOriginalVersion` INTEGER NOT NULL, `trackingPiano` TEXT, PRIMARY KEY(`id`))")
        // Keyed by id. showId, imageCredits and trackingPiano may be NULL; every other column is
        // NOT NULL and only publicationName and isFamilyFriendly have defaults.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `recommendations` (`id` TEXT NOT NULL, `images` TEXT NOT NULL, `shortTitle` TEXT NOT NULL, `mediumTitle` TEXT NOT NULL, `longTitle` TEXT NOT NULL, `showName` TEXT NOT NULL, `showId` TEXT, `summary` TEXT NOT NULL, `channelId` TEXT NOT NULL, `publicationName` TEXT NOT NULL DEFAULT '', `duration` INTEGER NOT NULL, `broadcastDate` INTEGER NOT NULL, `expireDate` INTEGER NOT NULL, `hasSubtitles` INTEGER NOT NULL, `targetLink` TEXT NOT NULL, `isChildContent` INTEGER NOT NULL, `isFamilyFriendly` INTEGER NOT NULL DEFAULT 0, `contentRating` TEXT NOT NULL, `imageCredits` TEXT, `isRemoveFromHistoryEnabled` INTEGER NOT NULL, `widgetTitle` TEXT NOT NULL, `trackingPiano` TEXT, PRIMARY KEY(`id`))")
        // Keyed by userId. age is a nullable INTEGER and tokenExpiration is NOT NULL with no
        // default, so every insert must supply tokenExpiration.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `profiles` (`userId` TEXT NOT NULL, `userPictureUrl` TEXT NOT NULL, `userName` TEXT NOT NULL, `isMainUser` INTEGER NOT NULL, `isCurrentUser` INTEGER NOT NULL, `pin` TEXT, `age` INTEGER, `firestoreToken` TEXT, `refreshToken` TEXT, `refreshUrl` TEXT, `accessToken` TEXT, `tokenExpiration` INTEGER NOT NULL, PRIMARY KEY(`userId`))")
        // Non-unique index on userId, which is also the primary key. Validation expects this index
        // too, so removing it means changing both places.
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_profiles_userId` ON `profiles` (`userId`)")
        // Table Room keeps for its own bookkeeping; it holds the schema identity hash that is
        // checked on later opens.
        connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // INSERT OR REPLACE overwrites the row with the same id, so running this again leaves
        // exactly one hash row. The hash must equal the first string passed to the delegate
        // constructor.
        connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '3408fd69dbbcd5a4d3a35b8a6c4e0045')")
      }

      // Drops the twelve entity tables; IF EXISTS keeps each statement from failing when a table
      // is already gone. room_master_table is not dropped. Room calls this when it rebuilds the
      // schema destructively, and createAllTables then runs again.
      public override fun dropAllTables(connection: SQLiteConnection) {
        connection.execSQL("DROP TABLE IF EXISTS `series`")
        connection.execSQL("DROP TABLE IF EXISTS `widget`")
        connection.execSQL("DROP TABLE IF EXISTS `teaser`")
        connection.execSQL("DROP TABLE IF EXISTS `videoHistory`")
        connection.execSQL("DROP TABLE IF EXISTS `videoPlaylist`")
        connection.execSQL("DROP TABLE IF EXISTS `page`")
        connection.execSQL("DROP TABLE IF EXISTS `favoriteSeries`")
        connection.execSQL("DROP TABLE IF EXISTS `livestreams`")
        connection.execSQL("DROP TABLE IF EXISTS `download`")
        connection.execSQL("DROP TABLE IF EXISTS `video`")
        connection.execSQL("DROP TABLE IF EXISTS `recommendations`")
        connection.execSQL("DROP TABLE IF EXISTS `profiles`")
      }

      // No extra setup after a fresh create; createAllTables does all the work.
      public override fun onCreate(connection: SQLiteConnection) {
      }

      // Runs on every open, fresh or migrated.
      public override fun onOpen(connection: SQLiteConnection) {
        // Binds the invalidation tracker to this connection so writes to the tracked tables reach
        // their observers; queries that observe tables depend on this step.
        internalInitInvalidationTracker(connection)
      }

      // Runs before any migration step.
      public override fun onPreMigrate(connection: SQLiteConnection) {
        // Removes FTS sync triggers before the migrations change tables. The shadow-table map in
        // createInvalidationTracker is empty, so this schema declares no FTS tables.
        dropFtsSyncTriggers(connection)
      }

      // No work after migrations; onValidateSchema still checks the result.
      public override fun onPostMigrate(connection: SQLiteConnection) {
      }

      // Checks the twelve tables in declaration order. For each one it builds the expected
      // TableInfo, reads the live table's columns, foreign keys and indices from SQLite, and
      // compares the two. It returns at the first mismatch, so tables after a failing one are not
      // checked. Room turns a false result into an exception that stops the open and quotes the
      // message.
      public override fun onValidateSchema(connection: SQLiteConnection): RoomOpenDelegate.ValidationResult {
        // Column map keyed by column name, so the order of the put calls does not affect the
        // comparison.
        val _columnsSeries: MutableMap<String, TableInfo.Column> = mutableMapOf()
        // Arguments are name, type affinity, NOT NULL flag, position in the primary key (0 = not
        // in the key, 1 = first key column), default as SQL text, and origin. Here id is TEXT,
        // required, the first and only key column, with no default.
        _columnsSeries.put("id", TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSeries.put("channel", TableInfo.Column("channel", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        // The default is compared as SQL text, so it must be the two-character literal '' quoted
        // exactly as in DEFAULT '' in the CREATE statement; an empty Kotlin string would not
        // match.
        _columnsSeries.put("publicationName", TableInfo.Column("publicationName", "TEXT", true, 0, "''", TableInfo.CREATED_FROM_ENTITY))
        _columnsSeries.put("target", TableInfo.Column("target", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSeries.put("name", TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSeries.put("images", TableInfo.Column("images", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSeries.put("letter", TableInfo.Column("letter", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSeries.put("synopsis", TableInfo.Column("synopsis", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSeries.put("seriesType", TableInfo.Column("seriesType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSeries.put("isChildContent", TableInfo.Column("isChildContent", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        // "0" mirrors DEFAULT 0 in the DDL; dropping the DEFAULT clause from either place alone
        // makes the comparison fail.
        _columnsSeries.put("isFamilyFriendly", TableInfo.Column("isFamilyFriendly", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY))
        // false marks a column created without NOT NULL; the live table has to allow NULL here
        // too.
        _columnsSeries.put("teaserType", TableInfo.Column("teaserType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSeries.put("targetLink", TableInfo.Column("targetLink", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSeries.put("trackingPiano", TableInfo.Column("trackingPiano", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSeries.put("isTitleVisible", TableInfo.Column("isTitleVisible", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY))
        // No table in this schema declares foreign keys, so every foreign-key set stays empty and
        // the live tables must have none.
        val _foreignKeysSeries: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesSeries: MutableSet<TableInfo.Index> = mutableSetOf()
        // Arguments are index name, unique flag, indexed columns and their sort orders; false and
        // "ASC" match the plain CREATE INDEX above.
        _indicesSeries.add(TableInfo.Index("index_series_name", false, listOf("name"), listOf("ASC")))
        val _infoSeries: TableInfo = TableInfo("series", _columnsSeries, _foreignKeysSeries, _indicesSeries)
        // Snapshot of the table as it exists on disk after creation or migration.
        val _existingSeries: TableInfo = TableInfo.Companion.read(connection, "series")
        // TableInfo equality covers name, columns, foreign keys and indices, so a missing column,
        // a changed nullability or a missing index all end up here.
        if (!_infoSeries.equals(_existingSeries)) {
          // The message names the table and its entity class and prints both descriptions;
          // trimMargin strips everything up to each leading '|'.
          return RoomOpenDelegate.ValidationResult(false, """
              |series(de.dradefen.dalletec.data.database.series.SeriesEntity).
              | Expected:
              |${_infoSeries}
              | Found:
              |${_existingSeries}
              """.trimMargin())
        }
        // Widget check; no index is expected for this table.
        val _columnsWidget: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsWidget.put("id", TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsWidget.put("position", TableInfo.Column("position", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsWidget.put("title", TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsWidget.put("type", TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        // Key position 2 puts page second in the composite key, matching PRIMARY KEY(`id`,
        // `page`); swapping the positions would not match the live table.
        _columnsWidget.put("page", TableInfo.Column("page", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsWidget.put("channel", TableInfo.Column("channel", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsWidget.put("titleVisible", TableInfo.Column("titleVisible", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysWidget: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesWidget: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoWidget: TableInfo = TableInfo("widget", _columnsWidget, _foreignKeysWidget, _indicesWidget)
        val _existingWidget: TableInfo = TableInfo.Companion.read(connection, "widget")
        if (!_infoWidget.equals(_existingWidget)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |widget(de.dradefen.dalletec.data.database.widget.WidgetEntity).
              | Expected:
              |${_infoWidget}
              | Found:
              |${_existingWidget}
              """.trimMargin())
        }
        // Teaser check; its composite key is (id, widgetId) and it has one index.
        val _columnsTeaser: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsTeaser.put("id", TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        // Position 2 makes widgetId the second key column after id.
        _columnsTeaser.put("widgetId", TableInfo.Column("widgetId", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTeaser.put("shortTitle", TableInfo.Column("shortTitle", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTeaser.put("mediumTitle", TableInfo.Column("mediumTitle", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTeaser.put("longTitle", TableInfo.Column("longTitle", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTeaser.put("type", TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTeaser.put("coreAssetType", TableInfo.Column("coreAssetType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTeaser.put("images", TableInfo.Column("images", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTeaser.put("duration", TableInfo.Column("duration", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTeaser.put("availableTo", TableInfo.Column("availableTo", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTeaser.put("seriesName", TableInfo.Column("seriesName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        // seriesId is optional while seriesName is required, matching the DDL.
        _columnsTeaser.put("seriesId", TableInfo.Column("seriesId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTeaser.put("subtitled", TableInfo.Column("subtitled", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTeaser.put("channel", TableInfo.Column("channel", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTeaser.put("publicationName", TableInfo.Column("publicationName", "TEXT", true, 0, "''", TableInfo.CREATED_FROM_ENTITY))
        _columnsTeaser.put("broadcastedOn", TableInfo.Column("broadcastedOn", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTeaser.put("numberOfClips", TableInfo.Column("numberOfClips", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTeaser.put("widgetPosition", TableInfo.Column("widgetPosition", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTeaser.put("targetLink", TableInfo.Column("targetLink", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTeaser.put("longDescription", TableInfo.Column("longDescription", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTeaser.put("mediumDescription", TableInfo.Column("mediumDescription", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTeaser.put("shortDescription", TableInfo.Column("shortDescription", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTeaser.put("titleVisible", TableInfo.Column("titleVisible", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTeaser.put("isChildContent", TableInfo.Column("isChildContent", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTeaser.put("isFamilyFriendly", TableInfo.Column("isFamilyFriendly", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY))
        _columnsTeaser.put("ctaLabel", TableInfo.Column("ctaLabel", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTeaser.put("contentRating", TableInfo.Column("contentRating", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTeaser.put("personalized", TableInfo.Column("personalized", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTeaser.put("hasAudioDescription", TableInfo.Column("hasAudioDescription", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTeaser.put("hasSignDescriptionLanguage", TableInfo.Column("hasSignDescriptionLanguage", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTeaser.put("isOriginalVersion", TableInfo.Column("isOriginalVersion", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTeaser.put("trackingPiano", TableInfo.Column("trackingPiano", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysTeaser: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesTeaser: MutableSet<TableInfo.Index> = mutableSetOf()
        // Expected index on seriesName, matching the one created in createAllTables.
        _indicesTeaser.add(TableInfo.Index("index_teaser_seriesName", false, listOf("seriesName"), listOf("ASC")))
        val _infoTeaser: TableInfo = TableInfo("teaser", _columnsTeaser, _foreignKeysTeaser, _indicesTeaser)
        val _existingTeaser: TableInfo = TableInfo.Companion.read(connection, "teaser")
        if (!_infoTeaser.equals(_existingTeaser)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |teaser(de.dradefen.dalletec.data.database.teaser.TeaserEntity).
              | Expected:
              |${_infoTeaser}
              | Found:
              |${_existingTeaser}
              """.trimMargin())
        }
        // Video history check: four columns, videoId as the only key, no indices.
        val _columnsVideoHistory: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsVideoHistory.put("videoId", TableInfo.Column("videoId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsVideoHistory.put("lastPosition", TableInfo.Column("lastPosition", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsVideoHistory.put("updateTime", TableInfo.Column("updateTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        // Default "0" mirrors DEFAULT 0 on completed.
        _columnsVideoHistory.put("completed", TableInfo.Column("completed", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysVideoHistory: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesVideoHistory: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoVideoHistory: TableInfo = TableInfo("videoHistory", _columnsVideoHistory, _foreignKeysVideoHistory, _indicesVideoHistory)
        val _existingVideoHistory: TableInfo = TableInfo.Companion.read(connection, "videoHistory")
        if (!_infoVideoHistory.equals(_existingVideoHistory)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |videoHistory(de.dradefen.dalletec.data.database.video.VideoHistoryEntity).
              | Expected:
              |${_infoVideoHistory}
              | Found:
              |${_existingVideoHistory}
              """.trimMargin())
        }
        // Playlist check: videoId as the only key plus a required insertionTime.
        val _columnsVideoPlaylist: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsVideoPlaylist.put("videoId", TableInfo.Column("videoId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsVideoPlaylist.put("insertionTime", TableInfo.Column("insertionTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysVideoPlaylist: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesVideoPlaylist: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoVideoPlaylist: TableInfo = TableInfo("videoPlaylist", _columnsVideoPlaylist, _foreignKeysVideoPlaylist, _indicesVideoPlaylist)
        val _existingVideoPlaylist: TableInfo = TableInfo.Companion.read(connection, "videoPlaylist")
        if (!_infoVideoPlaylist.equals(_existingVideoPlaylist)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |videoPlaylist(de.dradefen.dalletec.data.database.video.VideoPlaylistEntity).
              | Expected:
              |${_infoVideoPlaylist}
              | Found:
              |${_existingVideoPlaylist}
              """.trimMargin())
        }
        // Page check; its composite key is (name, channel).
        val _columnsPage: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsPage.put("name", TableInfo.Column("name", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPage.put("title", TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPage.put("description", TableInfo.Column("description", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        // Position 2 makes channel the second key column after name.
        _columnsPage.put("channel", TableInfo.Column("channel", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY))
        // images is optional here even though it is required in series, teaser and livestreams.
        _columnsPage.put("images", TableInfo.Column("images", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPage.put("tracking", TableInfo.Column("tracking", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPage.put("trackingPiano", TableInfo.Column("trackingPiano", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPage.put("isChildContent", TableInfo.Column("isChildContent", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPage.put("isFamilyFriendly", TableInfo.Column("isFamilyFriendly", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysPage: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesPage: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoPage: TableInfo = TableInfo("page", _columnsPage, _foreignKeysPage, _indicesPage)
        val _existingPage: TableInfo = TableInfo.Companion.read(connection, "page")
        if (!_infoPage.equals(_existingPage)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |page(de.dradefen.dalletec.data.database.page.PageEntity).
              | Expected:
              |${_infoPage}
              | Found:
              |${_existingPage}
              """.trimMargin())
        }
        // Favourite-series check, with the same two-column shape as videoPlaylist but keyed by
        // seriesId.
        val _columnsFavoriteSeries: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsFavoriteSeries.put("seriesId", TableInfo.Column("seriesId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsFavoriteSeries.put("insertionTime", TableInfo.Column("insertionTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysFavoriteSeries: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesFavoriteSeries: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoFavoriteSeries: TableInfo = TableInfo("favoriteSeries", _columnsFavoriteSeries, _foreignKeysFavoriteSeries, _indicesFavoriteSeries)
        val _existingFavoriteSeries: TableInfo = TableInfo.Companion.read(connection, "favoriteSeries")
        if (!_infoFavoriteSeries.equals(_existingFavoriteSeries)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |favoriteSeries(de.dradefen.dalletec.data.database.series.FavoriteSeriesEntity).
              | Expected:
              |${_infoFavoriteSeries}
              | Found:
              |${_existingFavoriteSeries}
              """.trimMargin())
        }
        // Livestream check: keyed by id, with one index on channelId.
        val _columnsLivestreams: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsLivestreams.put("id", TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLivestreams.put("channelId", TableInfo.Column("channelId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLivestreams.put("images", TableInfo.Column("images", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLivestreams.put("position", TableInfo.Column("position", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLivestreams.put("name", TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLivestreams.put("longName", TableInfo.Column("longName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLivestreams.put("targetLink", TableInfo.Column("targetLink", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLivestreams.put("isChildContent", TableInfo.Column("isChildContent", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLivestreams.put("trackingPiano", TableInfo.Column("trackingPiano", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysLivestreams: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesLivestreams: MutableSet<TableInfo.Index> = mutableSetOf()
        // Expected non-unique index on channelId.
        _indicesLivestreams.add(TableInfo.Index("index_livestreams_channelId", false, listOf("channelId"), listOf("ASC")))
        val _infoLivestreams: TableInfo = TableInfo("livestreams", _columnsLivestreams, _foreignKeysLivestreams, _indicesLivestreams)
        val _existingLivestreams: TableInfo = TableInfo.Companion.read(connection, "livestreams")
        if (!_infoLivestreams.equals(_existingLivestreams)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |livestreams(de.dradefen.dalletec.data.database.live.LivestreamEntity).
              | Expected:
              |${_infoLivestreams}
              | Found:
              |${_existingLivestreams}
              """.trimMargin())
        }
        // Download check; two columns carry the '' default.
        val _columnsDownload: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsDownload.put("videoId", TableInfo.Column("videoId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDownload.put("insertionTime", TableInfo.Column("insertionTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDownload.put("expirationTime", TableInfo.Column("expirationTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDownload.put("filesize", TableInfo.Column("filesize", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDownload.put("mediaCollectionJson", TableInfo.Column("mediaCollectionJson", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        // Both URL columns carry the "''" default, the same way publicationName does elsewhere.
        _columnsDownload.put("streamUrl", TableInfo.Column("streamUrl", "TEXT", true, 0, "''", TableInfo.CREATED_FROM_ENTITY))
        _columnsDownload.put("subtitlesUrl", TableInfo.Column("subtitlesUrl", "TEXT", true, 0, "''", TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysDownload: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesDownload: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoDownload: TableInfo = TableInfo("download", _columnsDownload, _foreignKeysDownload, _indicesDownload)
        val _existingDownload: TableInfo = TableInfo.Companion.read(connection, "download")
        if (!_infoDownload.equals(_existingDownload)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |download(de.dradefen.dalletec.data.database.downloads.DownloadEntity).
              | Expected:
              |${_infoDownload}
              | Found:
              |${_existingDownload}
              """.trimMargin())
        }
        // Video check, the widest table in the schema, keyed by id.
        val _columnsVideo: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsVideo.put("id", TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsVideo.put("imageUrl", TableInfo.Column("imageUrl", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsVideo.put("streamUrl", TableInfo.Column("streamUrl", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsVideo.put("streamSubtitleUrl", TableInfo.Column("streamSubtitleUrl", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsVideo.put("streamSubtitleWebVttUrl", TableInfo.Column("streamSubtitleWebVttUrl", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsVideo.put("title", TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsVideo.put("showName", TableInfo.Column("showName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        // showId is optional while showName is required, the same split used in recommendations.
        _columnsVideo.put("showId", TableInfo.Column("showId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsVideo.put("synopsis", TableInfo.Column("synopsis", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsVideo.put("duration", TableInfo.Column("duration", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsVideo.put("broadcastDate", TableInfo.Column("broadcastDate", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsVideo.put("expirationDate", TableInfo.Column("expirationDate", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsVideo.put("channelId", TableInfo.Column("channelId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsVideo.put("publicationName", TableInfo.Column("publicationName", "TEXT", true, 0, "''", TableInfo.CREATED_FROM_ENTITY))
        _columnsVideo.put("contentRatingLocked", TableInfo.Column("contentRatingLocked", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsVideo.put("contentRating", TableInfo.Column("contentRating", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsVideo.put("cachedTime", TableInfo.Column("cachedTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsVideo.put("targetLink", TableInfo.Column("targetLink", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsVideo.put("isChildContent", TableInfo.Column("isChildContent", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsVideo.put("isFamilyFriendly", TableInfo.Column("isFamilyFriendly", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY))
        _columnsVideo.put("imageCredits", TableInfo.Column("imageCredits", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        // mcJson and imageCredits are the nullable text columns; each must stay nullable in both
        // the DDL and this map.
        _columnsVideo.put("mcJson", TableInfo.Column("mcJson", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsVideo.put("hasAudioDescription", TableInfo.Column("hasAudioDescription", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsVideo.put("hasSignDescriptionLanguage", TableInfo.Column("hasSignDescriptionLanguage", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsVideo.put("isOriginalVersion", TableInfo.Column("isOriginalVersion", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsVideo.put("trackingPiano", TableInfo.Column("trackingPiano", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysVideo: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesVideo: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoVideo: TableInfo = TableInfo("video", _columnsVideo, _foreignKeysVideo, _indicesVideo)
        val _existingVideo: TableInfo = TableInfo.Companion.read(connection, "video")
        if (!_infoVideo.equals(_existingVideo)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |video(de.dradefen.dalletec.data.database.video.VideoEntity).
              | Expected:
              |${_infoVideo}
              | Found:
              |${_existingVideo}
              """.trimMargin())
        }
        // Recommendations check, keyed by id with no indices.
        val _columnsRecommendations: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsRecommendations.put("id", TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRecommendations.put("images", TableInfo.Column("images", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRecommendations.put("shortTitle", TableInfo.Column("shortTitle", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRecommendations.put("mediumTitle", TableInfo.Column("mediumTitle", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRecommendations.put("longTitle", TableInfo.Column("longTitle", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRecommendations.put("showName", TableInfo.Column("showName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRecommendations.put("showId", TableInfo.Column("showId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRecommendations.put("summary", TableInfo.Column("summary", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRecommendations.put("channelId", TableInfo.Column("channelId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRecommendations.put("publicationName", TableInfo.Column("publicationName", "TEXT", true, 0, "''", TableInfo.CREATED_FROM_ENTITY))
        _columnsRecommendations.put("duration", TableInfo.Column("duration", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRecommendations.put("broadcastDate", TableInfo.Column("broadcastDate", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRecommendations.put("expireDate", TableInfo.Column("expireDate", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRecommendations.put("hasSubtitles", TableInfo.Column("hasSubtitles", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRecommendations.put("targetLink", TableInfo.Column("targetLink", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRecommendations.put("isChildContent", TableInfo.Column("isChildContent", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRecommendations.put("isFamilyFriendly", TableInfo.Column("isFamilyFriendly", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY))
        _columnsRecommendations.put("contentRating", TableInfo.Column("contentRating", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRecommendations.put("imageCredits", TableInfo.Column("imageCredits", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        // isRemoveFromHistoryEnabled is a required INTEGER with no default, so every insert has to
        // supply it.
        _columnsRecommendations.put("isRemoveFromHistoryEnabled", TableInfo.Column("isRemoveFromHistoryEnabled", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRecommendations.put("widgetTitle", TableInfo.Column("widgetTitle", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRecommendations.put("trackingPiano", TableInfo.Column("trackingPiano", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysRecommendations: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesRecommendations: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoRecommendations: TableInfo = TableInfo("recommendations", _columnsRecommendations, _foreignKeysRecommendations, _indicesRecommendations)
        val _existingRecommendations: TableInfo = TableInfo.Companion.read(connection, "recommendations")
        if (!_infoRecommendations.equals(_existingRecommendations)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |recommendations(de.dradefen.dalletec.data.database.recommendations.RecommendationsEntity).
              | Expected:
              |${_infoRecommendations}
              | Found:
              |${_existingRecommendations}
              """.trimMargin())
        }
        // Profiles check, keyed by userId with one index.
        val _columnsProfiles: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsProfiles.put("userId", TableInfo.Column("userId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsProfiles.put("userPictureUrl", TableInfo.Column("userPictureUrl", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsProfiles.put("userName", TableInfo.Column("userName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsProfiles.put("isMainUser", TableInfo.Column("isMainUser", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsProfiles.put("isCurrentUser", TableInfo.Column("isCurrentUser", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsProfiles.put("pin", TableInfo.Column("pin", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        // age is the only nullable INTEGER column in the schema.
        _columnsProfiles.put("age", TableInfo.Column("age", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsProfiles.put("firestoreToken", TableInfo.Column("firestoreToken", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsProfiles.put("refreshToken", TableInfo.Column("refreshToken", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsProfiles.put("refreshUrl", TableInfo.Column("refreshUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsProfiles.put("accessToken", TableInfo.Column("accessToken", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsProfiles.put("tokenExpiration", TableInfo.Column("tokenExpiration", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysProfiles: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesProfiles: MutableSet<TableInfo.Index> = mutableSetOf()
        // Expected index on userId, kept even though userId is also the primary key.
        _indicesProfiles.add(TableInfo.Index("index_profiles_userId", false, listOf("userId"), listOf("ASC")))
        val _infoProfiles: TableInfo = TableInfo("profiles", _columnsProfiles, _foreignKeysProfiles, _indicesProfiles)
        val _existingProfiles: TableInfo = TableInfo.Companion.read(connection, "profiles")
        if (!_infoProfiles.equals(_existingProfiles)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |profiles(de.dradefen.apps.functionality.profile.entities.room.UserProfileEntity).
              | Expected:
              |${_infoProfiles}
              | Found:
              |${_existingProfiles}
              """.trimMargin())
        }
        // Reached only when all twelve tables matched; a null message means nothing to report.
        return RoomOpenDelegate.ValidationResult(true, null)
      }
    }
    // Room keeps this delegate and uses it for creation, migration and validation.
    return _openDelegate
  }

  /**
   * Lists the tables that changes can be observed on; observers can only register for tables named
   * here.
   */
  protected override fun createInvalidationTracker(): InvalidationTracker {
    // Empty: no FTS shadow tables need mapping to their content tables.
    val _shadowTablesMap: MutableMap<String, String> = mutableMapOf()
    // Empty: the schema defines no views, so no view depends on these tables.
    val _viewTables: MutableMap<String, Set<String>> = mutableMapOf()
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "series", "widget", "teaser", "videoHistory", "videoPlaylist", "page", "favoriteSeries", "livestreams", "download", "video", "recommendations", "profiles")
  }

  /**
   * Deletes all rows from every table but keeps the tables.
   */
  public override fun clearAllTables() {
    // false tells Room the schema has no foreign keys, which matches the empty foreign-key sets in
    // onValidateSchema, so no ordering or constraint handling is needed.
    super.performClear(false, "series", "widget", "teaser", "videoHistory", "videoPlaylist",
        "page", "favoriteSeries", "livestreams", "download", "video", "recommendations", "profiles")
  }

  /**
   * Maps each DAO interface to the type converter classes its implementation uses, so Room can
   * check that each one was supplied to the builder. The keys are the accessor return types, not
   * the implementation classes.
   */
  protected override fun getRequiredTypeConverterClasses(): Map<KClass<out Any>, List<KClass<out Any>>> {
    val _typeConvertersMap: MutableMap<KClass<out Any>, List<KClass<out Any>>> = mutableMapOf()
    // The converters come from PageDaoImpl, the class behind router().
    _typeConvertersMap.put(Router::class, PageDaoImpl.getRequiredConverters())
    _typeConvertersMap.put(VideoDao::class, VideoDaoImpl.getRequiredConverters())
    _typeConvertersMap.put(VideoHistoryDao::class, VideoHistoryDaoImpl.getRequiredConverters())
    _typeConvertersMap.put(PlaylistDao::class, VideoPlaylistDaoImpl.getRequiredConverters())
    // DownloadDao, KeyValueStore, LivestreamDao and DownloadStore get empty lists, so no converter
    // is required for them.
    _typeConvertersMap.put(DownloadDao::class, emptyList())
    _typeConvertersMap.put(KeyValueStore::class, emptyList())
    _typeConvertersMap.put(WidgetDao::class, WidgetDaoImpl.getRequiredConverters())
    // The converters come from TeaserDaoImpl, the class behind mediaRepository().
    _typeConvertersMap.put(MediaRepository::class, TeaserDaoImpl.getRequiredConverters())
    _typeConvertersMap.put(LivestreamDao::class, emptyList())
    _typeConvertersMap.put(DownloadStore::class, emptyList())
    // The converters come from ProfileDaoImpl, the class behind profileDao().
    _typeConvertersMap.put(ProfileDao::class, ProfileDaoImpl.getRequiredConverters())
    return _typeConvertersMap
  }

  /**
   * Declares no AutoMigrationSpec classes, so no spec instances are needed for the migrations
   * below.
   */
  public override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
    val _autoMigrationSpecsSet: MutableSet<KClass<out AutoMigrationSpec>> = mutableSetOf()
    return _autoMigrationSpecsSet
  }

  /**
   * Returns the migration steps. Room chains them by start and end version from the stored version
   * up to 44; a file at version 39, for example, runs 39→40, 40→41, 41→42, 42→43 and 43→44, five
   * steps in all. The map argument is not read.
   */
  public override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
    val _autoMigrations: MutableList<Migration> = mutableListOf()
    // List order does not set the run order; Room picks steps by their version numbers.
    _autoMigrations.add(Migration26To27())
    _autoMigrations.add(Migration27To28())
    _autoMigrations.add(Migration28To29())
    _autoMigrations.add(Migration30To31())
    _autoMigrations.add(Migration34To35())
    _autoMigrations.add(Migration36To37())
    _autoMigrations.add(Migration39To40())
    _autoMigrations.add(Migration40To41())
    _autoMigrations.add(Migration41To42())
    _autoMigrations.add(Migration42To43())
    // Final step, ending at version 44, the version passed to the delegate.
    _autoMigrations.add(Migration43To44())
    return _autoMigrations
  }

  /**
   * Each accessor returns the instance from its field, so the field decides which implementation
   * is handed out. For example, widgetDao() returns the WidgetDaoImpl typed as WidgetDao.
   */
  public override fun router(): Router {
    return _seriesDao.value
  }

  /**
   * The first call creates the VideoDaoImpl; later calls return that same object.
   */
  public override fun videoDao(): VideoDao {
    return _videoDao.value
  }

  public override fun videoHistoryDao(): VideoHistoryDao {
    // Hands out the VideoHistoryDaoImpl stored in _playlistDao.
    return _playlistDao.value
  }

  public override fun playlistDao(): PlaylistDao {
    // Hands out the VideoPlaylistDaoImpl stored in _favoriteDao.
    return _favoriteDao.value
  }

  public override fun downloadDao(): DownloadDao {
    // Hands out the DownloadDaoImpl stored in _pageDao.
    return _pageDao.value
  }

  public override fun keyValueStore(): KeyValueStore {
    // Hands out the SeriesDaoImpl stored in _recommendationDao.
    return _recommendationDao.value
  }

  public override fun widgetDao(): WidgetDao {
    return _profileDao.value
  }

  public override fun mediaRepository(): MediaRepository {
    // Hands out the TeaserDaoImpl stored in _widgetDao.
    return _widgetDao.value
  }

  public override fun livestreamDao(): LivestreamDao {
    // Hands out the LivestreamDaoImpl stored in _downloadDao.
    return _downloadDao.value
  }

  public override fun downloadStore(): DownloadStore {
    // Hands out the RecommendationDaoImpl stored in _livestreamDao.
    return _livestreamDao.value
  }

  public override fun profileDao(): ProfileDao {
    // Hands out the ProfileDaoImpl stored in _settingsDao.
    return _settingsDao.value
  }
}
