/*
 * Supplies per-item state and actions for a media item's menu: a bookmark flow, a play-progress
 * flow, bookmark toggling and the list of menu actions to offer. Only VideoModel items are
 * handled; other teasers get a constant false or null flow. prepareDownload starts a video fetch
 * whose result is passed to the DownloadController, then combines the controller's button state
 * with the bookmark flow into MenuAction lists. The fetch's disposer is kept in cancelFetch, so a
 * later call or onCleared can stop it.
 */
package app.lint

import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import playhistory.LocalVideoObserver
import app.model.content.TeaserTrackingBase
import app.model.playlist.VideoModel
import app.video.repository.VideoLocalFlowSource
import app.video.repository.VideoRepository
import app.video.repository.VideoViewTracker
import de.dradefen.dalletec.downloads.DownloadButtonViewModel.DownloadState
import de.dradefen.dalletec.downloads.DownloadController
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOf
import kotlin.time.Duration

@HiltViewModel
class MediaItemViewModel @Inject constructor(
    private val observeWatchlistUseCase: VideoLocalFlowSource,
    private val observePlayHistoryUseCase: LocalVideoObserver,
    private val addPlaylistVideoUseCase: VideoRepository,
    private val removePlaylistVideoUseCase: VideoViewTracker,
    private val getVideoUseCase: download.VideoRepository,
) : ViewModel() {

    fun isBookmarked(item: TeaserTrackingBase): Flow<Boolean> = when (item) {
        is VideoModel -> observeWatchlistUseCase.streamVideo(item.id)
        else -> flowOf(false)
    }

    fun observePlayed(item: TeaserTrackingBase): Flow<Duration?> = when (item) {
        is VideoModel -> observePlayHistoryUseCase.observeVideo(item.id)
        else -> flowOf(null)
    }

    fun toggleBookmark(item: TeaserTrackingBase, wasBookmarked: Boolean) {
        // Non-video teasers are ignored. The caller supplies the current state: removal calls
        // markVideoAsViewed, and addition calls saveVideoTeaser with the whole item.
        if (item !is VideoModel) return
        if (wasBookmarked) {
            removePlaylistVideoUseCase.markVideoAsViewed(item.id).subscribe()
        } else {
            addPlaylistVideoUseCase.saveVideoTeaser(item).subscribe()
        }
    }

    /**
     * Disposer of the fetch started by the latest prepareDownload call; it is null before the
     * first call and after onCleared.
     */
    private var cancelFetch: (() -> Unit)? = null

    fun prepareDownload(
        downloadHandler: DownloadController,
        model: VideoModel,
        allowSharing: Boolean = false
    ): Flow<List<MenuAction>> {
        // The fetch starts on every call, replaces the previous one and is not tied to the returned flow.
        // selectContent runs whenever the video arrives, possibly after the first menu emission.
        cancelFetch?.invoke()
        val fetch = getVideoUseCase
            .getVideo(model.id)
            .subscribe { dataPage ->
                val mediaItem = dataPage.data as app.model.playlist.VideoDetailModel
                val downloadData = DownloadController.DownloadRequestData.fromPlayerVideo(mediaItem.playerVideo)
                downloadHandler.selectContent(downloadData, mediaItem.videoModel)
            }
        cancelFetch = { fetch.dispose() }

        // combine emits only after both flows have emitted once, then again on every change. For
        // example, bookmarked with DownloadCompleted and allowSharing gives CLEAR_BOOKMARK,
        // DELETE_DOWNLOAD, SHARE.
        return combine(downloadHandler.getButtonStateFlow(), isBookmarked(model)) { state, bookmarked ->
            listOfNotNull(
                if (bookmarked) MenuAction.CLEAR_BOOKMARK else MenuAction.ADD_BOOKMARK,
                when (state) {
                    // A null here leaves the download entry out, since listOfNotNull drops it.
                    DownloadState.DownloadRestricted -> null
                    DownloadState.DownloadPrepared -> MenuAction.START_DOWNLOAD
                    DownloadState.DownloadCanceled -> MenuAction.START_DOWNLOAD
                    DownloadState.DownloadCompleted -> MenuAction.DELETE_DOWNLOAD
                    DownloadState.DownloadPaused -> MenuAction.CANCEL_DOWNLOAD
                    DownloadState.DownloadPending -> MenuAction.PENDING_DOWNLOAD
                    DownloadState.DownloadWaitingForWifi -> MenuAction.CANCEL_DOWNLOAD
                    DownloadState.DownloadStarted -> MenuAction.CANCEL_DOWNLOAD
                    DownloadState.DownloadDisabled -> MenuAction.PENDING_DOWNLOAD
                },
                if (allowSharing) MenuAction.SHARE else null
            )
        }
    }

    /**
     * Stops any pending fetch and clears the disposer so it cannot run again.
     */
    override fun onCleared() {
        cancelFetch?.invoke()
        cancelFetch = null
        super.onCleared()
    }

    enum class MenuAction {
        ADD_BOOKMARK,
        CLEAR_BOOKMARK,
        SHARE,
        START_DOWNLOAD,
        DELETE_DOWNLOAD,
        CANCEL_DOWNLOAD,
        PENDING_DOWNLOAD
    }
}
