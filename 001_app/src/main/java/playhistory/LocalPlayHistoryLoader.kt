package playhistory

import io.reactivex.rxjava3.disposables.Disposable
import videohistory.PlayHistoryLocalSource
import javax.inject.Inject

/**
 * Loads PlayHistory from local storage.
 */
class LocalPlayHistoryLoader @Inject constructor(private val localSource: PlayHistoryLocalSource) {

    /**
     * The whole local history; no offset or limit is applied.
     */
    fun loadAll() = this

    /** Empties the local play history in the background. */
    fun clearAll(): Disposable = localSource.clearAll().subscribe()

}
