/*
 * Carries out a video popup's menu choice by mapping the chosen menu id to a share, playlist,
 * history or download action on the video. The playlist entries and historyRemoveButton also show
 * a snackbar, and the id is then passed to the optional callback.
 */
package app.mainlist

import androidx.annotation.StringRes
import app.downloads.DownloadViewModel
import app.main.VideoDetailViewModel
import app.model.playlist.VideoModel
import app.permission.ShareHelper
import app.player.BasePageFragment
import app.resources.ids.ResourceIds
import de.dradefen.dalletec.R
import res.StringResources
import popup.MenuItemClickListener

class VideoPopupListener(
    private val fragment: BasePageFragment,
    private val viewModel: VideoDetailViewModel,
    private val videoModel: VideoModel,
    private val playbackHandler: DownloadViewModel? = null,
    private val callback: ((Int) -> Unit)? = null
) : MenuItemClickListener {

    private fun showMessage(@StringRes msg: Int) {
        fragment.showSnackbarRes(msg, 0)
    }

    override fun onMenuItemClicked(menuId: Int) {
        // Nothing runs, callback included, when the fragment has no activity.
        fragment.activity?.let {
            when (menuId) {
                R.id.shareButton -> {
                    ShareHelper.shareVideo(it, videoModel)
                }
                R.id.playlistAddButton -> {
                    viewModel.addVideoToPlaylist(videoModel)
                    showMessage(ResourceIds.playlist_add)
                }
                R.id.playlistRemoveButton -> {
                    viewModel.removeVideoFromPlaylist(videoModel)
                    showMessage(ResourceIds.playlist_remove)
                }
                R.id.historyRemoveButton -> {
                    viewModel.removeVideoFromHistory(videoModel)
                    showMessage(StringResources.history_remove)
                }
                R.id.downloadRemoveButton -> {
                    // Without a DownloadViewModel this entry only reaches the callback.
                    playbackHandler?.removeDownload(videoModel.id)
                }

                R.id.historyButton -> {
                    // Removes from history like historyRemoveButton does, but shows no message.
                    viewModel.removeVideoFromHistory(videoModel)
                }
            }
            // Invoked for every id, including ids no branch handles.
            callback?.invoke(menuId)
        }
    }
}
