package app.lint

import androidx.compose.runtime.Composable
import app.actions.Buttons
import app.button.ActionStyle
import de.dradefen.dalletec.downloads.DownloadButtonViewModel.DownloadState
import designsystem.ButtonIcons
import kotlin.math.roundToInt

/**
 * The download button of the video page in its two styles. The label follows the download state;
 * progress is the downloaded fraction (0.45f shows 45 %). A tap hands the state to onDownload.
 */
object DownloadButtons {

    @Composable
    fun downloadFunctionButton(state: DownloadState, progress: Float, onDownload: () -> Unit) {
        Buttons.primaryButton(
            onClick = onDownload,
            text = label(state, progress),
            enabled = state != DownloadState.DownloadDisabled,
            style = ActionStyle.IconConfiguration(ButtonIcons.download),
        )
    }

    @Composable
    fun downloadSecondaryButton(state: DownloadState, progress: Float, onDownload: () -> Unit) {
        Buttons.secondaryButton(
            onClick = onDownload,
            text = label(state, progress),
            enabled = state != DownloadState.DownloadDisabled,
            style = ActionStyle.IconConfiguration(ButtonIcons.download),
        )
    }

    /** The button's word for [state] (also the video page's View button, de.dradefen.dalletec.downloads.DownloadButton). */
    fun label(state: DownloadState, progress: Float): String = when (state) {
        DownloadState.DownloadStarted -> "Download läuft (${(progress * 100).roundToInt()} %)"
        DownloadState.DownloadPaused -> "Download pausiert (${(progress * 100).roundToInt()} %)"
        DownloadState.DownloadCompleted -> "Heruntergeladen"
        DownloadState.DownloadPending -> "Download wartet"
        DownloadState.DownloadWaitingForWifi -> "Download wartet auf WLAN"
        DownloadState.DownloadRestricted -> "Download ab Altersfreigabe"
        DownloadState.DownloadPrepared, DownloadState.DownloadCanceled, DownloadState.DownloadDisabled -> "Herunterladen"
    }
}
