/*
 * Caches pages in the local database and reads them back. savePage writes the page entity and, in
 * one transaction, diffs its widgets against the stored ones before merging each widget's teasers
 * into the teaser table. getPage and getHighlights zip the stored page with its widgets, then
 * attach each widget's teasers. refreshPages releases expired teasers, and unexpired ones with no
 * history or playlist row, deletes history and playlist rows of expired ones, and emits the
 * removed ids on a shared flow.
 */
package app.page

import app.api.widget.WidgetEntity
import app.common.ItemDiffer
import app.common.TransactionHelper
import app.nav.PageDataEntity
import app.nav.PageEntity
import app.teaser3.TeaserEntity
import de.dradefen.dalletec.data.database.AppDatabase
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.runBlocking
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.BiFunction
import io.reactivex.rxjava3.schedulers.Schedulers

class DefaultPageRepository(
    private val database: AppDatabase
) : PageLocalSource {

    private val pageEntryDao = database.router()
    private val teaserDao = database.mediaRepository()
    private val widgetDao = database.widgetDao()
    private val historyDao = database.videoHistoryDao()
    private val playlistDao = database.playlistDao()
    /**
     * Receives the ids deleted by refreshPages; a MutableSharedFlow built with no replay or buffer
     * keeps nothing for later subscribers, so an id emitted while none listens is lost.
     */
    private val pageIdChannel = MutableSharedFlow<List<String>>()
    private val pageIdFlow: SharedFlow<List<String>> = pageIdChannel.asSharedFlow()

    // An availability end of -1 means the teaser never expires.
    private fun TeaserEntity.pageExpired() {
        // A teaser is past its end when availableTo lies before now. In that case it is released
        // from its widget and its history and playlist rows are deleted. This mirrors what
        // refreshPages does for rows returned by getExpiredTeasers.
        if (availableTo < System.currentTimeMillis() && availableTo != -1L) {
            teaserDao.deleteFromWidget(id, widgetId)
            historyDao.deleteById(id)
            playlistDao.deleteById(id)
        } else if (historyDao.getById(id) == null && playlistDao.getById(id) == null) {
            // A teaser that has not ended, or never ends, is still released when neither history
            // nor playlist holds its id; availableTo = -1 fails the first test and always lands
            // here.
            teaserDao.deleteFromWidget(id, widgetId)
        }
    }

    /**
     * zip emits only when both the page row and its widgets load; an error from either fails the
     * whole Single. The subscription starts on the io scheduler.
     */
    private fun observePage(name: String, channel: String): Single<PageDataEntity<List<WidgetEntity>>> =
        Single.zip(
            pageEntryDao.loadPage(name, channel),
            widgetDao.getWidgetsSingle(name, channel),
            PageCombiner
        )
            .doOnSuccess { page ->
                val entries = historyDao.findAllIncomplete()
                    .map { Pair(it.videoId, it.lastPosition) }
                    .toMap()
                page.rawData.forEach { widget ->
                    val teasers = teaserDao.getTeasersForWidget(widget.id)
                    // Each teaser's version becomes the last position of an incomplete history
                    // entry with its id, else 0; history entry (v1, 1200) gives teaser v1 version
                    // 1200.
                    teasers.forEach { item ->
                        item.version = entries[item.id] ?: 0
                    }
                    widget.teasers = teasers
                }
            }
            .subscribeOn(Schedulers.io())

    private object PageCombiner : BiFunction<PageEntity, List<WidgetEntity>, PageDataEntity<List<WidgetEntity>>> {
        override fun apply(pageEntity: PageEntity, widgets: List<WidgetEntity>): PageDataEntity<List<WidgetEntity>> =
            PageDataEntity(widgets, pageEntity)
    }

    // Inserts or updates the new teasers and drops old ones that are no longer part of the widget.
    private fun mergePages(oldTeasers: List<TeaserEntity>, widgetId: String, newTeasers: List<TeaserEntity>) {
        // Collects the ids of the new teasers, so duplicates count once; any old teaser whose id
        // is missing here is released from this widget below.
        val keepSet = HashSet<String>()
        for (item in newTeasers) {
            val current = teaserDao.getTeaser(item.id, widgetId)
            if (current == null) {
                teaserDao.insert(item)
            } else if (current != item) {
                // Stored image keys go in first and the new teaser's entries overwrite equal keys:
                // stored {a:1, b:2} plus new {a:3} gives {a:3, b:2}, so image types the new data
                // lacks survive.
                val newImages = LinkedHashMap<String, String>().apply {
                    putAll(current.images as Map<String, String>)
                    putAll(item.images as Map<String, String>)
                }
                item.images = newImages
                teaserDao.update(item)
            }
            keepSet.add(item.id)
        }

        for (item in oldTeasers) {
            if (!keepSet.contains(item.id)) {
                teaserDao.deleteFromWidget(item.id, widgetId)
            }
        }
    }

    private fun storePage(name: String, channel: String, pageData: PageDataEntity<List<WidgetEntity>>): Single<Unit> =
        TransactionHelper.inTransaction(database) {
            pageEntryDao.insert(pageData.pageEntity)
            val dbWidgets = widgetDao.getWidgets(name, channel)
            dbWidgets.forEach {
                // Stored widgets get their teasers loaded so onRemoved and onChanged know which
                // teaser rows each old widget owned.
                it.teasers = teaserDao.getTeasersForWidget(it.id)
            }

            ItemDiffer.diff(
                dbWidgets,
                pageData.rawData,
                object : ItemDiffer.Callback<WidgetEntity> {
                    override fun onRemoved(oldItem: WidgetEntity) {
                        widgetDao.deleteItem(oldItem)
                        for (item in oldItem.teasers) {
                            teaserDao.deleteFromWidget(item.id, oldItem.id)
                        }
                    }

                    override fun onAdded(item: WidgetEntity) {
                        widgetDao.insertItem(item)
                        // A new widget has no stored teasers, so the merge only inserts or
                        // updates.
                        mergePages(emptyList(), item.id, item.teasers)
                    }

                    override fun onChanged(oldItem: WidgetEntity, newItem: WidgetEntity) {
                        widgetDao.updateItem(newItem)
                        mergePages(oldItem.teasers, newItem.id, newItem.teasers)
                    }
                }
            )
        }

    /**
     * The arguments reach observePage swapped: the page id becomes the name and the channel id the
     * channel.
     */
    override fun getPage(channelId: String, pageId: String): Single<PageDataEntity<List<WidgetEntity>>> =
        observePage(pageId, channelId)

    override fun refreshPages(): Single<Unit> =
        TransactionHelper.inTransaction(database) {
            teaserDao.getTeasersForWidget("")
                .forEach {
                    it.pageExpired()
                }

            val current = System.currentTimeMillis()
            val expired = teaserDao.getExpiredTeasers(current)
            expired.forEach {
                teaserDao.deleteFromWidget(it.id, it.widgetId)
                historyDao.deleteById(it.id)
                playlistDao.deleteById(it.id)
            }
            if (expired.isNotEmpty()) {
                // runBlocking holds the transaction until emit returns, which happens at once
                // without subscribers and otherwise only after each subscriber has taken the list.
                runBlocking {
                    pageIdChannel.emit(expired.map(TeaserEntity::id))
                }
            }
        }

    override fun savePage(page: PageDataEntity<List<WidgetEntity>>): Single<Unit> =
        storePage(page.pageEntity.name, page.pageEntity.channel, page)

    /**
     * Reads the page stored under the name highlights, the name PageApiRepository gives highlights
     * and family pages.
     */
    override fun getHighlights(channel: String): Single<PageDataEntity<List<WidgetEntity>>> =
        observePage("highlights", channel)
}
