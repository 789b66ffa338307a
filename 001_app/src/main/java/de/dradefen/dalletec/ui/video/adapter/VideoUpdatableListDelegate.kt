/*
 * Shows VideoTitledList rows of every type other than NORMAL and removes videos from them as
 * removal indices arrive from MainViewModel. While its view is attached, each holder subscribes to
 * playlistRemovals for PLAYLIST lists or to recentlySeenRemovals for the other types. It drops the
 * whole row from parentAdapter once its last video is gone. The subscription is disposed on detach
 * and on every bind. It is made again on attach, or at once in bind if the view is already
 * attached. The holder forwards video clicks to the outer listener, and options clicks go out with
 * the bound list's type.
 */
package de.dradefen.dalletec.ui.video.adapter

import android.view.View
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import de.dradefen.dalletec.R
import de.dradefen.dalletec.core.base.recyclerview.BaseListDelegate
import de.dradefen.dalletec.core.base.recyclerview.BaseListDelegateAdapter
import de.dradefen.dalletec.domain.uimodels.lists.DelegateModel
import de.dradefen.dalletec.domain.uimodels.video.VideoModel
import de.dradefen.dalletec.domain.uimodels.video.VideoTitledList
import de.dradefen.dalletec.ui.main.MainViewModel
import de.dradefen.dalletec.utils.recyclerview.RecyclerViewUtils

import io.reactivex.disposables.Disposable

import kotlinx.android.synthetic.main.video_titled_list.view.*

class VideoUpdatableListDelegate(
    private val clickListener: VideoDelegate.OnVideoModelClickListener,
    private val mainViewModel: MainViewModel,
    val parentAdapter: BaseListDelegateAdapter
) : BaseListDelegate<VideoTitledList>(R.layout.video_titled_list) {

    override fun isForItem(item: DelegateModel): Boolean {
        // This is the complement of VideoListDelegate's check, so each VideoTitledList matches
        // exactly one of the two.
        return item is VideoTitledList && item.type != VideoTitledList.Type.NORMAL
    }

    override fun onCreateDelegateViewHolder(view: View) = VH(view)

    inner class VH(view: View) : BaseListDelegateAdapter.VH<VideoTitledList>(view),
        VideoDelegate.OnVideoModelClickListener, View.OnAttachStateChangeListener {

        // Holds the current removal subscription; it stays null until the holder has been bound
        // and attached.
        private var updateDisposable: Disposable? = null

        private var videoTitledList: VideoTitledList? = null
        // The holder passes itself as the listener, so clicks go through the two overrides below
        // before they reach clickListener.
        private val videoDelegate = VideoDelegate(this, mainViewModel, true)
        val adapter = BaseListDelegateAdapter()
            .addDelegate(videoDelegate)

        init {
            itemView.addOnAttachStateChangeListener(this)
            RecyclerViewUtils.setupNestedRecyclerView(itemView.teaserRecyclerView)
            itemView.teaserRecyclerView.adapter = adapter
        }

        // Nothing is subscribed if no list has been bound yet.
        override fun onViewAttachedToWindow(v: View?) {
            videoTitledList?.let {
                // PLAYLIST lists follow playlistRemovals; every other non-NORMAL type follows
                // recentlySeenRemovals.
                updateDisposable = (if (it.type == VideoTitledList.Type.PLAYLIST) mainViewModel.playlistRemovals
                    else mainViewModel.recentlySeenRemovals).subscribe { index ->
                        val itemCount = adapter.itemCount
                        // itemCount is read before the removal. With two videos and index 0 it is
                        // 2, so the row stays; with one video it is 1, so the row is dropped.
                        adapter.removeItemAt(index)
                        // Once its last video is removed, the whole list is dropped from the parent.
                        if (itemCount == 1 && this.adapterPosition != RecyclerView.NO_POSITION) {
                            // The NO_POSITION check skips the parent removal when the holder is no
                            // longer at a position in the parent adapter.
                            parentAdapter.removeItemAt(this.adapterPosition)
                        }
                    }
            }
        }

        // After this the row receives no removals until it is attached again or rebound.
        override fun onViewDetachedFromWindow(v: View?) {
            updateDisposable?.dispose()
        }

        override fun bind(item: VideoTitledList) {
            super.bind(item)
            // The previous list's subscription is dropped. A new subscription is made in
            // onViewAttachedToWindow, which uses videoTitledList set below, and right away if the
            // row is already attached.
            updateDisposable?.dispose()
            itemView.contentDescription = item.title
            itemView.sectionTitleTextView.text = item.title
            adapter.setItems(item.items, true)
            videoTitledList = item
            if (itemView.isAttachedToWindow) {
                onViewAttachedToWindow(itemView)
            }
        }

        // The arguments are passed on unchanged.
        override fun onVideoClicked(imageView: ImageView, item: VideoModel, imageUrl :String, position: Int) {
            clickListener.onVideoClicked(imageView, item, imageUrl, position)
        }

        override fun onVideoOptionsClick(
            view: View,
            item: VideoModel,
            type: VideoTitledList.Type,
            position: Int
        ) {
            // Inside apply, this.type is the bound list's type, not the type argument. Nothing is
            // forwarded if no list has been bound.
            videoTitledList?.apply {
                clickListener.onVideoOptionsClick(view, item, this.type, position)
            }
        }
    }
}
