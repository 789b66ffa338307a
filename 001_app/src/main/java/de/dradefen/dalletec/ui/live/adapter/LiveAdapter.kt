/*
 * Lists live events in a RecyclerView, inflating one fixed layout for every row and binding each
 * event's title, channel name, image and a live progress bar. Rows report two things to
 * LiveEventListener: a tap on the image overlay, and the end signal from the row's progress bar.
 * replaceLiveVideo lets the host swap in a fresh event for a channel without rebuilding the list.
 */
package de.dradefen.dalletec.ui.live.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import de.dradefen.dalletec.R
import de.dradefen.dalletec.core.base.recyclerview.BaseListAdapter
import de.dradefen.dalletec.core.views.ARDLiveProgressBar
import de.dradefen.dalletec.domain.uimodels.live.LiveEvent
import de.dradefen.dalletec.utils.ChannelUtils
import de.dradefen.dalletec.utils.image.loadImage

class LiveAdapter : BaseListAdapter<LiveEvent> {

    private var eventListener: LiveEventListener
    /**
     * Set once by a constructor; getLayoutId returns it for every position.
     */
    private var layoutId: Int

    constructor(items: List<LiveEvent>, listener: LiveEventListener, layout: Int) : super(items) {
        eventListener = listener
        layoutId = layout
    }

    constructor(listener: LiveEventListener, layout: Int) : super() {
        eventListener = listener
        layoutId = layout
    }

    /**
     * Uses R.layout.live_list_adapter when no layout is given.
     */
    constructor(listener: LiveEventListener): this(listener, R.layout.live_list_adapter)

    override fun getLayoutId(position: Int): Int {
        return layoutId
    }

    /**
     * Replaces every item whose channelId matches liveVideo's, so duplicates are all updated and
     * no match changes nothing. Example: with channels A, B, A and an update for A, positions 0
     * and 2 are replaced.
     */
    fun replaceLiveVideo(liveVideo: LiveEvent){

        repeat(itemCount){
            if(getItemAt(it).channelId == liveVideo.channelId){
                replaceAt(it, liveVideo)
            }
        }
    }

    override fun onCreateViewHolder(view: View, viewType: Int): BaseListAdapter.VH<LiveEvent> = VH(view)

    interface LiveEventListener {
        fun onLiveVideoClicked(imageView: ImageView, item: LiveEvent)
        fun onLiveVideoFinished(item: LiveEvent)
    }

    inner class VH(view: View) : BaseListAdapter.VH<LiveEvent>(view), View.OnClickListener,
        ARDLiveProgressBar.OnProgressListener {

        private val imageViewOverlay: View = itemView.findViewById(R.id.imageViewOverlay)
        private val imageView: ImageView = itemView.findViewById(R.id.liveVideoImageView)
        private val titleTextView: TextView = itemView.findViewById(R.id.titleTextView)
        private val subtitleTextView: TextView = itemView.findViewById(R.id.subtitleTextView)
        private val startTimeTextView: TextView = itemView.findViewById(R.id.liveSinceTextView)
        private val progressBar: ARDLiveProgressBar = itemView.findViewById(R.id.liveProgressBar)

        init {
            // Taps are taken on the overlay above the image, not on the whole row.
            imageViewOverlay.setOnClickListener(this)
            progressBar.setProgressListener(this)
        }

        override fun onClick(v: View?) {
            // adapterPosition is NO_POSITION while the row is being removed or not yet laid out;
            // reading an item then would use an invalid index.
            if (adapterPosition != RecyclerView.NO_POSITION) {
                eventListener.onLiveVideoClicked(imageView, getItemAt(adapterPosition))
            }
        }

        override fun bind(item: LiveEvent) {
            titleTextView.text = item.title
            // An unknown channel id gives an empty subtitle instead of null text.
            subtitleTextView.text = ChannelUtils.getChannel(item.channelId)?.name ?: ""
            // Progress is set from the current time at bind; the update step is 60 * 1000 = 60000
            // ms, one minute.
            progressBar.setProgress(System.currentTimeMillis())
            progressBar.setUpdateStep(60 * 1000L)
            imageView.loadImage(item.images.getImage("aspect16x9"), R.drawable.image_placeholder)
        }

        /**
         * Called back by this row's progress bar; the same position guard as in onClick applies.
         */
        override fun onEnd(progressBar: ARDLiveProgressBar) {
            if (adapterPosition != RecyclerView.NO_POSITION) {
                eventListener.onLiveVideoFinished(getItemAt(adapterPosition))
            }
        }
    }
}
