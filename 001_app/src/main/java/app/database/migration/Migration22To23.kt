/*
 * Replaces the guideEntry table with a new, empty guideTeaser table keyed by id, guideDayStart and
 * channel, along with an index on seriesName. The rows in guideEntry are not copied.
 */
package app.database.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration22To23 : Migration(startVersion = 22, endVersion = 23) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // Without IF EXISTS, this throws when guideEntry is absent, and guideTeaser is never
        // created.
        database.execSQL("DROP TABLE guideEntry")
        // The composite key lets one teaser id appear once per guide day and channel. For example,
        // id A on two different guideDayStart values gives two rows, while a second A for the same
        // day and channel is rejected.
        database.execSQL("CREATE TABLE IF NOT EXISTS `guideTeaser` (" +
                "`id` TEXT NOT NULL, " +
                "`guideDayStart` INTEGER NOT NULL, " +
                "`widgetId` TEXT NOT NULL, " +
                "`shortTitle` TEXT NOT NULL, " +
                "`mediumTitle` TEXT NOT NULL, " +
                "`longTitle` TEXT NOT NULL," +
                "`type` TEXT NOT NULL, " +
                "`images` TEXT NOT NULL, " +
                "`duration` INTEGER NOT NULL, " +
                "`availableTo` INTEGER NOT NULL, " +
                "`seriesName` TEXT NOT NULL, " +
                "`subtitled` INTEGER NOT NULL, " +
                "`channel` TEXT NOT NULL, " +
                "`broadcastedOn` INTEGER NOT NULL, " +
                "`numberOfClips` INTEGER NOT NULL, " +
                "`widgetPosition` INTEGER NOT NULL, " +
                "`targetLink` TEXT NOT NULL, " +
                "`titleVisible` INTEGER NOT NULL, " +
                "`isChildContent` INTEGER NOT NULL, " +
                "`ctaLabel` TEXT NOT NULL, " +
                "`contentRating` TEXT NOT NULL, " +
                "`personalized` INTEGER NOT NULL, " +
                "PRIMARY KEY(`id`, `guideDayStart`, `channel`))")
        database.execSQL("CREATE INDEX IF NOT EXISTS index_guideTeaser_seriesName ON guideTeaser (seriesName)")
    }
}
