package app.recommendations

import androidx.room.Dao
import io.reactivex.rxjava3.core.Single

/**
 * The recommendations table as the database hands it out (as DownloadStore); Store's writes are
 * the item writes.
 */
@Dao
interface RecommendationDao : DownloadStore {
    override fun getItems(): Single<List<RecommendationEntity>>

    fun deleteItem(item: RecommendationEntity)

    fun insertItem(item: RecommendationEntity)

    fun updateItem(item: RecommendationEntity)

    override fun insertAll(list: List<RecommendationEntity>)

    override fun insert(item: RecommendationEntity) = insertItem(item)

    override fun update(item: RecommendationEntity) = updateItem(item)

    override fun delete(item: RecommendationEntity) = deleteItem(item)
}
