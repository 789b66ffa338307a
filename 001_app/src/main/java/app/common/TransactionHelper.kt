package app.common

import de.dradefen.dalletec.data.database.AppDatabase
import Ia.a_2
import logging.getLogger
import na.b_2
import na.x_2

abstract class TransactionHelper {
    companion object {
        fun runInBackground(runnable: () -> Unit) {
            b_2.f { runnable() }
                .l(a_2.d())
                .h()
        }

        fun runInTransactionAsync(appDatabase: AppDatabase, runnable: () -> Unit): x_2<Boolean> {
            return x_2.l { runInTransaction(appDatabase, runnable) }
                .r { logError(it) }
                .x(a_2.d())
        }

        /**
         * Returns true only when the transaction block finishes without throwing.
         */
        private fun runInTransaction(database: AppDatabase, runnable: () -> Unit): Boolean {
            database.runInTransaction(Runnable { runnable() })
            return true
        }

        /**
         * Logs the failure and turns it into a false result.
         */
        private fun logError(throwable: Throwable): Boolean {
            getLogger().logException(throwable)
            return false
        }

    }
}
