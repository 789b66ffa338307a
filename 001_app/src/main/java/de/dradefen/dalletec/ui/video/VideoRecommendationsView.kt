/*
 * Recommendation panel for video playback that fills the shared player recommendation list with
 * video items and routes their clicks. Item clicks and thumbnail clicks go to the
 * VideoItemCallback. Play clicks and fullscreen changes go to the Listener. Play and thumbnail
 * clicks made while in fullscreen first hide the recommendations.
 */
package de.dradefen.dalletec.ui.video

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import de.dradefen.dalletec.common.ui.BaseFragment
import de.dradefen.dalletec.common.ui.SpaceItem
import de.dradefen.dalletec.domain.model.content.ContentItem
import de.dradefen.dalletec.domain.model.series.ThumbnailItem
import de.dradefen.dalletec.domain.model.video.DownloadItem
import de.dradefen.dalletec.domain.model.video.DownloadItemClick
import de.dradefen.dalletec.ui.main.MainCallback
import de.dradefen.dalletec.ui.video.adapter.GridItem
import de.dradefen.dalletec.ui.video.adapter.PlaybackItem
import de.dradefen.dalletec.ui.video.adapter.VideoItems
import de.dradefen.dalletec.ui.video.base.VideoItemCallback
import de.dradefen.dalletec.views.PlayerRecommendationsView
import de.dradefen.digitaleprodukte.player.PlayerView
import de.briritra.avp.ard.R
import g.a.a.c.d
import h.a.a.g_2

class VideoRecommendationsView(
    private val fragment: BaseFragment,
    private val mainCallback: MainCallback,
    private val listener: Listener,
    private val videoCallback: VideoItemCallback
) : PlayerRecommendationsView(fragment, fragment.adapterListener), VideoItems.Listener,
    PlaybackItem.Listener {

    /**
     * Looked up and cast on each access, so the fragment's view must hold a PlayerView under this
     * id.
     */
    private val playerView: PlayerView
        get() = fragment.findCachedViewById(R.id.playerView) as PlayerView

    interface Listener {
        fun onVideoSelected(item: DownloadItem)
        fun onPlayerVisibilityChanged(isVisible: Boolean)
    }

    /**
     * The fullscreen flag is passed on unchanged as the player visibility: true when entering
     * fullscreen and false when leaving it.
     */
    override fun onFullscreenChanged(isFullscreen: Boolean) {
        super.onFullscreenChanged(isFullscreen)
        listener.onPlayerVisibilityChanged(isFullscreen)
    }

    override fun onItemClick(view: View, item: DownloadItem, mode: DownloadItemClick.ClickMode) {
        videoCallback.onItemClick(view, item, mode)
    }

    override fun onThumbnailClick(view: ImageView, item: ThumbnailItem, title: String) {
        if (playerView.isFullscreen()) {
            hideRecommendations()
        }

        videoCallback.onThumbnailClick(item, view)
    }

    /**
     * A long press is handled like a normal click, with ClickMode.NORMAL.
     */
    override fun onItemLongClick(view: View, item: DownloadItem) {
        videoCallback.onItemClick(view, item, DownloadItemClick.ClickMode.NORMAL)
    }

    override fun onPlayClick(view: ImageView, item: DownloadItem, title: String) {
        if (playerView.isFullscreen()) {
            hideRecommendations()
        }
        listener.onVideoSelected(item)
    }

    /**
     * Items are handed to items in this order: spacer, video list, playback item, grid. Every item
     * except the spacer uses this view as its listener, and the video list and grid also get
     * mainCallback and the fragment's imageNavigationName.
     */
    override fun populateItems(items: io.cabriole.lista.a<ContentItem>, view: RecyclerView) {
        items.c(SpaceItem())

        items.c(
            VideoItems.Factory.create(
                listener = this,
                mainListener = mainCallback,
                expandTitle = true,
                alwaysShowBroadcastDate = false,
                imageNavigationName = fragment.imageNavigationName
            )
        )

        items.c(
            PlaybackItem(
                listener = this
            )
        )

        items.c(
            GridItem(
                this,
                mainCallback,
                imageNavigationName = fragment.imageNavigationName
            )
        )
    }

    /**
     * All four sides use the same material_medium_padding resource. They are passed in left, top,
     * right, bottom order with a final 0, which gives a single decoration.
     */
    override fun getItemDecorations(layoutManager: RecyclerView.LayoutManager): List<RecyclerView.ItemDecoration> {
        val top = d.a(fragment, R.dimen.material_medium_padding)
        val left = d.a(fragment, R.dimen.material_medium_padding)
        val right = d.a(fragment, R.dimen.material_medium_padding)
        val bottom = d.a(fragment, R.dimen.material_medium_padding)
        return listOf(g_2(left, top, right, bottom, 0))
    }
}
