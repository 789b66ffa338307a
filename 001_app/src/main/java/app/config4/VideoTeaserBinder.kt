/*
 * Binds a VideoModel to a StageView and wires the view to VideoPlaylistViewModel, using the view's
 * hashCode as the key for its subscriptions. Each bind first drops the streams held for that key,
 * then sets the static fields, then observes playlist membership and playback progress, whose
 * callbacks update the view. A per-video map of the last known playlist flag lets a rebound view
 * show that flag before the observation delivers.
 */
package app.config4

import androidx.core.content.ContextCompat
import app.model.content.TeaserTrackingBase
import app.model.playlist.VideoModel
import app.ui.ext.isPhone
import app.ui.ext.isTablet
import de.dradefen.dalletec.styling.widget.teaser.StageView
import res.DrawableRes
import res.StringResources
import res.loadImage
import ui.highlights.adapter.PlaylistClickListener

class VideoTeaserBinder(
    private val viewModel: VideoPlaylistViewModel,
    private val isFeatured: Boolean
) : TeaserBinder {
    /**
     * Keyed by video id. Only the playlist-state observation writes it, and bindVideo reads it
     * with false as the default.
     */
    private val playbackStates = mutableMapOf<String, Boolean>()

    override fun prepare(stageView: StageView) {
        viewModel.releaseView(stageView.hashCode())
    }

    override fun bind(
        stageView: StageView,
        item: TeaserTrackingBase
    ) {
        // Releasing here as well means a bind without a prior prepare still drops the previous
        // item's streams, so callbacks for an old video cannot update this view.
        viewModel.releaseViewState(stageView.hashCode())

        val video = item as VideoModel
        bindVideo(stageView, video)

        viewModel.observePlaylistState(stageView.hashCode(), video) { onPlaylistUpdated ->
            rememberPlaybackState(video, stageView, onPlaylistUpdated)
        }

        viewModel.observeProgressFor(stageView.hashCode(), video) { onProgressChanged ->
            applyProgress(stageView, onProgressChanged)
        }
    }

    /**
     * Only the view is updated on toggle; playbackStates keeps its old value until
     * observePlaylistState delivers a new one.
     */
    fun bindPlaylistAction(
        stageView: StageView,
        videoModel: VideoModel,
        clickListener: PlaylistClickListener
    ) {
        viewModel.bindPlaylistToggle(stageView.hashCode(), videoModel, clickListener) { updated ->
            applyPlaybackState(stageView, updated)
        }
    }

    private fun rememberPlaybackState(video: VideoModel, stageView: StageView, onPlaylistUpdated: Boolean) {
        playbackStates[video.id] = onPlaylistUpdated
        stageView.setInPlaylist(onPlaylistUpdated)
    }

    private fun applyProgress(stageView: StageView, onProgressChanged: Long) {
        stageView.setProgress(onProgressChanged)
    }

    private fun applyPlaybackState(stageView: StageView, updated: Boolean) {
        stageView.setInPlaylist(updated)
    }

    private fun bindVideo(stageView: StageView, video: VideoModel) {
        stageView.setTag(video)
        stageView.setContentDescription(video.shortTitle)
        stageView.setupForVideo()
        stageView.hideLiveBadge()
        stageView.setDurationInSeconds(video.duration)
        stageView.setTitles(video.shortTitle, video.mediumTitle)
        stageView.setExpiration(video.expireDate)
        stageView.bindVideoInfo(video, isFeatured)

        loadImage(stageView.imageView, TeaserImages.selectImage(video.images, stageView.isPhone(), stageView.isTablet()))

        stageView.setPlaylistButtonVisible(true)
        stageView.playButton.setText(StringResources.stageButtonTextVideo)
        stageView.playButton.icon = ContextCompat.getDrawable(stageView.getContext(), DrawableRes.stageButtonIcon)
        // Shows the cached flag at once, or false for an unseen video. setProgress(0L) below
        // clears the previous item's progress until the progress stream emits.
        stageView.setInPlaylist(playbackStates[video.id] ?: false)
        stageView.setProgress(0L)
    }
}
