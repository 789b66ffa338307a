/*
 * Hilt view model that starts, resumes and removes downloads for the UI and relays
 * DownloadStateManager events as single-shot LiveData. Its init forwards pending videos to
 * videoEvents and removed ids to removedEvents, registered with the base class's disposables.
 * startDownload runs the starter with the video's metadata and posts its result to addedEvents on
 * the main thread, while also handing the request to the manager.
 */
package app.downloads

import androidx.lifecycle.MutableLiveData
import androidx.media3.exoplayer.offline.DownloadRequest
import app.ui.base.BaseViewModel
import app.dates.BerlinDates
import app.download.DownloadStarter
import livedata.SingleLiveEvent
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import app.model.playlist.VideoModel
import io.reactivex.rxjava3.disposables.Disposable
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class DownloadViewModel @Inject constructor(
    private val addDownload: DownloadStarter,
    private val downloadStateManager: DownloadStateManager
) : BaseViewModel() {

    val videoEvents: SingleLiveEvent<VideoModel> = SingleLiveEvent()
    val addedEvents: SingleLiveEvent<Boolean> = SingleLiveEvent()
    val removedEvents: SingleLiveEvent<String> = SingleLiveEvent()
    private val loadingLiveData = MutableLiveData<Boolean>()

    private var subscription: Disposable? = null

    init {
        val emitPendingVideo =
            downloadStateManager.pauseEvents.subscribe { video: VideoModel ->
                videoEvents.post(video)
            }
        addDisposable(emitPendingVideo)
        val emitFailedVideo =
            downloadStateManager.removedEvents.subscribe { video: String -> removedEvents.post(video) }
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
        // Disposing the previous starter subscription means only the latest call posts to
        // addedEvents; the expiration time comes from expireDate, with broadcastDate as the
        // fallback.
        subscription?.dispose()
        // addedEvents receives the starter's result.
        subscription = addDownload.startDownload(
            DownloadStarter.Params(
                video = video,
                expirationTime = BerlinDates.orElseAfterYear(
                    primary = video.expireDate,
                    secondary = video.broadcastDate
                ),
                mediaCollectionJson = collectionJson,
                streamUrl = streamUrl,
                subtitlesUrl = subtitleUrl
            )
        ).observeOn(AndroidSchedulers.mainThread()).subscribe { newVideoAdded ->
            addedEvents.post(newVideoAdded)
        }

        // Resume is sent before the add, so a paused queue doesn't leave the new request waiting.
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
        // subscription is not registered through addDisposable, so it is disposed here on its own.
        subscription?.dispose()
    }
}
