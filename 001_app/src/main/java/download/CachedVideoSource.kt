package download

import videohistory.PlayHistoryLocalSource

class CachedVideoSource(private val localSource: PlayHistoryLocalSource) {

    /**
     * Delegates straight to the play history local source, unchanged.
     */
    fun getCachedVideo(id: String) = localSource.load(id)
}
