package playlist

import io.reactivex.rxjava3.core.Single

/** The watch list in the database. */
interface LocalSource {
    fun clearPlaylist(): Single<Boolean>
}
