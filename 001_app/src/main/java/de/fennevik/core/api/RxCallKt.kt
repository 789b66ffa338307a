/*
 * Kotlin extension shortcuts that turn a Retrofit Call into a Completable, Single or Observable by
 * delegating to the RxCall factories.
 */
@file:JvmName("RxCallKt")

package de.fennevik.core.api

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import retrofit2.Call

fun <T> Call<T>.toCompletable(): Completable {
    return RxCall.createCompletable(this)
}

fun <T> Call<T>.toSingle(): Single<T> {
    return RxCall.createSingle(this)
}

fun <T> Call<T>.toObservable(): Observable<T> {
    return RxCall.create(this)
}
