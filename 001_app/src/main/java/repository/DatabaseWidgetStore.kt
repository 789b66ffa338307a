package repository

import app.api.widget.WidgetEntity
import app.recommendations.DownloadStore
import de.dradefen.dalletec.data.database.AppDatabase
import na.x_2

class DatabaseWidgetStore(database: AppDatabase) : WidgetStore {
    private val dao: DownloadStore = database.downloadStore()

    override fun replaceWidgets(data: List<WidgetEntity>) {
        // Clearing first makes the store hold exactly data; an empty list leaves it empty.
        clear()
        dao.insertAll(data)
    }

    override fun clear() {
        dao.deleteAll()
    }

    override fun observeAll(): x_2<List<WidgetEntity>> {
        return dao.getItems()
    }
}
