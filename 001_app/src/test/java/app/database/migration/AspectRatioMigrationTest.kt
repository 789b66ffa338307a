/*
 * Builds a bare SQLite database with no file name and a series table with a JSON images column,
 * then runs updateAspectRatios on that table. The check: the keys aspect16x9 and aspect1x1 become
 * ASPECT_RATIO_16x9 and ASPECT_RATIO_1x1, and their values stay unchanged.
 */
package app.database.migration

import androidx.sqlite.db.SupportSQLiteOpenHelper
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class AspectRatioMigrationTest {

    @Test
    fun rewritesOldAspectRatioNamesInImages() {
        // Version 1 with an empty onUpgrade, so the helper only ever creates the table and no Room
        // schema is involved.
        val config = SupportSQLiteOpenHelper.Configuration.builder(ApplicationProvider.getApplicationContext())
            .name(null)
            .callback(object : SupportSQLiteOpenHelper.Callback(1) {
                override fun onCreate(db: androidx.sqlite.db.SupportSQLiteDatabase) {
                    db.execSQL("CREATE TABLE series (id TEXT, images TEXT)")
                }
                override fun onUpgrade(db: androidx.sqlite.db.SupportSQLiteDatabase, oldVersion: Int, newVersion: Int) {}
            })
            .build()
        // Reading writableDatabase opens the helper and calls onCreate, which creates the table
        // before the insert.
        val db = FrameworkSQLiteOpenHelperFactory().create(config).writableDatabase
        db.execSQL("INSERT INTO series VALUES ('a', '{\"aspect16x9\":\"x\",\"aspect1x1\":\"y\"}')")

        AspectRatioMigration().updateAspectRatios(db, "series")

        db.query("SELECT images FROM series").use {
            it.moveToFirst()
            // The whole string is compared, so key order, quoting and values must come out exactly
            // as inserted.
            assertEquals("{\"ASPECT_RATIO_16x9\":\"x\",\"ASPECT_RATIO_1x1\":\"y\"}", it.getString(0))
        }
    }
}
