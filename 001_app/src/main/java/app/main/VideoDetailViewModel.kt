package app.main

import app.auth2.AuthProvider
import app.data3.SubscriptionSubjects
import app.history.VideoPlaylistEntity
import app.model.playlist.VideoModel
import app.navigation2.AppNavigator
import app.ui.base.BaseViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.media3.exoplayer.offline.DownloadManager
import dagger.hilt.android.lifecycle.HiltViewModel
import download.DownloadState
import download.DownloadStatusProvider
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Flowable
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import javax.inject.Inject
import playlist.LocalSource
import videohistory.PlayHistoryLocalSource

/**
 * The activity's shared view model: the screens and their list adapters navigate through it, ask
 * whether a user is signed in, show or hide the profile highlighting while the lists scroll, and
 * change the watch list and history from the teaser menus.
 */
@HiltViewModel
class VideoDetailViewModel @Inject constructor(
    val appNavigator: AppNavigator,
    private val authProvider: AuthProvider,
    private val playlist: LocalSource,
    private val history: PlayHistoryLocalSource,
    private val eventEmitter: SubscriptionSubjects,
    downloadManager: DownloadManager,
) : BaseViewModel() {

    /** The download state of a video (waiting, downloading with its percent, finished). */
    val downloadProgressUseCase = DownloadStatusProvider(downloadManager)

    private val downloadEvents = MutableSharedFlow<Int>(extraBufferCapacity = 1)

    /** The percent of a polled download, once a second while it runs (see [pollDownloadProgress]). */
    val eventsFlow: SharedFlow<Int> = downloadEvents

    private val highlighting = MutableStateFlow(false)

    /** True while the profile button is to be highlighted (lists scrolled up). */
    val highlightingState: StateFlow<Boolean> = highlighting.asStateFlow()

    /** True while the screens are to show the general snackbar message (the Compose video page observes it). */
    val showSnackbar: LiveData<Boolean> = MutableLiveData(false)

    val isAuthenticated: Boolean
        get() = authProvider.isLoggedIn

    fun setHighlightingVisible(visible: Boolean) {
        highlighting.value = visible
    }

    fun isVideoInPlaylist(id: String): Single<Boolean> = playlist.checkVideoExists(id)

    fun isVideoWatched(id: String): Observable<Boolean> =
        history.getVideoHistoryOrEmpty(id).map { it.orNull() != null }.toObservable()

    fun addVideoToPlaylist(video: VideoModel) {
        addDisposable(playlist.addVideo(VideoPlaylistEntity(video.id, System.currentTimeMillis())).subscribe({}, {}))
        eventEmitter.sendVideo(video)
    }

    fun removeVideoFromPlaylist(video: VideoModel) {
        addDisposable(playlist.removeVideo(video.id).subscribe({}, {}))
        eventEmitter.sendVideoId(video.id)
    }

    fun removeVideoFromHistory(video: VideoModel) {
        addDisposable(history.deleteVideoHistory(video.id).subscribe({}, {}))
        eventEmitter.sendAssetId(video.id)
    }

    /** The stored playback position of a video in milliseconds (0 when none), on the main thread. */
    fun observeVideoPosition(id: String): Flowable<Long> =
        history.getTimestampById(id).map { it.orNull() ?: 0L }.observeOn(AndroidSchedulers.mainThread())

    /** Emits the download's percent on [eventsFlow] once a second until it is finished, then once more. */
    fun pollDownloadProgress(id: String) {
        viewModelScope.launch {
            while (downloadProgressUseCase.getDownloadState(id) !is DownloadState.Finished) {
                downloadEvents.emit(downloadProgressUseCase.getDownloadPercent(id) ?: 0)
                delay(1000)
            }
            downloadEvents.emit(100)
        }
    }

    fun resetProfileHighlighting() {
        highlighting.value = false
    }
}
