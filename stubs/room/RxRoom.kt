/*
 * Stand-in for androidx.room:room-rxjava3, which no registry here serves (room-rxjava2 2.8.4 is served and
 * does the same for RxJava 2). It gives the generated DAO code its RxJava 3 query streams: createSingle runs
 * the query once per subscription on the database's query executor, createFlowable runs it on subscription
 * and again each time the invalidation tracker reports a change to one of the given tables.
 */
package androidx.room.rxjava3

import androidx.room.EmptyResultSetException
import androidx.room.InvalidationTracker
import androidx.room.RoomDatabase
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteConnection
import io.reactivex.rxjava3.core.BackpressureStrategy
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers

class RxRoom {
    companion object {
        @JvmStatic
        fun <T : Any> createSingle(
            db: RoomDatabase,
            isReadOnly: Boolean,
            inTransaction: Boolean,
            block: (SQLiteConnection) -> T?
        ): Single<T> = Single.fromCallable {
            performBlocking(db, isReadOnly, inTransaction, block)
                ?: throw EmptyResultSetException("Query returned empty result set")
        }.subscribeOn(Schedulers.from(db.queryExecutor))

        @JvmStatic
        fun <T : Any> createFlowable(
            db: RoomDatabase,
            inTransaction: Boolean,
            tableNames: Array<String>,
            block: (SQLiteConnection) -> T?
        ): Flowable<T> {
            val scheduler = Schedulers.from(db.queryExecutor)
            return Flowable.create<Unit>({ emitter ->
                val observer = object : InvalidationTracker.Observer(tableNames) {
                    override fun onInvalidated(tables: Set<String>) {
                        if (!emitter.isCancelled) emitter.onNext(Unit)
                    }
                }
                db.invalidationTracker.addObserver(observer)
                emitter.setCancellable { db.invalidationTracker.removeObserver(observer) }
                if (!emitter.isCancelled) emitter.onNext(Unit)
            }, BackpressureStrategy.LATEST)
                .subscribeOn(scheduler)
                .unsubscribeOn(scheduler)
                .observeOn(scheduler)
                .concatMapMaybe { Maybe.fromCallable { performBlocking(db, true, inTransaction, block) } }
        }
    }
}

fun <T : Any> createSingle(db: RoomDatabase, isReadOnly: Boolean, inTransaction: Boolean, block: (SQLiteConnection) -> T?): Single<T> =
    RxRoom.createSingle(db, isReadOnly, inTransaction, block)

fun <T : Any> createFlowable(db: RoomDatabase, inTransaction: Boolean, tableNames: Array<String>, block: (SQLiteConnection) -> T?): Flowable<T> =
    RxRoom.createFlowable(db, inTransaction, tableNames, block)
