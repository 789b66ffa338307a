package de.dradefen.dalletec.downloads

import android.content.Context
import android.util.AttributeSet
import androidx.lifecycle.Observer
import app.download.dialogs.DownloadDialogs
import app.lint.DownloadButtons
import com.google.android.material.button.MaterialButton
import de.dradefen.dalletec.downloads.DownloadButtonViewModel.DownloadState

/**
 * The download button of the video page's details and of a video's popup menu: it follows the download state of the
 * selected content (its label, with the progress, as the Compose video page words it; its colour: running or queued,
 * downloaded) and a tap starts, cancels, removes or unlocks the download through the dialogs.
 */
class DownloadButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : MaterialButton(context, attrs) {

    private var viewModel: DownloadButtonViewModel? = null
    private var state: DownloadState = DownloadState.DownloadDisabled
    private var percent = 0
    private val stateObserver = Observer<DownloadState> { newState ->
        state = newState
        isEnabled = newState != DownloadState.DownloadDisabled && newState != DownloadState.DownloadPending
        isSelected = newState in RUNNING
        isActivated = newState == DownloadState.DownloadCompleted
        showLabel()
    }
    private val progressObserver = Observer<Int> { newPercent ->
        percent = newPercent
        showLabel()
    }

    init {
        showLabel()
    }

    private fun showLabel() {
        text = DownloadButtons.label(state, percent / 100f)
    }

    fun bindTo(controller: DownloadController, viewModel: DownloadButtonViewModel, dialogs: DownloadDialogs) {
        stopObserving()
        this.viewModel = viewModel
        if (isAttachedToWindow) observe()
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

    // The popup and the list rows have no lifecycle owner: the button observes while it is on screen (a list row is
    // detached and attached again as it scrolls).
    private fun observe() {
        viewModel?.downloadState?.observeForever(stateObserver)
        viewModel?.progressPercent?.observeForever(progressObserver)
    }

    private fun stopObserving() {
        viewModel?.downloadState?.removeObserver(stateObserver)
        viewModel?.progressPercent?.removeObserver(progressObserver)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        observe()
    }

    override fun onDetachedFromWindow() {
        stopObserving()
        super.onDetachedFromWindow()
    }

    private companion object {
        val RUNNING = setOf(DownloadState.DownloadStarted, DownloadState.DownloadPaused, DownloadState.DownloadPending,
            DownloadState.DownloadWaitingForWifi)
    }
}
