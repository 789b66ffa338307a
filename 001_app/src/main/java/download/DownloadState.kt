/*
 * Models a download as finished, or as waiting or downloading with a progress value.
 */
package download

sealed interface DownloadState {
    data object Finished: DownloadState

    data class Waiting(val progress: Int = 0): DownloadState

    data class Downloading(val progress: Int): DownloadState
}
