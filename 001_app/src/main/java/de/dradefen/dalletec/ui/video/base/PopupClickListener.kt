/*
 * Maps a chosen video popup menu item to a MainViewModel call or a share. Nothing happens unless
 * the fragment is attached to an activity, and the click is always reported as handled. The
 * default position of -1 means no list index is known.
 */
package de.dradefen.dalletec.ui.video.base

import android.view.MenuItem

import androidx.appcompat.widget.PopupMenu
import androidx.fragment.app.Fragment

import de.dradefen.dalletec.R
import de.dradefen.dalletec.domain.uimodels.video.VideoModel
import de.dradefen.dalletec.ui.main.MainViewModel
import de.dradefen.dalletec.utils.ShareUtils

class PopupClickListener(
    private val fragment: Fragment,
        private val viewModel: MainViewModel,
        private val videoModel: VideoModel,
        private val position: Int = -1
) : PopupMenu.OnMenuItemClickListener {
    override fun onMenuItemClick(item: MenuItem?): Boolean {
        if (fragment.activity != null) {
            when (item!!.itemId) {
                R.id.action_playlist_add -> viewModel.addToPlaylist(videoModel)
                // For example, from a NORMAL list the position is -1, so
                // removeFromPlaylist(videoModel) is called. From a PLAYLIST list at index 3,
                // removeFromPlaylist(videoModel, 3) is called.
                R.id.action_playlist_remove ->
                    if (position == -1) viewModel.removeFromPlaylist(videoModel)
                    else viewModel.removeFromPlaylist(videoModel, position)
                // Recent removal always passes position, unlike playlist removal, which checks for
                // -1 first.
                R.id.action_recent_remove -> viewModel.removeFromRecentlySeen(videoModel, position)
                R.id.action_share -> ShareUtils.share(fragment.activity!!, videoModel)
            }
        }
        return true
    }

}
