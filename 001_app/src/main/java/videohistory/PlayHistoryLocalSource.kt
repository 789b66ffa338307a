package videohistory

import io.reactivex.rxjava3.core.Single

/** The play history (resume positions) in the database. */
interface PlayHistoryLocalSource {
    fun clearAll(): Single<Boolean>
}
