/*
 * Room DAO of stored widgets: single-row insert, delete and update, and lookup by page and
 * channel, either blocking or as a Single.
 */
package app.api.widget

import androidx.room.Dao
import io.reactivex.rxjava3.core.Single

@Dao
interface WidgetDao {
    fun insertItem(item: WidgetEntity)

    fun deleteItem(item: WidgetEntity)

    fun updateItem(item: WidgetEntity)

    fun getWidgets(page: String, channel: String): List<WidgetEntity>

    fun getWidgetsSingle(page: String, channel: String): Single<List<WidgetEntity>>
}
