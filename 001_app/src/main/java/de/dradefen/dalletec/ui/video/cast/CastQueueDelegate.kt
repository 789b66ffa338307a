/*
 * Renders each Cast MediaQueueItem as a queue row with image, title and subtitle, and forwards
 * taps on the row or its overflow button to a Listener. The row whose content id matches the
 * CastPlayer's current media gets a highlight colour. Click handlers are attached once per holder
 * and read the holder's item when the click happens, so a recycled row always reports the item it
 * was last bound to.
 */
package de.dradefen.dalletec.ui.video.cast

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.google.android.gms.cast.MediaMetadata
import com.google.android.gms.cast.MediaQueueItem
import de.fennevik.core.recyclerview.delegates.ListDelegate
import de.fennevik.core.recyclerview.delegates.ListDelegateVH
import de.fennevik.rxcast.player.CastPlayer
import de.dradefen.dalletec.R
import de.dradefen.dalletec.utils.image.loadImage

class CastQueueDelegate(
        private val listener: Listener,
        private val castPlayer: CastPlayer)
    : ListDelegate<MediaQueueItem>(R.layout.cast_controller_queue_adapter) {

    override fun onCreateViewHolder(view: View): ListDelegateVH<MediaQueueItem> {
        return VH(view)
    }

    /**
     * Accepts every MediaQueueItem, so this delegate renders all rows of any list it is added to.
     */
    override fun isForItem(item: MediaQueueItem): Boolean {
        return true
    }

    interface Listener {
        fun onCastQueueItemClicked(item: MediaQueueItem)
        fun onCastOverflowClicked(item: MediaQueueItem, anchorView: View)
    }


    inner class VH(view: View) : ListDelegateVH<MediaQueueItem>(view) {

        private val imageView = view.findViewById<ImageView>(R.id.castQueueItemImageView)
        private val titleTextView = view.findViewById<TextView>(R.id.castQueueItemTitleTextView)
        private val subtitleTextView = view.findViewById<TextView>(R.id.castQueueItemSubtitleTextView)
        private val overflowView = view.findViewById<View>(R.id.castQueueItemOverflowView)
        private val backgroundView = view.findViewById<View>(R.id.castQueueItemBackgroundView)

        init {
            backgroundView.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    // Copying the property into a local gives a stable value that the null check
                    // can smart-cast; the click is ignored while the holder has no item.
                    val item = item
                    if (item != null) {
                        this@CastQueueDelegate.listener.onCastQueueItemClicked(item)
                    }
                }
            })
            // The overflow button follows the same pattern and passes itself to the listener as
            // anchorView.
            overflowView.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    val item = item
                    if (item != null) {
                        this@CastQueueDelegate.listener.onCastOverflowClicked(item, overflowView)
                    }
                }
            })
        }

        override fun bind(item: MediaQueueItem) {
            super.bind(item)

            val contentId = item.media.contentId
            // Both branches set a background, so a recycled row never keeps the highlight from an
            // earlier binding.
            if (contentId == castPlayer.currentMedia?.media?.contentId) {
                itemView.setBackgroundResource(R.color.colorCastCurrentItem)
            } else {
                itemView.setBackgroundResource(R.color.color_white)
            }

            val mediaItem = item.media
            imageView.loadImage(mediaItem.metadata.images.firstOrNull()?.url.toString())
            titleTextView.text = mediaItem.metadata.getString(MediaMetadata.KEY_TITLE)
            subtitleTextView.text = mediaItem.metadata.getString(MediaMetadata.KEY_SUBTITLE)
        }
    }
}
