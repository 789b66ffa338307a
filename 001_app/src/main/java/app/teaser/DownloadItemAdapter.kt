/*
 * Provides the section view holder for VideoDetailModel items in the player detail layout. Each
 * DownloadViewHolder owns one TeaserBinder, which fills the views and forwards clicks to the
 * DownloadClickListener. A playlist-membership subscription from mainViewModel keeps the save
 * button's state current until the holder is recycled or bound again.
 */
package app.teaser

import android.view.View
import android.widget.ImageView
import app.main.VideoDetailViewModel
import app.model.playlist.VideoDetailModel
import app.model.playlist.VideoModel
import app.res.LayoutIds
import app.series.SeriesModel
import app.titles.AccessibilityDataSource
import app.download.dialogs.DownloadDialogs
import app.ui.util.addTo
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import de.dradefen.dalletec.downloads.DownloadButtonViewModel
import de.dradefen.dalletec.downloads.DownloadController
import teaser.tracking.SectionHolderFactory
import teaser.tracking.SectionViewHolder

/**
 * The inner holders read these properties directly. Each holder passes all but mainViewModel to
 * its TeaserBinder and uses mainViewModel for the playlist lookup.
 */
class DownloadItemAdapter(
    private val clickListener: DownloadClickListener,
    private val mainViewModel: VideoDetailViewModel,
    private val downloadHandler: DownloadController,
    private val downloadButtonViewModel: DownloadButtonViewModel,
    private val dialogManager: DownloadDialogs,
    private val accessibilityDataSource: AccessibilityDataSource
) : SectionHolderFactory(LayoutIds.playerDetail) {

    /**
     * TeaserBinder raises these callbacks. The action in onSaveClicked is one of the ActionIds
     * values TeaserBinder passes: playlist add, playlist remove or share.
     */
    interface DownloadClickListener {
        fun onChannelClicked(view: View, channelName: String)
        fun onSaveClicked(view: View, item: VideoModel, action: Int)
        fun onImageClicked(imageView: ImageView, series: SeriesModel, imageUrl: String)
    }

    /**
     * Only VideoDetailModel items match here, and the unchecked cast in bind relies on that.
     */
    override fun isForItem(item: Any): Boolean = item is VideoDetailModel

    override fun createSectionViewHolder(view: View): SectionViewHolder =
        DownloadViewHolder(view)

    inner class DownloadViewHolder(view: View) : SectionViewHolder(view) {
        // The binder is built once per holder and reused for every item bound to it, so its click
        // listeners are set up only once.
        private val teaserBinder =
            TeaserBinder(view, clickListener, downloadHandler, downloadButtonViewModel, dialogManager, accessibilityDataSource)

        private val disposables = CompositeDisposable()

        // Any item that is not a VideoDetailModel throws ClassCastException here.
        override fun bind(item: Any) {
            bindItem(item as VideoDetailModel)
        }

        override fun recycle() {
            super.recycle()
            // Disposing the playlist subscription stops a recycled holder from receiving
            // save-state updates for an item it no longer shows.
            disposables.clear()
        }

        fun bindItem(item: VideoDetailModel) {
            // clear() is called on disposables before the new subscription is added. Recycle does the
            // same.
            disposables.clear()
            super.bind(item)
            teaserBinder.bind(item)
            // Emissions are delivered on the main thread because setSaved changes views. Each
            // emission sets the save button's state and overrides the toggle TeaserBinder makes on
            // click.
            val disposable = mainViewModel.isVideoInPlaylist(item.videoModel.id)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { saved -> teaserBinder.setSaved(saved) }
            // The subscription joins the same disposables that recycle and the next bindItem call
            // clear() on.
            disposables addTo disposable
        }
    }
}
