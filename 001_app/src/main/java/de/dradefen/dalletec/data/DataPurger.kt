/*
 * Wipes every table of the injected database by passing Room's clearAllTables to
 * DatabaseUtils.runInBackground instead of calling it directly.
 */
package de.dradefen.dalletec.data

import de.dradefen.dalletec.data.database.AppDatabase
import de.dradefen.dalletec.data.database.DatabaseUtils
import javax.inject.Inject

class DataPurger @Inject constructor(private val database: AppDatabase) {

    fun deleteDatabase() {
        DatabaseUtils.runInBackground {
            database.clearAllTables()
        }
    }
}
