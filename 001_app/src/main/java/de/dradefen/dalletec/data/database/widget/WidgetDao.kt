/*
 * Reads stored widgets for one page and channel, sorted by position, either blocking or through an
 * RxJava Single; both forms run the same query.
 */
package de.dradefen.dalletec.data.database.widget

import androidx.room.Dao
import androidx.room.Query
import de.dradefen.dalletec.data.database.BaseDao
import io.reactivex.Single

@Dao
interface WidgetDao: BaseDao<WidgetEntity> {
    // Instruction which retrieves all table entities matching the desired criteria
    @Query("SELECT * FROM widget WHERE page =:page AND channel =:channel ORDER BY position")
    fun getWidgetsForPage(page: String, channel: String): List<WidgetEntity>

    /**
     * The Single form defers the query until subscription, so the caller chooses the thread.
     */
    @Query("SELECT * FROM widget WHERE page =:page AND channel =:channel ORDER BY position")
    fun loadWidgetsForPage(page: String, channel: String): Single<List<WidgetEntity>>

}
