/*
 * Loads a series detail page and exposes its seasons, teasers, current episode, selected episode
 * and favorite state as LiveData for a screen. setupSeries must run first, because seriesId is
 * lateinit; reading the paging controller then starts loadSeriesPage. On success, loadSeriesPage
 * registers the seasons with the PageLoader, applies any preselected season, stores the details,
 * picks the current episode and recomputes the teasers off the main thread. The PageLoader pulls
 * further pages through fetchPage and fetchNext and calls notifyUpdated when its data changes,
 * which recomputes the teasers. Toggling a favorite goes to the episode playlist when isSingle is
 * set, otherwise to the series subscription.
 */
package app.config

import io.reactivex.rxjava3.schedulers.Schedulers
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.data3.Optional
import app.data3.SubscriptionSubjects
import playhistory.PlayHistoryRepository
import app.media.AudioVariant
import app.model.playlist.VideoModel
import app.paging.SeasonPageUseCase
import app.paging.SeriesStreamUseCase
import app.paging.SeriesSyncUseCase
import app.paging.ShowSubscriptionUseCase
import app.paging.WidgetPageUseCase
import app.rxstate.RxState
import app.rxstate.StateLiveData
import app.rxstate.StateLiveData2
import app.series.SeriesDetailsModel
import app.series.SeriesSeasonModel
import app.ui.base.BaseViewModel
import app.ui.base.SchedulerProvider
import app.video.repository.VideoLocalMaybeSource
import app.video.repository.VideoLocalReader
import app.video.repository.VideoRepository
import app.video.repository.VideoViewTracker
import download.CachedVideoSource
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function
import app.ard.model.Page
import app.series.SeriesRelatedContentModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class SeriesDetailViewModel @Inject constructor(
    private val getSeriesPage: SeriesSyncUseCase,
    private val getSeriesSeason: SeasonPageUseCase,
    private val getSeriesRelatedContent: WidgetPageUseCase,
    private val addFavoriteSeries: ShowSubscriptionUseCase,
    private val observeFavoriteSeries: SeriesStreamUseCase,
    private val observeEpisodePlaylist: VideoLocalMaybeSource,
    private val checkEpisodePlaylist: VideoLocalReader,
    private val addEpisodePlaylist: VideoRepository,
    private val removeEpisodePlaylist: VideoViewTracker,
    private val getRecentVideos: PlayHistoryRepository,
    private val observeVideoPosition: CachedVideoSource,
    private val schedulerProvider: SchedulerProvider,
    private val pageLoader: PageLoader,
    private val eventEmitter: SubscriptionSubjects
) : BaseViewModel(), PageLoader.PageSource {

    /**
     * Holds a two-entry list, [selected season or null, related content or null], posted by
     * computeTeasers.
     */
    private val teasers: MutableLiveData<List<*>> = MutableLiveData()
    /**
     * Holds a season's widget title, not its number; setupSeries, applySeasons, the first-season
     * fallback in loadSeriesPage and selectSeason write it.
     */
    var selectedSeason: String? = null
        private set
    private val pagingController: StateLiveData2<Page> = StateLiveData2()
    private var seasonTitleLiveData = MutableLiveData<String>()
    /**
     * Stays null until the first page load succeeds; every reader skips its work while it is null.
     */
    private var seriesDetails: SeriesDetailsModel? = null
    private val favoriteState = MutableLiveData<Boolean>()
    private val currentEpisodeLiveData = MutableLiveData<VideoModel?>()
    private val selectedEpisodeLiveData = MutableLiveData<VideoModel?>()
    /**
     * These guard flags ensure that each long-lived subscription is added only once per view
     * model.
     */
    private var isFavoriteObserved: Boolean = false
    private var recentVideosObserved: Boolean = false

    private var isSingle: Boolean = false
    private lateinit var seriesId: String
    /**
     * These preselections are consumed by applySeasons and cleared once a season is chosen, so a
     * reload does not override the user's later choice.
     */
    private var preselectedSeasonNumber: String? = null
    private var preselectedSeasonSpecial: AudioVariant? = null

    init {
        // Registers this view model as the PageLoader's source, so the loader fetches pages
        // through fetchPage and fetchNext and reports changes through notifyUpdated.
        pageLoader.setLoadCallback(this)
        // Set synchronously with value rather than postValue, so the !! reads in the toggle
        // methods cannot meet null before any subscription emits.
        favoriteState.value = false
    }

    fun getTeasers(): LiveData<List<*>> {
        return teasers
    }

    fun loadCurrentEpisode(): LiveData<VideoModel?> {
        // In single mode the episode is taken straight from the loaded details; nothing is posted
        // before they exist.
        if (isSingle) {
            seriesDetails?.let { details ->
                currentEpisodeLiveData.postValue(findEpisode(details))
            }
        } else if (!recentVideosObserved) {
            val stream = getRecentVideos.loadPlayHistory(PlayHistoryRepository.Params())
                .subscribe(Consumer { recentVideos ->
                    seriesDetails?.let { details ->
                        currentEpisodeLiveData.postValue(
                            pickEpisodeToPlay(
                                recentVideos as List<VideoModel>,
                                details,
                                selectedSeason
                            )
                        )
                    }
                })
            addDisposable(stream)
            // Set after subscribing, so later calls, including the one from loadSeriesPage, return
            // the same LiveData without adding a second history subscription.
            recentVideosObserved = true
        }
        return currentEpisodeLiveData
    }

    fun getCurrentEpisodeLiveDataOf(): MutableLiveData<VideoModel?> {
        return currentEpisodeLiveData
    }

    override fun notifyUpdated() {
        refreshTeasers()
    }

    /**
     * Asks the loader to prefetch the related-content widget from the last visible position; it
     * does nothing when there is no related content.
     */
    fun saveLastVisibleTeaser(lastVisibleTeaserPosition: Int) {
        pageLoader.getRelated()?.let { related ->
            pageLoader.prefetch(related.widgetId, lastVisibleTeaserPosition)
        }
    }

    /**
     * Called by the PageLoader for pages of the related-content widget, run on the io scheduler.
     */
    override fun fetchNext(widgetId: String, pageNumber: Int, pageSize: Int): Single<RxState<SeriesRelatedContentModel>> {
        return getSeriesRelatedContent.load(WidgetPageUseCase.Params(widgetId, pageNumber, pageSize))
            .subscribeOn(schedulerProvider.io())
            .compose(singleTransformer())
    }

    /**
     * Emits the cached playback position, or 0 when none is stored, on the main thread.
     */
    fun observeVideoPosition(id: String): Flowable<Long> {
        return observeVideoPosition.getCachedVideo(id)
            .map(PlaybackPositionMapper())
            .observeOn(schedulerProvider.mainThread())
    }

    fun loadSeriesPage() {
        // Clears the previous state before a new request, so observers do not keep showing an old
        // result or error.
        pagingController.resetState()
        val seriesStream = getSeriesPage
            .execute(SeriesSyncUseCase.Params(seriesId, isSingle))
            .doOnSuccess(Consumer { page ->
                val seasons = (page.data as SeriesDetailsModel).seasons
                // Seasons are registered so that findSeason and computeTeasers can look them up
                // later by title.
                for (season in seasons) {
                    pageLoader.addSeason(season)
                }
                // Runs before the first-season default, so a matching preselection sets
                // selectedSeason and the default below is skipped.
                applySeasons(seasons)

                // This fallback applies only when setupSeries gave no title and no preselection
                // matched.
                if (selectedSeason == null) {
                    selectedSeason = seasons.firstOrNull()?.widgetTitle
                    selectedSeason?.let { seasonTitleLiveData.postValue(it) }
                }

                pageLoader.setRelatedContent(page.data.relatedContent)
                // Assigned before loadCurrentEpisode and refreshTeasers because both read
                // seriesDetails; otherwise they would skip on the first load.
                seriesDetails = page.data

                loadCurrentEpisode()

                refreshTeasers()
            })
            .compose(singleTransformer())
            .subscribe(Consumer<RxState<Page>> { pagingController.postState(it) })
        addDisposable(seriesStream)
    }

    fun selectSeason(seasonTitle: String) {
        // Reselecting the same title is ignored, which avoids a redundant teaser recomputation.
        if (selectedSeason != seasonTitle) {
            selectedSeason = seasonTitle
            seasonTitleLiveData.postValue(seasonTitle)
            refreshTeasers()
        }
    }

    /**
     * Called by the PageLoader for pages of a season widget, run on the io scheduler.
     */
    override fun fetchPage(widgetId: String, pageNumber: Int, pageSize: Int): Single<RxState<SeriesSeasonModel>> {
        return getSeriesSeason.load(SeasonPageUseCase.Params(widgetId, pageNumber, pageSize))
            .subscribeOn(schedulerProvider.io())
            .compose(singleTransformer())
    }

    /**
     * Must be called before getPagingController, because loadSeriesPage reads the lateinit
     * seriesId.
     */
    fun setupSeries(
        seriesId: String,
        isSingle: Boolean,
        selectedSeasonTitle: String?,
        preselectedSeasonNumber: String?,
        preselectedSeasonSpecial: AudioVariant?
    ) {
        this.seriesId = seriesId
        this.isSingle = isSingle

        this.selectedSeason = selectedSeasonTitle
        this.preselectedSeasonNumber = preselectedSeasonNumber
        this.preselectedSeasonSpecial = preselectedSeasonSpecial
        // The title LiveData is only updated when a title is given; otherwise it keeps its
        // previous value.
        if (selectedSeasonTitle != null) {
            seasonTitleLiveData.postValue(selectedSeasonTitle)
        }
    }

    fun setCurrentEpisode(video: VideoModel) {
        currentEpisodeLiveData.postValue(video)
    }

    /**
     * @return toggled state of current favorite state
     */
    fun toggleFavorite(): Boolean {
        // Returns the predicted new state at once, computed from favoriteState; the stored change
        // happens asynchronously.
        return if (isSingle) toggleEpisodePlaylist() else toggleSeriesFavorite()
    }

    private fun toggleEpisodePlaylist(): Boolean {
        // Without a current episode nothing changes and false is returned.
        val videoModel = currentEpisodeLiveData.value ?: return false
        val newFavoriteState = !favoriteState.value!!
        // The action depends on the stored playlist state, not on favoriteState: an episode
        // already stored is removed, otherwise it is added.
        val videoFlow = checkEpisodePlaylist
            .readVideo(videoModel.id)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(Consumer { isFavorite ->
                if (isFavorite) {
                    removeEpisodeFromPlaylist(videoModel.id)
                } else {
                    addEpisodeToPlaylist(videoModel)
                }
            })
        addDisposable(videoFlow)
        return newFavoriteState
    }

    private fun toggleSeriesFavorite(): Boolean {
        val newFavoriteState = !favoriteState.value!!
        // When details are not loaded nothing is sent, but the inverted state is still returned.
        seriesDetails?.let {
            addFavoriteSeries.execute(ShowSubscriptionUseCase.Params(newFavoriteState, it.series))
        }
        return newFavoriteState
    }

    private fun refreshTeasers() {
        // computeTeasers runs on the computation scheduler; it delivers its result through
        // postValue, which is allowed off the main thread.
        val teaserFlow = Completable.fromAction { computeTeasers(this) }
            .subscribeOn(schedulerProvider.computation())
            .subscribe()
        addDisposable(teaserFlow)
    }

    fun observeFavorite(): LiveData<Boolean> {
        if (!isFavoriteObserved) {
            // The current episode value may still be null right after loadCurrentEpisode posts,
            // because postValue is delivered later, so the episode is also derived from the
            // details.
            if (isSingle) {
                (loadCurrentEpisode().value ?: seriesDetails?.let { findEpisode(it) })?.let { videoModel ->
                    observeEpisodePlaylist
                        .readVideoMaybe(videoModel.id)
                        .subscribe(Consumer { favoriteState.postValue(it) })
                        .let(::addDisposable)
                    // Set only once subscribed, so a call made before the episode is known retries later.
                    isFavoriteObserved = true
                }
            } else {
                // Series mode observes the subscription state for seriesId; it needs no loaded
                // details, so the flag is set at once.
                observeFavoriteSeries.observeSeries(seriesId)
                    .subscribe(Consumer { favoriteState.postValue(it) })
                    .let(::addDisposable)
                isFavoriteObserved = true
            }
        }
        return favoriteState
    }

    fun getPagingController(): StateLiveData<Page> {
        // Each call for which hasNoError() is true starts a fresh loadSeriesPage, so reading the
        // controller is what triggers loading.
        if (pagingController.hasNoError()) {
            loadSeriesPage()
        }
        return pagingController
    }

    fun getSelectedEpisodeLiveData(): LiveData<VideoModel?> {
        // The selected episode is the related video whose id matches the details' trailer; it is
        // reposted on each call and skipped before details load.
        seriesDetails?.let { details ->
            selectedEpisodeLiveData.postValue(findSelectedEpisode(details))
        }
        return selectedEpisodeLiveData
    }

    private fun addEpisodeToPlaylist(episode: VideoModel) {
        // The episode is stored, and the event emitter notifies other observers of the added
        // video.
        addEpisodePlaylist.saveVideoTeaser(episode).subscribe()
        eventEmitter.sendVideo(episode)
    }

    private fun removeEpisodeFromPlaylist(episodeId: String) {
        // The episode is marked through the view tracker, and its id is sent to the event emitter.
        removeEpisodePlaylist.markVideoAsViewed(episodeId).subscribe()
        eventEmitter.sendVideoId(episodeId)
    }

    /**
     * Returns null when the details have no episode or when no related video has its id.
     */
    private fun findEpisode(seriesDetails: SeriesDetailsModel): VideoModel? {
        return seriesDetails.relatedContent.videos
            .find { video -> video.id == seriesDetails.episode?.id }
    }

    private fun findSelectedEpisode(seriesDetails: SeriesDetailsModel): VideoModel? {
        return seriesDetails.relatedContent.videos
            .find { video -> video.id == seriesDetails.trailer?.id }
    }

    /**
     * Example: seasons hold [a, b] and [c], and the history is [x, c, a]; the result is c, the
     * first history entry that belongs to the series. With no history match, the selected season's
     * first video is used, else a. Related videos stand in when the seasons hold no videos.
     */
    private fun pickEpisodeToPlay(recentVideos: List<VideoModel>, model: SeriesDetailsModel, selectedSeason: String?): VideoModel? {
        val seasonEpisodes = ArrayList<VideoModel>()
        for (season in model.seasons) {
            seasonEpisodes.addAll(season.videos)
        }

        val episodes = if ((seasonEpisodes.isEmpty())) model.relatedContent.videos else seasonEpisodes
        val episodesIds = episodes.map { video -> video.id }

        // Priority: the most recent history entry that belongs to this series, then the first
        // video of the selected season, then the first episode.
        return recentVideos.firstOrNull{ episodesIds.contains(it.id) } ?: selectedSeason?.let{ findSeason(it)?.videos?.firstOrNull()} ?: episodes.firstOrNull()
    }

    /** The page loader keeps the seasons by widget id (its paging reads them so); the page selects them by title. */
    private fun findSeason(title: String) = pageLoader.getSeasons().values.firstOrNull { it.widgetTitle.equals(title, true) }

    /**
     * NONE matches only a season with all four flags false; a null variant falls to else and
     * matches nothing.
     */
    private fun findSeasonBySpecial(seasons: List<SeriesSeasonModel>, special: AudioVariant?) : SeriesSeasonModel? {
        return seasons.find {
            when (special) {
                AudioVariant.NONE -> !it.withAudiodescription
                        && !it.withOriginalVersion
                        && !it.withOriginalWithSubtitle
                        && !it.withSignLanguage

                AudioVariant.AUDIODESCRIPTION -> it.withAudiodescription
                AudioVariant.ORIGINAL_VERSION -> it.withOriginalVersion
                AudioVariant.ORIGINAL_WITH_SUBTITLE -> it.withOriginalWithSubtitle
                AudioVariant.SIGN_LANGUAGE -> it.withSignLanguage
                else -> false
            }
        }
    }

    private fun applySeasons(seasons: List<SeriesSeasonModel>) {
        // A season number narrows the candidates to that number; a variant alone keeps all
        // seasons; with neither there is nothing to preselect.
        val preferredSeasons = if (preselectedSeasonNumber != null) {
            seasons.toList().filter { it.seasonNumber == preselectedSeasonNumber }
        } else {
            if (preselectedSeasonSpecial != null) {
                seasons.toList()
            } else {
                return
            }
        }
        // Defaulting to NONE makes a number-only preselection prefer the plain version of that
        // season.
        preselectedSeasonSpecial = preselectedSeasonSpecial ?: AudioVariant.NONE

        // Example: number "2" and no variant yields NONE, so the plain season 2 wins, then any
        // season whose number equals "2" ignoring case, then the first season.
        val seasonToSelect = findSeasonBySpecial(preferredSeasons, preselectedSeasonSpecial) ?:
            seasons.firstOrNull { it.seasonNumber.equals(preselectedSeasonNumber, true) } ?:
            seasons.firstOrNull()

        // seasonToSelect is null only for an empty season list, and then the preselections are
        // kept for the next load.
        seasonToSelect?.let {
            selectedSeason = it.widgetTitle
            seasonTitleLiveData.postValue(it.widgetTitle)

            preselectedSeasonNumber = null
            preselectedSeasonSpecial = null
        }
    }

    /**
     * Maps an absent position to 0L, so subscribers always receive a number.
     */
    private class PlaybackPositionMapper : Function<Optional<Long>, Long> {
        override fun apply(position: Optional<Long>): Long = position.orNull() ?: 0L
    }

    companion object {
        /**
         * Posts nothing before details load; the season comes from the PageLoader by title, and
         * related content is dropped when it has no videos.
         */
        private fun computeTeasers(viewModel: SeriesDetailViewModel) {
            viewModel.seriesDetails?.let { seriesDetails ->
                val selectedSeason = viewModel.selectedSeason?.let { viewModel.findSeason(it) }
                val relatedContent = viewModel.pageLoader.getRelated()?.takeIf { it.videos.isNotEmpty() }
                // The list always has two entries, and either may be null.
                viewModel.teasers.postValue(listOf(selectedSeason, relatedContent))
            }
        }
    }
}
