/*
 * Declares the Room database: the entity classes that become tables, schema version 44, the auto
 * migrations between versions, the type converters, and the abstract DAO getters that Room
 * implements in generated code. The nested spec classes name the tables and columns dropped at
 * some version steps so Room can generate those auto migrations. The hand-written Migration
 * classes in this package create the same specs and call their post-migration hook after their own
 * SQL.
 */
package de.dradefen.dalletec.data.database

import androidx.room.AutoMigration
import androidx.room.Database
import androidx.room.DeleteColumn
import androidx.room.DeleteTable
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import androidx.room.migration.AutoMigrationSpec
import app.api.widget.WidgetDao
import app.api.widget.WidgetEntity
import app.database.livestream.LivestreamDao
import app.database.livestream.LivestreamEntity
import app.download.data.DownloadDao
import app.download.data.DownloadEntity
import app.history.PlaylistDao
import app.history.VideoDao
import app.history.VideoEntity
import app.history.VideoHistoryDao
import app.history.VideoHistoryEntity
import app.history.VideoPlaylistEntity
import app.nav.PageEntity
import app.nav.Router
import app.profiles.ProfileDao
import app.profiles.UserProfileEntity
import app.recommendations.DownloadStore
import app.recommendations.RecommendationEntity
import app.series2.FavoriteSeriesEntity
import app.series2.KeyValueStore
import app.series2.SeriesEntity
import app.teaser3.MediaRepository
import app.teaser3.TeaserEntity
import de.dradefen.dalletec.data.database.converters.ImageMapConverter
import de.dradefen.dalletec.data.database.converters.MapConverter
import de.dradefen.dalletec.data.database.converters.TeaserConverters
import de.dradefen.dalletec.data.database.converters.WidgetTypeConverter

/**
 * Each AutoMigration covers exactly one version step, and steps not in this list, such as 29 to 30
 * or 31 to 34, get no generated migration from this declaration. exportSchema writes the schema
 * JSON that Room compares between versions to build auto migrations.
 */
@Database(
    entities = [
        SeriesEntity::class,
        WidgetEntity::class,
        TeaserEntity::class,
        VideoHistoryEntity::class,
        VideoPlaylistEntity::class,
        PageEntity::class,
        FavoriteSeriesEntity::class,
        LivestreamEntity::class,
        DownloadEntity::class,
        VideoEntity::class,
        RecommendationEntity::class,
        UserProfileEntity::class
    ],
    version = 44,
    autoMigrations = [
        AutoMigration(
            from = 26,
            to = 27,
            spec = AppDatabase.AutoMigrationSpec26To27::class
        ),
        AutoMigration(
            from = 27,
            to = 28,
            spec = AppDatabase.AutoMigrationSpec27To28::class
        ),
        AutoMigration(from = 28, to = 29),
        AutoMigration(
            from = 30,
            to = 31,
            spec = AppDatabase.AutoMigrationSpec30To31::class
        ),
        AutoMigration(
            from = 34,
            to = 35,
            spec = AppDatabase.AutoMigrationSpec34To35::class
        ),
        AutoMigration(from = 36, to = 37),
        AutoMigration(from = 39, to = 40),
        AutoMigration(from = 40, to = 41),
        AutoMigration(
            from = 41,
            to = 42,
            spec = AppDatabase.AutoMigrationSpec41To42::class
        ),
        AutoMigration(from = 42, to = 43),
        AutoMigration(from = 43, to = 44),
    ],
    exportSchema = true
)
/**
 * Room uses these converters to read and write entity fields whose types SQLite cannot store
 * directly.
 */
@TypeConverters(MapConverter::class, TeaserConverters::class, WidgetTypeConverter::class, ImageMapConverter::class)
abstract class AppDatabase : RoomDatabase() {

    // Room generates each getter's body, and the DAO it returns runs its queries against this
    // database.
    abstract fun downloadDao(): DownloadDao
    abstract fun livestreamDao(): LivestreamDao
    abstract fun router(): Router
    abstract fun downloadStore(): DownloadStore
    abstract fun keyValueStore(): KeyValueStore
    abstract fun mediaRepository(): MediaRepository

    abstract fun profileDao(): ProfileDao

    abstract fun videoDao(): VideoDao

    abstract fun videoHistoryDao(): VideoHistoryDao

    abstract fun playlistDao(): PlaylistDao

    abstract fun widgetDao(): WidgetDao

    companion object

    // Without these annotations Room cannot tell whether a table missing from version 35 was
    // dropped or renamed, so it cannot generate the 34 to 35 auto migration.
    @DeleteTable(tableName = "categories")
    @DeleteTable(tableName = "guideTeaser")
    @DeleteTable(tableName = "guides")
    class AutoMigrationSpec34To35 : AutoMigrationSpec

    @DeleteTable(tableName = "sync")
    class AutoMigrationSpec41To42 : AutoMigrationSpec

    // Has no annotation, so Room works out the 26 to 27 change from the schema difference alone;
    // Migration26To27 still creates it to call its post-migration hook.
    class AutoMigrationSpec26To27 : AutoMigrationSpec

    // Marks atiParams as dropped, not renamed, at the 27 to 28 step; the next spec does the same
    // for nielsenParams at 30 to 31.
    @DeleteColumn(tableName = "video", columnName = "atiParams")
    class AutoMigrationSpec27To28 : AutoMigrationSpec

    @DeleteColumn(tableName = "video", columnName = "nielsenParams")
    class AutoMigrationSpec30To31 : AutoMigrationSpec
}
