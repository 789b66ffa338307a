/*
 * Turns a SeriesModel into one list row and sends taps on that row to the OnSeriesClickListener it
 * was given. The delegate accepts any SeriesModel and wraps each inflated view in a VH. VH looks
 * up its views once. On every bind it fills in the title, image, channel name and accessibility
 * text, and keeps the item for later clicks. Taps on the image overlay go to onSeriesClicked
 * together with the image view. Taps on the options button go to onSeriesOptionsClick.
 */
package de.dradefen.dalletec.ui.series.adapter

import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView

import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView

import de.dradefen.dalletec.R
import de.dradefen.dalletec.core.base.recyclerview.BaseListDelegate
import de.dradefen.dalletec.core.base.recyclerview.BaseListDelegateAdapter
import de.dradefen.dalletec.domain.uimodels.lists.DelegateModel
import de.dradefen.dalletec.domain.uimodels.series.SeriesModel
import de.dradefen.dalletec.utils.ChannelUtils
import de.dradefen.dalletec.utils.image.loadImage

/**
 * The layout defaults to series_adapter, and a caller may pass another one that uses the same view
 * ids.
 */
class SeriesDelegate constructor(
    private val clickListener: OnSeriesClickListener,
    layout: Int = R.layout.series_adapter,
) : BaseListDelegate<SeriesModel>(layout) {

    override fun onCreateDelegateViewHolder(view: View): BaseListDelegateAdapter.VH<SeriesModel> = VH(view)

    override fun isForItem(item: DelegateModel): Boolean = item is SeriesModel

    interface OnSeriesClickListener {
        fun onSeriesClicked(item: SeriesModel, imageView: ImageView)
        fun onSeriesOptionsClick(item: SeriesModel, view: View)
    }

    inner class VH constructor(view: View) : BaseListDelegateAdapter.VH<SeriesModel>(view), View.OnClickListener {

        /**
         * This stays null until the first bind, so onClick ignores any tap that arrives before
         * then.
         */
        private var model: SeriesModel? = null
        private var titleTextView: TextView = view.findViewById(R.id.seriesTextView)
        private var imageView: ImageView = view.findViewById(R.id.seriesImageView)
        // The options button is not present in every layout variant
        private var imageButton: ImageButton? = view.findViewById(R.id.seriesImageButton)
        private val channelTextView: TextView = view.findViewById(R.id.seriesChannelTextView)

        init {
            // The tap is taken by the overlay view rather than by imageView itself, and onClick
            // tells the overlay apart from the button by view id.
            itemView.findViewById<View>(R.id.imageViewOverlay).setOnClickListener(this)
            imageButton?.setOnClickListener(this)
        }

        override fun bind(item: SeriesModel) {
            super.bind(item)

            itemView.contentDescription = item.name
            imageView.contentDescription = item.name

            model = item
            // Using the item id as the transition name gives each row's image a distinct name for
            // shared-element transitions started from onSeriesClicked.
            ViewCompat.setTransitionName(imageView, item.id)

            titleTextView.text = item.name

            imageView.loadImage(item.images.getImage("aspect16x9", "aspect1x1"), R.drawable.image_placeholder)

            val channel = ChannelUtils.getChannel(item.channel)
            if (channel != null) {
                channelTextView.text = channel.name
            } else {
                // The text is cleared here because rows are recycled, and a row would otherwise
                // keep the channel name from the item it showed before.
                channelTextView.text = ""
            }
        }

        override fun onClick(v: View?) {
            // RecyclerView.NO_POSITION means the row is no longer backed by an adapter item, so
            // the tap is dropped.
            if (adapterPosition != RecyclerView.NO_POSITION && model != null) {
                when (v!!.id) {
                    R.id.imageViewOverlay -> {
                        clickListener.onSeriesClicked(model!!, imageView)
                    }
                    else -> clickListener.onSeriesOptionsClick(model!!, imageButton!!)
                }
            }
        }
    }


}
