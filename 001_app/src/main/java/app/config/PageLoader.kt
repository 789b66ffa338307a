/*
 * Serves more videos on demand for season widgets and one related-content widget by storing each
 * widget's loaded videos and its current page metadata keyed by widget id. A caller registers a
 * PageSource with setLoadCallback before any loading, seeds state with addSeason or
 * setRelatedContent, then calls prefetch with the index being shown. When that index nears the end
 * of the loaded items, the next page is fetched through PageSource, appended to the cached model,
 * and notifyUpdated is fired. A per-widget loading set keeps a second request for the same widget
 * from starting while one is in flight.
 */
package app.config

import app.rxstate.RxState
import app.series.SeriesRelatedContentModel
import app.series.SeriesSeasonModel
import de.dradefen.dalletec.api.model.ard.widget.ContentPage
import io.reactivex.rxjava3.core.Single
import javax.inject.Inject

class PageLoader @Inject constructor() {

    interface PageSource {
        fun fetchPage(seasonId: String, pageNumber: Int, pageSize: Int): Single<RxState<SeriesSeasonModel>>
        fun fetchNext(relatedId: String, pageNumber: Int, pageSize: Int): Single<RxState<SeriesRelatedContentModel>>
        fun notifyUpdated()
    }

    companion object {
        const val CACHE_SIZE = 8
    }

    /**
     * Must be set through setLoadCallback before prefetch or loadNextRelated start a fetch, or
     * Kotlin throws on access.
     */
    private lateinit var loadCallback: PageSource

    private var relatedContent: SeriesRelatedContentModel? = null

    private var relatedId: String? = null

    private val pages = mutableMapOf<String, ContentPage>()

    private val seasons = mutableMapOf<String, SeriesSeasonModel>()
    private val loadingIds = mutableSetOf<String>()

    private fun putPage(widgetId: String, page: ContentPage) {
        pages[widgetId] = page
    }

    private fun getItems(widgetId: String): List<*> {
        val season = seasons[widgetId]
        if (season != null) {
            return season.videos
        }

        // Any id that is not a season falls back to the single related-content list, or an empty
        // list when none is set.
        return relatedContent?.videos ?: listOf<Any>()
    }

    private fun loadPage(widgetId: String) {
        val page = pages[widgetId] ?: return
        updateLoading(widgetId, true)
        loadCallback.fetchPage(widgetId, page.pageNumber + 1, page.pageSize)
            .doOnSuccess { newPage ->
                if (newPage.isSuccess) {
                    val cached = seasons[widgetId]
                    if (cached != null) {
                        val newPageMetadata = newPage.data!!
                        val videos = cached.videos.toMutableList()
                        videos.addAll(newPageMetadata.videos)
                        // Only videos and pageNumber change in the cached season, so the other
                        // fields of the first page are kept.
                        val updated = cached.copy(videos = videos, pageNumber = newPageMetadata.pageNumber)
                        seasons[widgetId] = updated
                        // The page entry is rebuilt from the response, so a changed total or page
                        // size replaces the earlier value.
                        putPage(widgetId, ContentPage(newPageMetadata.pageNumber, newPageMetadata.pageSize, newPageMetadata.totalVideos))
                        loadCallback.notifyUpdated()
                    }
                }
            }
            .subscribe { updateLoading(widgetId, false) }
    }

    private fun updateLoading(widgetId: String, loading: Boolean) {
        if (loading) {
            loadingIds.add(widgetId)
        } else {
            loadingIds.remove(widgetId)
        }
    }

    // True when more items exist and the index is close to the end of the loaded items
    private fun shouldPrefetch(widgetId: String, index: Int): Boolean {
        val page = pages[widgetId] ?: return false
        val count = getItems(widgetId).size
        val total = page.totalElements
        // No prefetch when the total is unknown, everything is already loaded, or the total fits
        // in one page.
        if (total == null || total == count || total < page.pageSize) {
            return false
        }
        // The margin is half a page, capped at 12: pageSize 20 with 40 items gives margin 10, so
        // indexes above 30 trigger a fetch; pageSize 30 gives 12.
        val margin = minOf(page.pageSize / 2, 12)
        return index > count - margin
    }

    fun addSeason(season: SeriesSeasonModel) {
        seasons[season.widgetId] = season
        putPage(season.widgetId, ContentPage(season.pageNumber, season.pageSize, season.totalVideos))
    }

    fun getRelated(): SeriesRelatedContentModel? = relatedContent
    fun getSeasons(): Map<String, SeriesSeasonModel> = seasons

    fun prefetch(widgetId: String, index: Int) {
        if (!shouldPrefetch(widgetId, index)) return
        // Skips widgets whose earlier request has not finished yet.
        if (loadingIds.contains(widgetId)) {
            return
        }
        if (seasons.containsKey(widgetId)) {
            this.loadPage(widgetId)
        } else {
            // Non-season ids load the stored related widget, not the id passed in.
            loadNextRelated()
        }
    }

    fun loadNextRelated() {
        val id = relatedId ?: return
        val page = pages[id] ?: return
        val source = relatedContent
        updateLoading(id, true)

        loadCallback.fetchNext(id, page.pageNumber + 1, page.pageSize)
            .doOnSuccess { related ->
                val cached = relatedContent
                // The identity check drops a response if setRelatedContent swapped the related
                // model while the request ran.
                if (related.isSuccess && cached != null && cached === source) {
                    val newPageMetadata = related.data!!
                    val videos = cached.videos.toMutableList()
                    videos.addAll(newPageMetadata.videos)
                    relatedContent = cached.copy(videos = videos, pageNumber = newPageMetadata.pageNumber)
                    // Only pageNumber is advanced here; pageSize and totalElements stay as they
                    // were given in setRelatedContent.
                    pages.put(relatedId!!, pages[relatedId!!]!!.copy(pageNumber = newPageMetadata.pageNumber))
                    loadCallback.notifyUpdated()
                }
            }
            .subscribe { updateLoading(id, false) }
    }

    fun setLoadCallback(callback: PageSource) {
        loadCallback = callback
    }

    fun setRelatedContent(content: SeriesRelatedContentModel) {
        relatedContent = content
        relatedId = content.widgetId
        putPage(content.widgetId, ContentPage(content.pageNumber, content.pageSize, content.totalVideos))
    }
}
