/*
 * Empties every table of the app database, running the clear inside TransactionHelper.execute.
 */
package app.data3

import app.common.TransactionHelper
import de.dradefen.dalletec.data.database.AppDatabase

class DatabaseCleaner(private val database: AppDatabase) {

    fun clearDatabase() {
        TransactionHelper.execute { clearTables() }
    }

    private fun clearTables() {
        database.clearAllTables()
    }
}
