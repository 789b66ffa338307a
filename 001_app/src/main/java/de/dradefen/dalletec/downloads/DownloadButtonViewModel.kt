/*
 * Turns Media3 download states into the two values a download button observes: a DownloadState and
 * a whole-number progress percent. Callers set a fixed state through the show methods, map a
 * stored or changed Download through the two update methods, or push progress alone through
 * updateProgress. Each change goes through postValue, so it can come from any thread and reaches
 * observers on the main thread. If several posts are made before dispatch, only the last is
 * delivered. State and percent are posted separately, so they may arrive in separate dispatches.
 */
package de.dradefen.dalletec.downloads

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.media3.exoplayer.offline.Download
import androidx.media3.exoplayer.scheduler.Requirements
import app.ui.base.BaseViewModel
import kotlin.math.max
import kotlin.math.roundToInt
import logging.Logs

class DownloadButtonViewModel : BaseViewModel() {
    /**
     * Starts as DownloadDisabled with 0 percent until a caller posts something else.
     */
    private val _downloadState = MutableLiveData(DownloadState.DownloadDisabled)
    private val _progressPercent = MutableLiveData(0)

    val downloadState: LiveData<DownloadState> = _downloadState

    val progressPercent: LiveData<Int> = _progressPercent

    fun showContentLocked() {
        log("content locked")
        _downloadState.postValue(DownloadState.DownloadRestricted)
        _progressPercent.postValue(0)
    }

    fun showDownloadDisabled() {
        log("download disabled")
        _downloadState.postValue(DownloadState.DownloadDisabled)
        _progressPercent.postValue(0)
    }

    fun showDownloadPrepared() {
        log("download prepared")
        _downloadState.postValue(DownloadState.DownloadPrepared)
        _progressPercent.postValue(0)
    }

    /**
     * Maps a change the manager reports for a download. Each handled state posts both a state and
     * a percent. Any other state, such as failed or stopped, returns without posting, so the
     * button keeps its previous values.
     */
    fun updateFromDownloadChange(
        download: Download,
        downloadsPaused: Boolean,
        notMetRequirements: Int
    ) {
        when (download.state) {
            Download.STATE_DOWNLOADING -> {
                log("downloading...")
                _downloadState.postValue(DownloadState.DownloadStarted)
                // percentDownloaded is a float, and roundToInt turns 42.6 into 43.
                _progressPercent.postValue(download.percentDownloaded.roundToInt())
            }

            Download.STATE_COMPLETED -> {
                log("download completed")
                _downloadState.postValue(DownloadState.DownloadCompleted)
                _progressPercent.postValue(0)
            }

            Download.STATE_QUEUED -> {
                // Order matters here: a paused manager wins over any unmet network requirement.
                when {
                    downloadsPaused -> {
                        log("downloads paused")
                        _downloadState.postValue(DownloadState.DownloadPaused)
                        _progressPercent.postValue(download.percentDownloaded.roundToInt())
                    }

                    // notMetRequirements is a bit set, so this matches only when unmetered network
                    // is the sole unmet requirement. If another flag, such as device charging, is
                    // also set, the case falls through to pending.
                    notMetRequirements == Requirements.NETWORK_UNMETERED -> {
                        log("download waiting for wifi")
                        _downloadState.postValue(DownloadState.DownloadWaitingForWifi)
                        _progressPercent.postValue(0)
                    }

                    else -> {
                        log("download pending")
                        _downloadState.postValue(DownloadState.DownloadPending)
                        _progressPercent.postValue(0)
                    }
                }
            }

            // A download being removed shows as canceled here, while updateFromNullableDownload
            // offers a new download for the same state.
            Download.STATE_REMOVING -> {
                log("download canceled")
                _downloadState.postValue(DownloadState.DownloadCanceled)
                _progressPercent.postValue(0)
            }

            else -> return
        }

    }

    /**
     * Maps a download read from the index, or its absence, when content is selected. States not
     * listed leave both values unchanged.
     */
    fun updateFromNullableDownload(
        download: Download?,
        downloadsPaused: Boolean,
        notMetRequirements: Int
    ) {
        when (download?.state) {
            // No download yet, or it is being removed: offer a new download
            null, Download.STATE_REMOVING -> {
                log("prepare download")
                _downloadState.postValue(DownloadState.DownloadDisabled)
                _progressPercent.postValue(0)
            }

            Download.STATE_COMPLETED -> {
                log("download completed")
                _downloadState.postValue(DownloadState.DownloadCompleted)
                _progressPercent.postValue(0)
            }

            Download.STATE_DOWNLOADING -> {
                log("download started")
                _downloadState.postValue(DownloadState.DownloadStarted)
                // The !! holds because a matched non-null state means download was not null.
                _progressPercent.postValue(download!!.percentDownloaded.roundToInt())
            }

            Download.STATE_QUEUED -> when {
                downloadsPaused -> {
                    log("downloads paused")
                    _downloadState.postValue(DownloadState.DownloadPaused)
                    _progressPercent.postValue(download!!.percentDownloaded.roundToInt())
                }

                notMetRequirements == Requirements.NETWORK_UNMETERED -> {
                    log("download waiting for wifi")
                    _downloadState.postValue(DownloadState.DownloadWaitingForWifi)
                    _progressPercent.postValue(0)
                }

                else -> {
                    log("download pending")
                    _downloadState.postValue(DownloadState.DownloadPending)
                    _progressPercent.postValue(0)
                }
            }

            else -> {}
        }
    }

    fun updateProgress(download: Download) {
        // Media3 reports an unknown percentage as C.PERCENTAGE_UNSET (-1), which max turns into 0,
        // while 57.4 becomes 57.
        val percentage = max(0, download.percentDownloaded.roundToInt())
        log("progress: $percentage")
        _progressPercent.postValue(percentage)
    }

    enum class DownloadState {
        DownloadPrepared,
        DownloadStarted,
        DownloadPaused,
        DownloadCompleted,
        DownloadDisabled,
        DownloadRestricted,
        DownloadPending,
        DownloadCanceled,
        DownloadWaitingForWifi
    }

    companion object {
        /**
         * Lives on the companion, so every instance shares this one logging path.
         */
        fun log(message: String) {
            Logs.compositeLogger.info(message)
        }
    }
}
