/*
 * Keeps the local database copy of channel data: live streams, and highlight pages made of a page
 * row, its widgets and each widget's teasers. Loads zip the page and widget queries, then attach
 * teasers and each teaser's last watched position. Saves diff incoming widgets or streams against
 * cached rows and reconcile teasers per widget. Teasers dropped from a widget move to a bucket
 * with an empty widget id, which deleteInvalidTeasers later sweeps.
 */
package de.dradefen.dalletec.data.source.channel

import androidx.annotation.WorkerThread

import de.dradefen.dalletec.data.database.AppDatabase
import de.dradefen.dalletec.data.database.CacheDiff
import de.dradefen.dalletec.data.database.DatabaseUtils
import de.dradefen.dalletec.data.database.live.LiveStreamDao
import de.dradefen.dalletec.data.database.live.LiveStreamEntity
import de.dradefen.dalletec.data.database.page.PageDao
import de.dradefen.dalletec.data.database.page.PageDataEntity
import de.dradefen.dalletec.data.database.page.PageEntity
import de.dradefen.dalletec.data.database.teaser.TeaserDao
import de.dradefen.dalletec.data.database.teaser.TeaserEntity
import de.dradefen.dalletec.data.database.video.VideoDao
import de.dradefen.dalletec.data.database.widget.WidgetDao
import de.dradefen.dalletec.data.database.widget.WidgetEntity

import io.reactivex.Single
import io.reactivex.functions.BiFunction
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject

class ChannelLocalSource @Inject constructor(
    private val database: AppDatabase
) : ChannelDataSource.Local {

    private val liveStreamDao: LiveStreamDao = database.liveStreamDao
    private val pageDao: PageDao = database.pageDao
    private val teaserDao: TeaserDao = database.teaserDao
    private val widgetDao: WidgetDao = database.widgetDao
    private val videoDao: VideoDao = database.videoDao

    override fun loadLiveStreams(): Single<List<LiveStreamEntity>> {
        return liveStreamDao.loadLiveStreams()
            .subscribeOn(Schedulers.io())
    }

    /**
     * Every cached stream is loaded first so the diff can choose insert, update or delete per
     * stream, with liveStreamDao passed as the diff callback.
     */
    override fun saveLiveStreams(liveStreams: List<LiveStreamEntity>): Single<Boolean> {
        return DatabaseUtils.runTransactionInBackground(database) {
            val cachedStreams = liveStreamDao.getLiveStreams()
            CacheDiff.apply(cachedStreams, liveStreams, liveStreamDao)
        }
    }

    /**
     * First each teaser in the empty-widget-id bucket goes through deleteOrphanTeaser. Then every
     * teaser the DAO reports as expired at the current time is deleted, whatever widget it belongs
     * to, together with its history and playlist rows.
     */
    override fun deleteInvalidTeasers(): Single<Boolean> {
        return DatabaseUtils.runTransactionInBackground(database) {
            teaserDao.getTeasersForWidget("")
                .forEach { deleteOrphanTeaser(it) }

            teaserDao.getExpiredTeasers(System.currentTimeMillis())
                .forEach {
                    teaserDao.delete(it)
                    videoDao.deleteVideoHistory(it.id)
                    videoDao.deleteVideoPlaylist(it.id)
                }
        }
    }

    /**
     * A single channel's highlights use the page key "highlights". The channel overview is the
     * "channels" page of channel "ard". The saves below use the same pairs.
     */
    override fun loadHighlights(channel: String): Single<PageDataEntity<List<WidgetEntity>>> =
        loadHighlights("highlights", channel)

    override fun loadChannelHighlights(): Single<PageDataEntity<List<WidgetEntity>>> =
        loadHighlights("channels", "ard")

    override fun saveHighlights(channel: String, highlights: PageDataEntity<List<WidgetEntity>>): Single<Boolean> =
        saveHighlights("highlights", channel, highlights)

    override fun saveChannelHighlights(highlights: PageDataEntity<List<WidgetEntity>>): Single<Boolean> =
        saveHighlights("channels", "ard", highlights)

    /**
     * The page and widget queries are zipped, so a failure in either fails the load. Teasers are
     * attached afterwards in doOnSuccess through blocking DAO calls: one query per widget and one
     * history lookup per teaser.
     */
    private fun loadHighlights(page: String, channel: String): Single<PageDataEntity<List<WidgetEntity>>> {
        return Single.zip(
            pageDao.loadPage(page, channel),
            widgetDao.loadWidgetsForPage(page, channel),
            BiFunction<PageEntity, List<WidgetEntity>, PageDataEntity<List<WidgetEntity>>> { pageEntity, widgets ->
                PageDataEntity(widgets, pageEntity)
            }
        )
            .doOnSuccess {
                it.data.forEach { widget ->
                    widget.teasers = teaserDao.getTeasersForWidget(widget.id)

                    widget.teasers.forEach { teaser ->
                        videoDao.getVideoHistory(teaser.id)?.run {
                            // Inside run the receiver is the history row, so its stored position
                            // is copied onto the teaser. Teasers with no history keep their own
                            // value.
                            teaser.lastPosition = lastPosition
                        }
                    }
                }
            }
            .subscribeOn(Schedulers.io())
    }

    /**
     * Cached widgets get their teasers attached before the diff because onUpdate and onDelete read
     * oldItem.teasers.
     */
    private fun saveHighlights(page: String, channel: String, highlights: PageDataEntity<List<WidgetEntity>>): Single<Boolean> {
        return DatabaseUtils.runTransactionInBackground(database) {
            // update the page data
            pageDao.insert(highlights.page)

            // update the widgets
            val widgets = widgetDao.getWidgetsForPage(page, channel)

            // we need to load the teasers per widget
            widgets.forEach { widget ->
                widget.teasers = teaserDao.getTeasersForWidget(widget.id)
            }

            // diff new data against cached to update it
            CacheDiff.apply(widgets, highlights.data, object : CacheDiff.DiffCallback<WidgetEntity> {
                override fun onInsert(item: WidgetEntity) {
                    widgetDao.insert(item)
                    // An empty old list means a new widget orphans nothing.
                    updateTeasers(emptyList(), item.id, item.teasers)
                }

                override fun onUpdate(oldItem: WidgetEntity, newItem: WidgetEntity) {
                    widgetDao.update(newItem)
                    updateTeasers(oldItem.teasers, newItem.id, newItem.teasers)
                }

                override fun onDelete(oldItem: WidgetEntity) {
                    widgetDao.delete(oldItem)

                    oldItem.teasers.forEach {
                        deleteOrphanTeaser(it)
                    }
                }
            })
        }
    }

    /**
     * Expiry is checked first, so an expired teaser is removed with its history and playlist rows
     * even if the user watched or saved it. For example, availableTo an hour ago deletes all
     * three, while availableTo tomorrow with a history row keeps the teaser.
     */
    internal fun deleteOrphanTeaser(teaser: TeaserEntity) {
        when {
            teaser.availableTo < System.currentTimeMillis() -> {
                teaserDao.delete(teaser)

                videoDao.deleteVideoHistory(teaser.id)
                videoDao.deleteVideoPlaylist(teaser.id)
            }
            videoDao.getVideoHistory(teaser.id) != null -> {
                // teaser is part of video history so we need to keep it
            }
            videoDao.getVideoPlaylist(teaser.id) != null -> {
                // teaser is part of video playlist so we need to keep it
            }
            else -> {
                // it's not expired and we're not keeping any previously watched videos
                teaserDao.delete(teaser)
            }
        }
    }

    @WorkerThread
    internal fun updateTeasers(oldTeasers: List<TeaserEntity>, widgetId: String, newTeasers: List<TeaserEntity>) {
        // Holds the ids of all incoming teasers, changed or not, so the second loop treats only
        // teasers absent from the new list as removed.
        val updated = HashSet<String>()

        newTeasers.forEach {
            val existing = teaserDao.getTeaser(it.id, it.widgetId)

            when {
                existing == null ->
                    teaserDao.insert(it)
                // Teasers compare by value (copy implies a data class), so an unchanged teaser
                // causes no write. Stored images are kept and new ones override matching keys: {a:
                // x, b: y} plus {b: z} gives {a: x, b: z}.
                existing != it -> {
                    // merge images
                    val images = LinkedHashMap<String, String>()
                    images.putAll(existing.images)
                    images.putAll(it.images)

                    it.images = images
                    teaserDao.update(it)
                }
            }

            updated.add(it.id)
        }

        // A removed teaser is detached, not deleted. Its row under this widget is removed and a
        // copy with an empty widget id is written, merged into any copy already in that bucket.
        oldTeasers.forEach {
            if (!updated.contains(it.id)) {
                // teaser was removed from this widget
                teaserDao.delete(it.id, widgetId)

                val existing = teaserDao.getTeaser(it.id, "")

                if (existing == null) {
                    // assign new widget id
                    teaserDao.insert(it.copy(widgetId = ""))
                } else {
                    // merge images
                    val images = LinkedHashMap<String, String>()
                    images.putAll(existing.images)
                    images.putAll(it.images)

                    it.images = images
                    teaserDao.update(it.copy(widgetId = ""))
                }
            }
        }
    }
}
