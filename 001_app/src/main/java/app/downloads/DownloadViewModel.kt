package app.downloads

import androidx.lifecycle.MutableLiveData
import androidx.media3.exoplayer.offline.DownloadRequest
import app.ui.base.BaseViewModel
import app.dates.BerlinDates
import app.download.DownloadStarter
import livedata.SingleLiveEvent
import ma.c_2
import app.model.playlist.VideoModel
import app.rx.disposable.d_2

class DownloadViewModel(
    private val addDownload: DownloadStarter,
    private val downloadStateManager: DownloadStateManager
) : BaseViewModel() {

    val videoEvents: SingleLiveEvent<VideoModel> = SingleLiveEvent()
    val addedEvents: SingleLiveEvent<Boolean> = SingleLiveEvent()
    val removedEvents: SingleLiveEvent<String> = SingleLiveEvent()
    private val loadingLiveData = MutableLiveData<Boolean>()

    private var subscription: d_2? = null

    init {
        val emitPendingVideo =
            downloadStateManager.pauseEvents.Q { video: VideoModel ->
                videoEvents.post(video)
            }
        // Registered through addDisposable, unlike subscription, which onCleared disposes
        // directly.
        addDisposable(emitPendingVideo)
        val emitFailedVideo =
            downloadStateManager.removedEvents.Q { video: String -> removedEvents.post(video) }
        addDisposable(emitFailedVideo)
    }

    fun startDownload(
        video: VideoModel,
        request: DownloadRequest,
        collectionJson: String?,
        streamUrl: String,
        subtitleUrl: String
    ) {
        loadingLiveData.postValue(true)
        // Only the latest start may post to addedEvents, so the previous subscription is disposed.
        subscription?.dispose()
        // addedEvents receives the inverse of the starter's result.
        subscription = addDownload(
            DownloadStarter.StartParams(
                video = video,
                expirationTime = BerlinDates.orElseAfterYear(
                    subtract = video.expireDate,
                    defaultDateTime = video.broadcastDate
                ),
                mediaCollectionJson = collectionJson,
                streamUrl = streamUrl,
                subtitlesUrl = subtitleUrl
            )
        ).o(c_2.e()).u { newVideoAdded ->
            addedEvents.post(!newVideoAdded)
        }

        // The resume is sent before the add so a global pause does not hold the new download.
        downloadStateManager.resumeDownloads()
        downloadStateManager.addDownload(video, request)
    }

    fun removeDownload(videoId: String) {
        downloadStateManager.removeDownload(videoId)
    }

    fun resumeDownloads() {
        downloadStateManager.resumeDownloads()
    }

    override fun onCleared() {
        super.onCleared()
        subscription?.dispose()
    }
}
