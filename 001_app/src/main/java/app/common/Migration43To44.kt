/*
 * Room migration from schema 43 to 44: adds an isFamilyFriendly flag to five content tables,
 * defaulting existing rows to 0, and creates the profiles table with an index on userId.
 */
package app.common

import androidx.room.migration.Migration
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL

class Migration43To44 : Migration(43, 44) {

    override fun migrate(connection: SQLiteConnection) {
        // Booleans are stored as INTEGER, so 0 marks every existing row as not family friendly.
        connection.execSQL(
            "ALTER TABLE `series` ADD COLUMN `isFamilyFriendly` INTEGER NOT NULL DEFAULT 0"
        )
        connection.execSQL(
            "ALTER TABLE `teaser` ADD COLUMN `isFamilyFriendly` INTEGER NOT NULL DEFAULT 0"
        )
        connection.execSQL(
            "ALTER TABLE `page` ADD COLUMN `isFamilyFriendly` INTEGER NOT NULL DEFAULT 0"
        )
        connection.execSQL(
            "ALTER TABLE `video` ADD COLUMN `isFamilyFriendly` INTEGER NOT NULL DEFAULT 0"
        )
        connection.execSQL(
            "ALTER TABLE `recommendations` ADD COLUMN `isFamilyFriendly` INTEGER NOT NULL DEFAULT 0"
        )
        // Column names, types, nullability and the primary key must match what Room expects for
        // the profiles entity, or Room's schema validation fails after the migration.
        connection.execSQL(
            "CREATE TABLE IF NOT EXISTS `profiles` (" +
                    "`userId` TEXT NOT NULL, " +
                    "`userPictureUrl` TEXT NOT NULL, " +
                    "`userName` TEXT NOT NULL, " +
                    "`isMainUser` INTEGER NOT NULL, " +
                    "`isCurrentUser` INTEGER NOT NULL, " +
                    "`pin` TEXT, " +
                    "`age` INTEGER, " +
                    "`firestoreToken` TEXT, " +
                    "`refreshToken` TEXT, " +
                    "`refreshUrl` TEXT, " +
                    "`accessToken` TEXT, " +
                    "`tokenExpiration` INTEGER NOT NULL, " +
                    "PRIMARY KEY(`userId`))"
        )
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_profiles_userId` ON `profiles` (`userId`)")
    }

}
