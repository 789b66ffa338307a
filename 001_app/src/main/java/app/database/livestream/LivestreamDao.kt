/*
 * Livestream rows: Store's writes plus reading all rows, blocking or as a Single.
 */
package app.database.livestream

import androidx.room.Dao
import app.common.Store
import io.reactivex.rxjava3.core.Single

@Dao
interface LivestreamDao : Store<LivestreamEntity> {
    fun getAll(): List<LivestreamEntity>

    fun observeAll(): Single<List<LivestreamEntity>>
}
