/*
 * Implements WidgetStore over the DownloadStore taken from AppDatabase; writes replace the whole
 * stored set and reads return it as a Single.
 */
package repository

import app.recommendations.DownloadStore
import app.recommendations.RecommendationEntity
import de.dradefen.dalletec.data.database.AppDatabase
import io.reactivex.rxjava3.core.Single

class DatabaseWidgetStore(database: AppDatabase) : WidgetStore {
    private val dao: DownloadStore = database.downloadStore()

    override fun replaceWidgets(data: List<RecommendationEntity>) {
        // Deleting first means the store then holds only the given list.
        clear()
        dao.insertAll(data)
    }

    override fun clear() {
        dao.deleteAll()
    }

    override fun observeAll(): Single<List<RecommendationEntity>> {
        return dao.getItems() as Single<List<RecommendationEntity>>
    }
}
