/*
 * Binds live event items of the highlights list into a stage card that shows the event title and
 * the name of its channel, and reports taps to a HighlightClickListener. A tap hides the card's
 * content layout and keeps a reference to it. The delegate fades that layout back in over 800 ms
 * once onHiddenChanged reports the list as visible again, and a later tap replaces the remembered
 * view.
 */
package de.dradefen.dalletec.ui.highlights.adapter

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import de.fennevik.core.extensions.isLandscape
import de.fennevik.core.extensions.isTablet
import de.dradefen.dalletec.R
import de.dradefen.dalletec.core.base.recyclerview.BaseListDelegate
import de.dradefen.dalletec.core.base.recyclerview.BaseListDelegateAdapter
import de.dradefen.dalletec.domain.uimodels.lists.DelegateModel
import de.dradefen.dalletec.domain.uimodels.live.LiveEvent
import de.dradefen.dalletec.utils.ChannelUtils
import de.dradefen.dalletec.utils.image.loadImage

class HighlightEventDelegate(private val clickListener: HighlightClickListener) : BaseListDelegate<LiveEvent>(R.layout.highlights_stage_event) {

    private var currentView: View? = null

    override fun onCreateDelegateViewHolder(view: View): BaseListDelegateAdapter.VH<LiveEvent> {
        return VH(view)
    }

    override fun isForItem(item: DelegateModel): Boolean {
        return item is LiveEvent
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)

        if (!hidden) {
            currentView?.animate()?.alpha(1f)?.setDuration(800L)
        }
    }

    private fun hideCurrentView(view: View) {
        currentView = view.findViewById<FrameLayout>(R.id.highlightsContentLayout)
        currentView!!.alpha = 0f
    }

    inner class VH(view: View) : BaseListDelegateAdapter.VH<LiveEvent>(view), View.OnClickListener {

        private val imageView: ImageView = itemView.findViewById(de.briritra.avp.ard.R.id.imageView)
        private val titleTextView: TextView = itemView.findViewById(de.briritra.avp.ard.R.id.titleTextView)
        private val subtitleTextView: TextView = itemView.findViewById(R.id.subtitleTextView)

        init {
            itemView.setOnClickListener(this)
        }

        override fun bind(item: LiveEvent) {
            super.bind(item)

            titleTextView.text = item.title
            // A channel id that ChannelUtils cannot resolve leaves the subtitle empty, which also
            // clears any text left over from a recycled holder.
            subtitleTextView.text = ChannelUtils.getChannel(item.channelId)?.name ?: ""

            // Portrait phones put the square 1x1 key first, while landscape or tablet screens put
            // 16x7 first; 16x9 is the second key in both cases.
            if (itemView.isLandscape() || itemView.isTablet()) {
                imageView.loadImage(item.images.getImage("aspect16x7", "aspect16x9"))
            } else {
                imageView.loadImage(item.images.getImage("aspect1x1", "aspect16x9"))
            }
        }

        override fun onClick(v: View) {
            // The item is null until the holder is bound; the local copy allows the smart cast in
            // the check below.
            val item = item

            if (item != null) {
                hideCurrentView(v)

                clickListener.onHighlightEventClicked(imageView, item)
            }
        }
    }
}
