/*
 * Drives the video player screen: the video id in the saved state selects which page is fetched,
 * and that page feeds the recommendations, the playlist flag and the player setup. A replayed
 * trigger flow together with the id flow restarts the fetch, and uiState turns the result into a
 * loading, error or full player state by combining six flows. User actions arrive through onEvent,
 * which sends one-off navigation events, changes local flags, submits one of three action holders
 * or writes a new id back to the saved state. The player view comes in through setPlayer, and
 * within this class only the position save and the teaser action read it.
 */
package player.ui

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.media3.common.util.UnstableApi
import app.state3.UiState as ActionState
import app.state3.createStateHolder as action
import app.home.content.WidgetRepository
import app.state2.UiState as LoadState
import app.state2.stateIn as loader
import app.ard.model.Page
import app.model.playlist.OndemandWidget
import app.model.playlist.VideoDetailModel
import app.player.state.NavigationEvent
import playhistory.PlaybackPositionRepository
import app.state.UiState as Resource
import app.state.FetchError as ResourceError
import app.settings2.AppPreferences
import app.video.repository.VideoRepository as PlaylistVideoRepository
import app.video.repository.VideoLocalMaybeSource
import app.video.repository.VideoViewTracker
import app.widget.mapper.TeaserMapper
import dagger.hilt.android.lifecycle.HiltViewModel
import de.dradefen.dalletec.tracking.events.PianoEventTracker
import de.briritra.elderio.lib.EldeRioView
import de.briritra.elderio.lib.ExternalEldeRioEvent
import download.VideoRepository
import javax.inject.Inject
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.reactive.asFlow
import kotlin.time.Duration.Companion.milliseconds
import kotlin.time.Duration.Companion.seconds
import kotlin.time.DurationUnit
import kotlin.time.toDuration

/**
 * Apart from the player reference and the overlay flag, all state is derived from flows in
 * viewModelScope; videoState, playlistStatus and uiState start eagerly, so they begin at
 * construction rather than on first collection.
 */
@UnstableApi
@OptIn(ExperimentalCoroutinesApi::class)
@HiltViewModel
class VideoPlayerViewModel @Inject constructor(
    private val savedStateHandle: SavedStateHandle,
    private val eventTracker: PianoEventTracker,
    private val appPreferences: AppPreferences,
    private val getVideoUseCase: VideoRepository,
    private val getVideoRecommendations: WidgetRepository,
    private val addPlaylistVideoUseCase: PlaylistVideoRepository,
    private val removePlaylistVideoUseCase: VideoViewTracker,
    private val observeVideoPlaylistUseCase: VideoLocalMaybeSource,
    private val saveVideoPositionUseCase: PlaybackPositionRepository
) : ViewModel() {
    /**
     * A null value means no player is attached, and then position saves and teaser actions do
     * nothing.
     */
    private var player: EldeRioView? = null
    /**
     * getStateFlow re-emits only on a changed value, so writing the same id again does not reload,
     * and until an id is set nothing downstream of this flow runs.
     */
    private val videoIdFlow: Flow<String> =
        savedStateHandle.getStateFlow<String?>(KEY_VIDEO_ID, null).filterNotNull()

    // Every emission (re)loads the current video; the initial one triggers the first load.
    private val events = MutableSharedFlow<Unit>(replay = 1).apply { tryEmit(Unit) }

    /**
     * A retry event restarts the whole load, even for an unchanged id; isPlayer sends the stored
     * authorization with a remote fetch.
     */
    private val videoState: StateFlow<Resource<Page>> = events
        .flatMapLatest {
            // Each id change cancels the fetch still running, so a late response for an older id
            // is never published.
            videoIdFlow.flatMapLatest { videoId ->
                getVideoUseCase.getVideo(videoId, isPlayer = true).toFlowable().asFlow()
                    .map<Page, Resource<Page>> {
                        Resource.Success(it)
                    }
                    .catch { emit(Resource.ErrorState(ResourceError.Unspecified(it.message))) }
                    .onStart { emit(Resource.Loading) }
            }
        }
        .stateIn(viewModelScope, SharingStarted.Eagerly, Resource.Loading)

    /**
     * Every non-success maps to null and distinctUntilChanged drops repeats, so during a reload
     * collectors see null once and then the new page.
     */
    val video: Flow<Page?> = videoState
        .map {
            when (it) {
                is Resource.Success -> it.data
                else -> null
            }
        }
        .distinctUntilChanged()

    /**
     * Exposes the attached player so callers, including onEvent, can forward actions to it.
     */
    val playerControls
        get() = player

    /**
     * Refetched for each distinct page, with a newer page cancelling the pending request; a load
     * failure becomes ErrorState carrying the throwable's message.
     */
    private val recommendations = loader {
        video.filterNotNull().flatMapLatest { response ->
            val currentVideo = response.detail.videoModel
            getVideoRecommendations.loadWidgets(
                WidgetRepository.WidgetParams(
                    currentVideo.channelId,
                    currentVideo.id,
                    currentVideo.shortTitle,
                    true
                )
            ).toFlowable().asFlow()
                .map<OndemandWidget, Resource<OndemandWidget>> { Resource.Success(it) }
                .catch { emit(Resource.ErrorState(ResourceError.Unspecified(it.message))) }
                .onStart { emit(Resource.Loading) }
        }
    }

    /**
     * Stays false until the first answer for the current id arrives, and a new id switches to that
     * id's source.
     */
    private val playlistStatus: StateFlow<Boolean> = videoIdFlow
        .flatMapLatest { videoId -> observeVideoPlaylistUseCase.readVideoMaybe(videoId).asFlow() }
        .stateIn(viewModelScope, SharingStarted.Eagerly, false)

    /**
     * Saves the current page's video model; a write that reports false ends as a failed action
     * through failIfFalse.
     */
    private val videoAction = action {
        video.filterNotNull().flatMapLatest { response ->
            addPlaylistVideoUseCase.saveVideoTeaser(response.detail.videoModel).toFlowable().asFlow()
                .failIfFalse()
        }
    }

    /**
     * Submitted by removeFromPlaylist; it calls markVideoAsViewed for the current id and fails
     * when that reports false.
     */
    private val playlistAction = action {
        videoIdFlow.flatMapLatest { videoId ->
            removePlaylistVideoUseCase.markVideoAsViewed(videoId).toFlowable().asFlow()
                .failIfFalse()
        }
    }

    /**
     * If no player is attached when this block runs, it yields an empty flow and nothing is
     * stored.
     */
    private val positionAction = action {
        val currentPlayer = player
        if (currentPlayer != null) {
            // currentTime is read as seconds, so 95.5 becomes a position of 95.5 s and is written
            // to the page as 95500 ms.
            val position = currentPlayer.currentTime.seconds
            // take(1) uses only the current value of video; if it is null because the page is
            // still loading, filterNotNull leaves nothing and no save happens.
            video.take(1).filterNotNull().flatMapLatest { response ->
                response.detail.playerPositionInMs = position.inWholeMilliseconds
                // The model's duration is in whole seconds; isPastThreshold decides from position
                // and duration whether this position is worth storing.
                val duration = response.detail.videoModel.duration.toDuration(DurationUnit.SECONDS)
                if (PlaybackPositionRepository.isPastThreshold(position, duration)) {
                    saveVideoPositionUseCase
                        .execute(PlaybackPositionRepository.Params(response.detail.videoModel, position))
                        .toFlowable().asFlow()
                        .failIfFalse()
                } else {
                    // Below the threshold the position is still written to the page model but is
                    // not persisted.
                    emptyFlow()
                }
            }
        } else {
            emptyFlow()
        }
    }

    /**
     * trySend never suspends and this channel has no buffer, so an event is delivered only if a
     * collector of uiEventsFlow is waiting at that moment.
     */
    private val uiEvents = Channel<NavigationEvent>()
    val uiEventsFlow = uiEvents.receiveAsFlow()

    /**
     * Controls whether the in-player recommendation overlay is shown, and it is reset to false
     * whenever a recommendation is chosen.
     */
    private val recommendationsVisible = MutableStateFlow(false)

    /**
     * Rebuilt for each videoState value; while loading or after an error the combined flows are
     * cancelled, so action and recommendation states only shape the data case.
     */
    val uiState: StateFlow<PlayerState> = videoState
        .flatMapLatest { state ->
            when (state) {
                Resource.Loading -> flowOf(PlayerLoading)
                is Resource.ErrorState -> flowOf(PlayerError(state.error))
                is Resource.Success -> combine(
                    recommendations.state,
                    playlistStatus,
                    videoAction.uiState,
                    playlistAction.uiState,
                    positionAction.uiState,
                    recommendationsVisible
                ) { values ->
                    // Values arrive in the order of the flows passed above.
                    val recommendationsResult = values[0] as LoadState
                    val isInPlaylist = values[1] as Boolean
                    val addState = values[2] as ActionState
                    val removeState = values[3] as ActionState
                    val savePositionState = values[4] as ActionState
                    val showRecommendations = values[5] as Boolean

                    // An add error takes precedence over a remove error, and a failed position
                    // save never reaches the state.
                    val actionError = (addState as? ActionState.Error)?.reason
                        ?: (removeState as? ActionState.Error)?.reason
                    // Recommendations that are still loading or have failed show as no teasers, so
                    // they never hold back the player.
                    val teasers = when (recommendationsResult) {
                        is LoadState.Data -> (recommendationsResult.data as OndemandWidget).videos
                        is LoadState.Status.Error -> emptyList()
                        LoadState.Status.Loading -> emptyList()
                    }
                    val details = state.data.detail
                    // The start position goes in as whole seconds, so 95500 ms becomes 95 and is
                    // passed as 95.0; the autoplay preference is read anew on every combined
                    // emission.
                    val playerMedia = details.playerVideo.buildEmbeddedSetup(
                        appPreferences.isAutoplayEnabled,
                        details.playerPositionInMs.milliseconds.inWholeSeconds.toDouble(),
                        false
                    )
                    PlayerState.PlayerData(
                        state.data,
                        playerMedia,
                        isInPlaylist,
                        actionError,
                        teasers,
                        showRecommendations
                    )
                }
            }
        }
        .stateIn(viewModelScope, SharingStarted.Eagerly, PlayerLoading)

    private fun addToPlaylist() {
        videoAction.submit()
    }

    /**
     * Submits playlistAction, which is the mark-as-viewed call for the current id.
     */
    private fun removeFromPlaylist() {
        playlistAction.submit()
    }

    private fun savePosition() {
        positionAction.submit()
    }

    /**
     * No branch suspends, so this can be called straight from UI callbacks.
     */
    fun onEvent(event: PlayerAction) {
        when (event) {
            PlayerAction.OnBackArrowClicked -> {
                uiEvents.trySend(NavigationEvent.NavigateUp.INSTANCE)
            }
            PlayerAction.OnSearchClick -> {
                uiEvents.trySend(NavigationEvent.OpenSearch.INSTANCE)
            }

            PlayerAction.OnRetryClick -> {
                events.tryEmit(Unit)
            }

            PlayerAction.OnBookmarkClick -> {
               addToPlaylist()
            }

            is PlayerAction.OnRecommendationClick -> {
                // The position save is submitted before the id changes, so it is requested while
                // the old page is still current.
                savePosition()
                eventTracker.trackPlayback(event.index, true, true)
                recommendationsVisible.update { false }
                // Writing the id drives videoIdFlow, which starts loading the chosen video.
                savedStateHandle[KEY_VIDEO_ID] = event.video.id
            }

            PlayerAction.OnRemoveBookmarkClick -> { removeFromPlaylist() }
            PlayerAction.SaveVideoPosition -> {
                savePosition()
            }

            PlayerAction.OnClosePlayerRecommendations -> {
                recommendationsVisible.update { false }
            }

            PlayerAction.OnShowPlayerRecommendations -> {
                recommendationsVisible.update { true }
            }
            is PlayerAction.OnPlayerRecommendationSelected -> {
                recommendationsVisible.update { false }
                // Unlike OnRecommendationClick, this saves no position and sends no tracking event
                // before switching.
                savedStateHandle[KEY_VIDEO_ID] = event.id
            }
            is PlayerAction.OnPlayerRecommendationClick -> {
                eventTracker.trackPlayback(event.index, true, false)
                // The teaser is forwarded in viewModelScope, and the safe call skips it when no
                // player is attached.
                viewModelScope.launch {
                    playerControls?.sendAction(
                        ExternalEldeRioEvent.TeaserAction(event.index, event.video.id, TeaserMapper.map(event.video), event.autoPlay)
                    )
                }
            }

        }
    }

    /**
     * Passing null detaches the player, after which position saves yield nothing.
     */
    fun setPlayer(player: EldeRioView?) {
        this.player = player
    }

    override fun onCleared() {
        super.onCleared()
        // Drops the view reference so the cleared ViewModel no longer holds the player.
        player = null
    }

    companion object {
        /**
         * videoIdFlow reads the current video id under this key, and recommendation picks write to
         * it.
         */
        const val KEY_VIDEO_ID = "KEY_VIDEO_ID"
    }
}

/** The loaded video page holds its video detail as data. */
private val Page.detail: VideoDetailModel
    get() = data as VideoDetailModel

/** A write that reports false counts as a failed action. */
private fun Flow<Boolean>.failIfFalse(): Flow<Unit> = map { done -> if (!done) throw IllegalStateException() }
