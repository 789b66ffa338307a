package playhistory

import io.reactivex.rxjava3.core.Single
import videohistory.PlayHistoryLocalSource

/**
 * Loads PlayHistory from local storage.
 */
class LocalPlayHistoryLoader(private val localSource: PlayHistoryLocalSource) {

    /**
     * Returns the local source result unchanged; no offset or limit is applied.
     */
    fun loadAll(): Single<*> = localSource.loadAll()

}
