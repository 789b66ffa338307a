/*
 * Loads a live channel page for the channel id and stream id kept in saved state, and exposes it
 * both as the raw page and as a player state merged with the current user's profile picture and a
 * player setup. The argument flow drives a fetch that restarts whenever the arguments change and
 * emits loading, success or error states. The state holder wraps that fetch, and a retry restarts
 * it. UI clicks become one-off navigation events sent through a channel.
 */
package app.player.state

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import app.state.FetchError
import app.state.UiState as FetchResult
import app.live.LiveDetailModel
import app.livestream.LiveVideoFetcher
import app.ard.model.Channel as LiveChannel
import app.ard.model.Page
import profile.GetCurrentProfileUseCase
import app.settings2.SettingsRepository
import app.state2.UiState
import app.state2.stateIn as viewModelState
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.reactive.asFlow

@HiltViewModel
class LiveStreamViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    private val liveStreamUseCase: LiveVideoFetcher,
    appPreferences: SettingsRepository,
    getUserProfileUseCase: GetCurrentProfileUseCase,
    @ApplicationContext context: Context,
) : ViewModel() {
    /**
     * The default arguments come from this channel; requireNotNull makes construction throw if its
     * crid is null.
     */
    private val streamConfig = LiveChannel.KikaChannel

    /**
     * getStateFlow yields the value stored under KEY_ARGUMENTS, or these defaults when nothing is
     * stored; filterNotNull drops null values.
     */
    private val argsFlow = savedStateHandle.getStateFlow(
        KEY_ARGUMENTS,
        ZendeniaLiveFragmentArgs(
            channelId = streamConfig.channelId,
            channelStreamId = requireNotNull(streamConfig.crid),
        )
    ).filterNotNull()
    private val stateHolder = viewModelState { buildStreamFlow() }
    /**
     * Yields the Page only for data states and null otherwise; distinctUntilChanged means loading
     * followed by error emits null only once.
     */
    val uiStateFlow = stateHolder.state.mapLatest { state ->
        if (state is UiState.Data) state.data as Page? else null
    }.distinctUntilChanged()

    /**
     * With the default rendezvous capacity, trySend in onEvent delivers only while a collector is
     * waiting; otherwise the event is not sent.
     */
    private val eventChannel = Channel<NavigationEvent>()
    val eventFlow: Flow<NavigationEvent> = eventChannel.receiveAsFlow()

    /**
     * combine emits only once all three sources have emitted; Eagerly starts collecting at once,
     * with Loading(null, null) as the first value.
     */
    val sharedState = combine(
        stateHolder.state, getUserProfileUseCase.observe(), argsFlow
    ) { state, userProfile, args ->
        when (state) {
            UiState.Status.Loading -> Loading(args.channelId, userProfile?.userPictureUrl)
            is UiState.Status.Error -> Error(args.channelId, userProfile?.userPictureUrl, state.reason)
            is UiState.Data -> {
                // Assumes a data page wraps a LiveDetailModel; any other type throws
                // ClassCastException.
                val videoData = (state.data as Page).data as LiveDetailModel
                PlayerState.Data(
                    channelId = args.channelId,
                    userProfileUrl = userProfile?.userPictureUrl,
                    liveDetailModel = videoData,
                    eldeRioConfig = videoData.playerVideo.buildPlayerSetup(
                        appPreferences.isBannerEnabled(),
                        contextProvider = context,
                    )
                )
            }
        }
    }.stateIn(viewModelScope, SharingStarted.Eagerly, Loading(null, null))


    private fun buildStreamFlow(): Flow<FetchResult<Page>> {
        // transformLatest cancels the fetch for the previous arguments when new ones arrive.
        return argsFlow.transformLatest { args ->
            liveStreamUseCase.fetchLiveVideos(
                LiveVideoFetcher.Params(args.channelStreamId, args.channelId, true)
            ).toFlowable().asFlow().map<Page, FetchResult<Page>> { page ->
                FetchResult.Success(page)
            }.catch { exception ->
                emit(FetchResult.ErrorState(FetchError.Unspecified(exception.message)))
            }.onStart {
                // onStart comes after catch, so catch handles only fetch errors, turning them into
                // an error state with the exception message, and each new fetch shows Loading
                // first.
                emit(FetchResult.Loading)
            }.run { emitAll(this) }
        }
    }

    /**
     * Retry restarts the state holder and thus the fetch; the other events map one-to-one to
     * navigation events.
     */
    fun onEvent(event: UiEvent) {
        when (event) {
            is UiEvent.OnSearchClick -> eventChannel.trySend(NavigationEvent.OpenSearch.INSTANCE)
            is UiEvent.OnBackArrowClick -> eventChannel.trySend(NavigationEvent.NavigateUp.INSTANCE)
            is UiEvent.OnProfileIconClick -> eventChannel.trySend(NavigationEvent.Profile.INSTANCE)
            is UiEvent.OnRetryClick -> stateHolder.start()
        }
    }

    companion object {
        const val KEY_ARGUMENTS = "KEY_LIVE_FRAGMENT_ARGS"
    }

    /**
     * Parcelable so the arguments can be kept in SavedStateHandle across process death.
     */
    data class ZendeniaLiveFragmentArgs(
        val channelId: String,
        val channelStreamId: String,
    ) : Parcelable {

        /**
         * Reads the strings in the order writeToParcel writes them; a null string throws.
         */
        constructor(parcel: Parcel) : this(
            requireNotNull(parcel.readString()),
            requireNotNull(parcel.readString()),
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(channelId)
            parcel.writeString(channelStreamId)
        }

        override fun describeContents(): Int = 0

        /**
         * Android finds the creator through this companion, which must be named CREATOR.
         */
        companion object CREATOR : Parcelable.Creator<ZendeniaLiveFragmentArgs> {
            override fun createFromParcel(parcel: Parcel): ZendeniaLiveFragmentArgs {
                return ZendeniaLiveFragmentArgs(parcel)
            }

            override fun newArray(size: Int): Array<ZendeniaLiveFragmentArgs?> {
                return arrayOfNulls(size)
            }
        }
    }
}
