/*
 * Loads a channel's shows grouped by letter and flattens them into one list of letter headers and
 * show teasers. The list, each letter's start index and each paged letter's load-more index are
 * kept together in one AlphabetContentModel. loadChannelPage builds that model with toContent,
 * which also hands the letter sections to the PagedSectionLoader. When the list passes an index,
 * setWidgetSelected asks the loader for more. Through the loader callbacks, requestSection splices
 * the new shows in via addShows and onSectionsChanged republishes the model. requestSection relies
 * on channelId, so a channel page must be loaded first.
 */
package app.alphabet

import alphabet.AlphabetLetter
import alphabet.AlphabetLetterSectionModel
import api.model.series.SeriesLetterSectionEntity
import app.ard.model.Page
import app.model.content.TeaserTrackingBase
import app.paging.ChannelPageUseCase
import app.rxstate.RxState
import app.rxstate.StateLiveData
import app.rxstate.StateLiveData2
import app.sections.PagedSectionLoader
import app.ui.base.BaseViewModel
import app.ui.base.SchedulerProvider
import app.widget.mapper.PageMapper
import de.dradefen.dalletec.domain.uimodels.search.SearchFilterModel
import de.dradefen.dalletec.tracking.events.EventTracker
import de.dradefen.dalletec.views.scroll.FastRecyclerViewScroller
import io.reactivex.rxjava3.core.Single

/**
 * The A-Z logic that the A-Z page and the search page's A-Z tab share: loads a channel's shows by
 * letter, pages a letter's section when the list scrolls past its threshold, and tracks the
 * letters the user picks.
 */
abstract class AlphabetPresenterBase(
    private val getSeries: ChannelPageUseCase,
    private val pageLoader: PagedSectionLoader,
    private val schedulerProvider: SchedulerProvider,
    private val eventTracker: EventTracker? = null,
) : BaseViewModel(), PagedSectionLoader.LoadCallback, FastRecyclerViewScroller.ScrollListener {

    /**
     * Held only for callers of getSearchState and setSearchState; nothing in this class reads it.
     */
    private var searchState = SearchFilterModel()
    private val channelState = StateLiveData2<Page>()
    private var channelId: String? = null
    /**
     * The current model; toContent and addShows replace it rather than change it, and
     * onSectionsChanged publishes it.
     */
    private var content = AlphabetContentModel()

    /**
     * The collaborators are open getters, and all loading goes through them rather than the
     * constructor fields, so a subclass can swap any of them.
     */
    open fun getSeriesSource(): ChannelPageUseCase = getSeries

    open fun getAlphabetPageLoader(): PagedSectionLoader = pageLoader

    open fun getSchedulers(): SchedulerProvider = schedulerProvider

    open fun getTrackingEvents(): EventTracker? = eventTracker

    fun getSearchState(): SearchFilterModel = searchState

    fun setSearchState(state: SearchFilterModel) {
        searchState = state
    }

    /** Loads the channel's A-Z page the first time a channel is asked for; later calls return the same state. */
    fun loadChannelState(channelId: String, userId: String?): StateLiveData<Page> {
        // Reloads when nothing has been published yet or the channel changed; otherwise no request
        // starts. userId is passed along but the load does not use it.
        if (channelState.value == null || this.channelId != channelId) loadChannelPage(channelId, userId)
        return channelState
    }

    @Suppress("UNUSED_PARAMETER")
    fun loadChannelPage(channelId: String, userId: String?) {
        this.channelId = channelId
        // Loading is published before the request, so observers see it first.
        channelState.setState(RxState.loading())
        // The page data is taken as the raw section list. The built model becomes current before
        // the state is published on the main thread.
        addDisposable(
            getSeriesSource().execute(ChannelPageUseCase.Params(channelId))
                .map { page -> page.copy(data = toContent(page.data as List<*>).also { content = it }) }
                .compose(flowTransformer())
                .observeOn(getSchedulers().mainThread())
                .subscribe { channelState.setState(it) }
        )
    }

    /** A letter widget whose threshold the list passed loads its next page. */
    fun setWidgetSelected(widgetId: String, selected: Boolean) {
        // Deselection does nothing, and each selection asks the loader again.
        if (selected) getAlphabetPageLoader().loadMore(widgetId)
    }

    fun trackLetterSelection(letter: String) {
        getTrackingEvents()?.trackEvent(EVENT_LETTER, letter)
    }

    fun trackPageView() {
        getTrackingEvents()?.trackEvent(EVENT_PAGE_VIEW, Page.PageType.AZ.name)
    }

    override fun onSectionsChanged() {
        val sections = getAlphabetPageLoader().getSections().associateBy { it.widgetId }
        // A letter whose last page arrived needs no threshold any more.
        content = content.copy(loadMoreThresholds = content.loadMoreThresholds.filterKeys { sections[it]?.hasMorePages() != true })
        // Republishes only when a page was published before, copying that page with the current
        // model as its data.
        channelState.value?.data?.let { channelState.postState(RxState.success(it.copy(data = content))) }
    }

    override fun requestSection(
        widgetName: String,
        pageNumber: Int,
        pageSize: Int,
        isLoggedIn: Boolean,
    ): Single<RxState<AlphabetLetterSectionModel>> {
        // Uses the channel of the last loadChannelPage; before any, channelId is null and an empty
        // channel is sent.
        val params = ChannelPageUseCase.Params(channelId ?: "", widgetId = widgetName, pageNumber = pageNumber, pageSize = pageSize)
        // Only the first emission counts. first() throws when the page holds no letter section,
        // which fails the Single.
        return getSeriesSource().execute(params).firstOrError()
            .map { page ->
                val section = (page.data as List<*>).filterIsInstance<SeriesLetterSectionEntity>().first()
                // Splices the shows into the flat list as a side effect. The returned section
                // therefore carries no videos. Page number and size fall back to the requested
                // values, and the total falls back to 0.
                addShows(section)
                AlphabetLetterSectionModel(
                    section.widgetId, section.letter, emptyList(), section.pageNumber ?: pageNumber,
                    section.pageSize ?: pageSize, section.totalVideos ?: 0, section.isTitleVisible,
                )
            }
            .compose(singleTransformer())
    }

    private fun addShows(section: SeriesLetterSectionEntity) {
        val items = content.items.toMutableList()
        // next is the index just after this letter's block: the smallest section start above the
        // letter's own. For the last letter, or a letter missing from sections (compared against
        // Int.MAX_VALUE), it is the list end, so the shows are appended.
        val next = content.sections.values.filter { it > (content.sections[section.letter] ?: Int.MAX_VALUE) }.minOrNull() ?: items.size
        items.addAll(next, section.videos.map { PageMapper.toSeries(it, section.letter) })
        val shift = section.videos.size
        // Every start and load-more index at or after next moves by the inserted count, and the
        // loaded widget's index moves to its new last show. Example: A starts at 0 with 3 shows, B
        // starts at 4 and A's index is 3. Two more A shows go in at 4, B moves to 6 and A's index
        // becomes 4 + 2 - 1 = 5.
        content = content.copy(
            items = items,
            sections = content.sections.mapValues { (_, index) -> if (index >= next) index + shift else index },
            loadMoreThresholds = content.loadMoreThresholds.mapValues { (widget, index) ->
                if (widget == section.widgetId) next + shift - 1 else if (index >= next) index + shift else index
            },
        )
    }

    /**
     * Builds the list in response order: for each letter section, a header and then its shows,
     * with the header's index recorded as the letter's start. Non-section entries are skipped, and
     * a repeated letter overwrites the earlier start.
     */
    private fun toContent(sections: List<*>): AlphabetContentModel {
        val items = mutableListOf<TeaserTrackingBase>()
        val firstIndexes = LinkedHashMap<String, Int>()
        val thresholds = LinkedHashMap<String, Int>()
        val loaderSections = mutableListOf<AlphabetLetterSectionModel>()
        sections.filterIsInstance<SeriesLetterSectionEntity>().forEach { section ->
            firstIndexes[section.letter] = items.size
            items.add(AlphabetLetter(section.letter))
            section.videos.forEach { items.add(PageMapper.toSeries(it, section.letter)) }
            // A missing total counts the loaded shows, so such a section never gets a load-more
            // index.
            val total = section.totalVideos ?: section.videos.size
            // The index is that of the last loaded show, or of the header when the section has no
            // shows yet.
            if (section.videos.size < total) thresholds[section.widgetId] = items.size - 1
            // Page number defaults to 0 and page size to the number of loaded shows.
            loaderSections.add(
                AlphabetLetterSectionModel(
                    section.widgetId, section.letter, emptyList(), section.pageNumber ?: 0,
                    section.pageSize ?: section.videos.size, total, section.isTitleVisible,
                )
            )
        }
        getAlphabetPageLoader().setSections(loaderSections)
        // isLoading and errorMessage keep their defaults.
        return AlphabetContentModel(items, firstIndexes, thresholds)
    }

    companion object {
        /**
         * Tracker event names; the value sent is the picked letter or the AZ page type name.
         */
        const val EVENT_LETTER = "alphabetLetter"
        const val EVENT_PAGE_VIEW = "pageView"
    }
}
