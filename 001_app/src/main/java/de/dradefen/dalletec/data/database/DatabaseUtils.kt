/*
 * Runs database work with RxJava on the io scheduler. One helper fires and forgets, and the other
 * runs a Room transaction and reports success as a Single.
 */
package de.dradefen.dalletec.data.database

import android.annotation.SuppressLint
import android.util.Log
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

class DatabaseUtils {
    companion object {
        @SuppressLint("CheckResult")
        fun runInBackground(runnable: () -> Unit) {
            Completable
                .fromAction(runnable)
                .subscribeOn(Schedulers.io())
                .subscribe()
        }

        fun runTransactionInBackground(
            appDatabase: AppDatabase,
            runnable: () -> Unit
        ): Single<Boolean> {
            // Nothing runs until the caller subscribes, and any exception from the transaction is
            // logged and becomes false instead of an error.
            return Single
                .fromCallable {
                    appDatabase.runInTransaction {
                        runnable()
                    }
                    true
                }
                .onErrorReturn {
                    Log.e("ErrorSaving", Log.getStackTraceString(it))
                    false
                }
                .subscribeOn(Schedulers.io())
        }
    }
}
