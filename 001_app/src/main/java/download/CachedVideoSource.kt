/*
 * Looks up a stored timestamp for a video id by passing the id straight to the play-history local
 * source.
 */
package download

import videohistory.PlayHistoryLocalSource
import javax.inject.Inject

class CachedVideoSource @Inject constructor(private val localSource: PlayHistoryLocalSource) {

    fun getCachedVideo(id: String) = localSource.getTimestampById(id)
}
