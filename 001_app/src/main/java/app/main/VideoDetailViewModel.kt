package app.main

import app.auth2.AuthProvider
import app.data3.SubscriptionSubjects
import app.history.VideoPlaylistEntity
import app.model.playlist.VideoModel
import app.navigation2.AppNavigator
import app.ui.base.BaseViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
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
) : BaseViewModel() {

    private val highlighting = MutableStateFlow(false)

    /** True while the profile button is to be highlighted (lists scrolled up). */
    val highlightingState: StateFlow<Boolean> = highlighting.asStateFlow()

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

    fun resetProfileHighlighting() {
        highlighting.value = false
    }
}
