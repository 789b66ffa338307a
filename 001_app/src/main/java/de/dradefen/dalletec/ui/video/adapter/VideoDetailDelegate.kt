/*
 * Shows a VideoDetailModel in a list using the video_main_detail layout. Each holder wraps a
 * VideoDetailView, which does all the field binding and click handling. The listener interface
 * defines the two callbacks that view raises, one for the series image and one for the options
 * button.
 */
package de.dradefen.dalletec.ui.video.adapter

import android.view.View
import android.widget.ImageView

import de.dradefen.dalletec.R
import de.dradefen.dalletec.core.base.recyclerview.BaseListDelegate
import de.dradefen.dalletec.core.base.recyclerview.BaseListDelegateAdapter
import de.dradefen.dalletec.domain.uimodels.lists.DelegateModel
import de.dradefen.dalletec.domain.uimodels.series.SeriesModel
import de.dradefen.dalletec.domain.uimodels.video.VideoDetailModel
import de.dradefen.dalletec.domain.uimodels.video.VideoModel

class VideoDetailDelegate(private val clickListener: OnVideoDetailClickListener) : BaseListDelegate<VideoDetailModel>(R.layout.video_main_detail) {

    override fun isForItem(item: DelegateModel) = item is VideoDetailModel

    override fun onCreateDelegateViewHolder(view: View) = VH(view)

    inner class VH(view: View) : BaseListDelegateAdapter.VH<VideoDetailModel>(view) {
        // Created once per holder and reused on every bind, so the click handlers set up inside it
        // act on whichever model was bound last.
        private val detailView = VideoDetailView(view, clickListener)

        override fun bind(item: VideoDetailModel) {
            detailView.bind(item)
        }
    }

    interface OnVideoDetailClickListener {
        fun onSeriesClicked(imageView: ImageView, item: SeriesModel, imageUrl: String)
        fun onVideoOptionsClick(view: View, item: VideoModel)
    }
}
