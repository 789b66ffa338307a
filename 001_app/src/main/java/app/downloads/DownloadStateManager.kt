/*
 * Tracks the state of the Media3 DownloadManager, passes download commands to DownloadVideoService
 * and publishes events through RxJava subjects. It registers itself as the manager's listener on
 * construction. On construction, removal, initialization and idle, it rebuilds a DownloadState
 * snapshot from the first current download and the manager's paused and waiting flags. Add, remove
 * and pending calls emit on their subjects at once, without waiting for the service or the
 * deletion; DownloadNotifier and DownloadViewModel subscribe to these.
 */
package app.downloads

import io.reactivex.rxjava3.subjects.BehaviorSubject
import io.reactivex.rxjava3.subjects.PublishSubject
import android.content.Context
import androidx.media3.exoplayer.offline.Download
import androidx.media3.exoplayer.offline.DownloadManager
import androidx.media3.exoplayer.offline.DownloadRequest
import androidx.media3.exoplayer.offline.DownloadService
import de.dradefen.dalletec.downloads.DownloadVideoService
import app.download.DownloadDeleter
import events.DownloadEvents
import app.model.playlist.VideoModel
import io.reactivex.rxjava3.core.Observable

class DownloadStateManager(
    private val context: Context,
    private val downloadManager: DownloadManager,
    private val deleteDownload: DownloadDeleter
) : DownloadManager.Listener, DownloadEvents {

    data class DownloadState(
        val isPaused: Boolean,
        val isWaitingForRequirements: Boolean = false,
        val currentDownload: Download? = null
    ) {
        override fun toString(): String {
            return "State(isPaused=$isPaused, isWaitingForRequirements=$isWaitingForRequirements, currentDownload=$currentDownload)"
        }
    }

    /**
     * Replaced through copy on every refresh, and the init block refreshes at once, so this
     * initial value is overwritten right away.
     */
    private var state = DownloadState(isPaused = false)

    /**
     * As a BehaviorSubject it keeps the latest snapshot for subscribers that arrive later.
     */
    private val stateSubject = BehaviorSubject.create<DownloadState>()

    override val changedEvents: Observable<VideoModel>
        get() = changedSubject
    private val changedSubject = PublishSubject.create<VideoModel>()

    override val removedEvents: Observable<String>
        get() = removedSubject
    private val removedSubject = PublishSubject.create<String>()

    val startedEvents: Observable<Boolean>
        get() = startedSubject
    private val startedSubject = PublishSubject.create<Boolean>()

    /**
     * Exposed as a PublishSubject, so holders can also push values into it, not only observe.
     */
    val pauseEvents: PublishSubject<VideoModel>
        get() = pauseSubject
    private val pauseSubject = PublishSubject.create<VideoModel>()

    init {
        // The listener is registered before the first read, so changes after that read still
        // trigger a refresh.
        downloadManager.addListener(this)
        refreshState()
    }

    private fun refreshState() {
        val currentDownloads = downloadManager.currentDownloads
        // Only the first of currentDownloads is kept; with none, currentDownload is reset to null
        // while the flags are still refreshed.
        currentDownloads.firstOrNull().let { download ->
            if (download == null) {
                state = state.copy(
                    isPaused = downloadManager.downloadsPaused,
                    isWaitingForRequirements = downloadManager.isWaitingForRequirements,
                    currentDownload = null
                )
                stateSubject.onNext(state)
                return
            }
            state = state.copy(
                isPaused = downloadManager.downloadsPaused,
                isWaitingForRequirements = downloadManager.isWaitingForRequirements,
                currentDownload = download
            )
            stateSubject.onNext(state)
        }
    }

    fun addDownload(video: VideoModel, downloadRequest: DownloadRequest) {
        // Sent with foreground false, and changedSubject emits right after, before the service has
        // queued anything.
        DownloadService.sendAddDownload(
            context,
            DownloadVideoService::class.java,
            downloadRequest,  /* foreground= */
            false
        )
        changedSubject.onNext(video)
    }

    fun markPending(videoModel: VideoModel) {
        pauseSubject.onNext(videoModel)
    }

    fun pauseDownloads(stopForeground: Boolean) {
        DownloadService.sendPauseDownloads(
            context,
            DownloadVideoService::class.java,
            stopForeground
        )
    }

    fun removeDownload(videoId: String) {
        // Deletion is started but not awaited; removedSubject emits the id at once, which clears
        // the matching notification and reaches the view model.
        deleteDownload.deleteDownload(DownloadDeleter.DeleteParams(videoId)).subscribe()
        removedSubject.onNext(videoId)
    }

    fun resumeDownloads(stopForeground: Boolean = false) {
        DownloadService.sendResumeDownloads(
            context,
            DownloadVideoService::class.java,
            stopForeground
        )
    }

    fun reload() {
        refreshState()
    }

    /**
     * Only removal, initialization and idle trigger a refresh; progress changes do not.
     */
    override fun onDownloadRemoved(downloadManager: DownloadManager, download: Download) {
        refreshState()
    }

    override fun onInitialized(downloadManager: DownloadManager) {
        refreshState()
    }

    override fun onIdle(downloadManager: DownloadManager) {
        refreshState()
    }
}
