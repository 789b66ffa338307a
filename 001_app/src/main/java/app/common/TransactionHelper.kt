/*
 * Runs blocks on the RxJava io scheduler, optionally inside a Room database transaction, with
 * variants that fire and forget, turn failure into false, or pass the error on.
 */
package app.common

import de.dradefen.dalletec.data.database.AppDatabase
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import logging.Logs
import logging.logException

abstract class TransactionHelper {
    companion object {
        fun execute(runnable: () -> Unit) {
            Completable.fromAction { runnable() }
                .subscribeOn(Schedulers.io())
                .subscribe()
        }

        /**
         * Errors are logged and emitted as false, so the Single never fails; true means the
         * transaction completed.
         */
        fun singleInTransaction(appDatabase: AppDatabase, runnable: () -> Unit): Single<Boolean> {
            return Single.fromCallable { runInTransaction(appDatabase, runnable) }
                .onErrorReturn { logError(it) }
                .subscribeOn(Schedulers.io())
        }

        fun inTransaction(appDatabase: AppDatabase, runnable: () -> Unit): Single<Unit> {
            return Single.fromCallable { runInTransaction(appDatabase, runnable); Unit }
                .subscribeOn(Schedulers.io())
        }

        fun runInTransaction(database: AppDatabase, runnable: () -> Unit): Boolean {
            // If runnable throws, Room rolls the transaction back and the exception leaves here,
            // so true is returned only on success.
            database.runInTransaction(Runnable { runnable() })
            return true
        }

        private fun logError(throwable: Throwable): Boolean {
            Logs.compositeLogger.logException(throwable)
            return false
        }

    }
}
