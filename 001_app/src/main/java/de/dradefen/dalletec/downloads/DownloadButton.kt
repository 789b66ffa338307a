package de.dradefen.dalletec.downloads

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageButton
import androidx.lifecycle.Observer
import app.download.dialogs.DownloadDialogs
import de.dradefen.dalletec.downloads.DownloadButtonViewModel.DownloadState

/**
 * The download entry of a video's popup menu: it follows the download state of the selected
 * content and a tap starts, cancels, removes or unlocks the download through the dialogs.
 */
class DownloadButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : AppCompatImageButton(context, attrs) {

    private var viewModel: DownloadButtonViewModel? = null
    private var state: DownloadState = DownloadState.DownloadDisabled
    private val stateObserver = Observer<DownloadState> { newState ->
        state = newState
        isEnabled = newState != DownloadState.DownloadDisabled && newState != DownloadState.DownloadPending
    }

    fun bindTo(controller: DownloadController, viewModel: DownloadButtonViewModel, dialogs: DownloadDialogs) {
        this.viewModel?.downloadState?.removeObserver(stateObserver)
        this.viewModel = viewModel
        // The popup has no lifecycle owner: the observer lives until the button is detached.
        viewModel.downloadState.observeForever(stateObserver)
        setOnClickListener {
            when (state) {
                DownloadState.DownloadPrepared, DownloadState.DownloadCanceled -> dialogs.showFormatSelection(controller.getTrackFormats())
                DownloadState.DownloadStarted, DownloadState.DownloadPaused -> dialogs.showRemoveFromQueue()
                DownloadState.DownloadWaitingForWifi -> dialogs.showMeteredConnection()
                DownloadState.DownloadCompleted -> dialogs.showRemoveDownload()
                DownloadState.DownloadRestricted -> dialogs.showAgeVerification()
                DownloadState.DownloadDisabled, DownloadState.DownloadPending -> Unit
            }
        }
    }

    override fun onDetachedFromWindow() {
        viewModel?.downloadState?.removeObserver(stateObserver)
        super.onDetachedFromWindow()
    }
}
