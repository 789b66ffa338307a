/*
 * ViewModel that owns one ExoPlayer-backed VideoManager for the player screen, so playback
 * outlives configuration changes. onCleared stops playback when the owner finishes.
 */
package de.dradefen.digitaleprodukte.player

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import de.dradefen.digitaleprodukte.player.exoplayer.ExoPlayerManager
import de.dradefen.digitaleprodukte.player.video.VideoManager

class PlayerViewModel(app: Application) : AndroidViewModel(app) {
    val videoManager: VideoManager = ExoPlayerManager(app)

    override fun onCleared() {
        super.onCleared()
        videoManager.stop()
    }
}
