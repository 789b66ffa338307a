package app.downloads

import Ja.a_2
import Ja.b_2
import android.content.Context
import androidx.media3.exoplayer.offline.Download
import androidx.media3.exoplayer.offline.DownloadManager
import androidx.media3.exoplayer.offline.DownloadRequest
import androidx.media3.exoplayer.offline.DownloadService
import de.dradefen.dalletec.downloads.DownloadVideoService
import app.download.DownloadDeleter
import events.DownloadEvents
import app.model.playlist.VideoModel
import na.q_2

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

    private var state = DownloadState(isPaused = false)

    private val stateSubject = a_2.e0<DownloadState>()

    override val changedEvents: q_2<VideoModel>
        get() = changedSubject
    private val changedSubject = b_2.e0<VideoModel>()

    override val removedEvents: q_2<String>
        get() = removedSubject
    private val removedSubject = b_2.e0<String>()

    val startedEvents: q_2<Boolean>
        get() = startedSubject
    private val startedSubject = b_2.e0<Boolean>()

    val pauseEvents: b_2<VideoModel>
        get() = pauseSubject
    private val pauseSubject = b_2.e0<VideoModel>()

    init {
        // The listener is added before the first snapshot, so changes after it are not missed.
        downloadManager.addListener(this)
        refreshState()
    }

    /**
     * Only the first current download is reflected. Any other concurrent downloads are absent from
     * state.
     */
    private fun refreshState() {
        val currentDownloads = downloadManager.currentDownloads
        currentDownloads.firstOrNull().let { download ->
            if (download == null) {
                state = state.copy(
                    isPaused = downloadManager.downloadsPaused,
                    isWaitingForRequirements = downloadManager.isWaitingForRequirements,
                    currentDownload = null
                )
                stateSubject.d(state)
                return
            }
            state = state.copy(
                isPaused = downloadManager.downloadsPaused,
                isWaitingForRequirements = downloadManager.isWaitingForRequirements,
                currentDownload = download
            )
            stateSubject.d(state)
        }
    }

    fun addDownload(video: VideoModel, downloadRequest: DownloadRequest) {
        DownloadService.sendAddDownload(
            context,
            DownloadVideoService::class.java,
            downloadRequest,  /* foreground= */
            false
        )
        // Emitted right after the add is sent to the service, before the service has processed it.
        changedSubject.d(video)
    }

    /**
     * DownloadViewModel forwards this as videoEvents.
     */
    fun markPending(videoModel: VideoModel) {
        pauseSubject.d(videoModel)
    }

    fun pauseDownloads(stopForeground: Boolean) {
        DownloadService.sendPauseDownloads(
            context,
            DownloadVideoService::class.java,
            stopForeground
        )
    }

    /**
     * removedEvents reaches both DownloadNotifier and DownloadViewModel.
     */
    fun removeDownload(videoId: String) {
        deleteDownload.deleteDownload(DownloadDeleter.DeleteParams(videoId)).t()
        removedSubject.d(videoId)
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

    override fun onDownloadRemoved(downloadManager: DownloadManager, download: Download) {
        refreshState()
    }

    override fun onInitialized(downloadManager: DownloadManager) {
        refreshState()
    }

    /**
     * State refreshes only on init, removal and idle, not on progress, so currentDownload can lag
     * between these events.
     */
    override fun onIdle(downloadManager: DownloadManager) {
        refreshState()
    }
}
