/*
 * Renders a SeriesModel inside the highlights stage. The view holder sets the title and channel
 * subtitle, picks an image aspect by orientation or device type, and loads the image. On click,
 * the holder makes the item's content layout invisible and passes the image view and item to the
 * listener. The delegate remembers that layout in currentView, so onHiddenChanged can fade it back
 * in once the host becomes visible again.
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
import de.dradefen.dalletec.domain.uimodels.series.SeriesModel
import de.dradefen.dalletec.utils.ChannelUtils
import de.dradefen.dalletec.utils.image.loadImage

class HighlightSeriesDelegate(private val clickListener: HighlightClickListener) : BaseListDelegate<SeriesModel>(R.layout.highlights_stage_series) {

    override fun onCreateDelegateViewHolder(view: View): BaseListDelegateAdapter.VH<SeriesModel> {
        return VH(view)
    }

    override fun isForItem(item: DelegateModel): Boolean {
        return item is SeriesModel
    }

    /**
     * Content layout hidden by the most recent click. It stays null until the first click, so
     * becoming visible before any click animates nothing.
     */
    private var currentView: View? = null

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)

        // Only the shown state fades in, from alpha 0 set in hideCurrentView to 1 over 800 ms.
        if (!hidden) {
            currentView?.animate()
                    ?.alpha(1.0f)
                    ?.setDuration(800)
        }
    }

    inner class VH(view: View) : BaseListDelegateAdapter.VH<SeriesModel>(view), View.OnClickListener {

        private val imageView: ImageView = itemView.findViewById(de.briritra.avp.ard.R.id.imageView)
        private val titleTextView: TextView = itemView.findViewById(de.briritra.avp.ard.R.id.titleTextView)
        private val subtitleTextView: TextView = itemView.findViewById(R.id.subtitleTextView)

        init {
            itemView.setOnClickListener(this@VH)
        }

        override fun bind(item: SeriesModel) {
            super.bind(item)

            titleTextView.text = item.name
            // When no channel is found, the subtitle is set to an empty string.
            subtitleTextView.text = ChannelUtils.getChannel(item.channel)?.name ?: ""

            // Wide image on landscape or tablet layouts, square image otherwise
            val image = if (itemView.isLandscape() || itemView.isTablet())
                item.images.getImage("aspect16x7", "aspect16x9")
            else
                item.images.getImage("aspect1x1", "aspect16x9")

            loadImage(imageView, image)
        }

        override fun onClick(v: View) {
            // Only a holder with a bound item reacts to a click. Otherwise the click does nothing.
            getItem()?.let { item ->
                hideCurrentView(v)
                // The content is hidden before the listener is called, so it is already invisible
                // when the listener starts acting on the click.
                clickListener.onHighlightSeriesClicked(imageView, item)
            }
        }
    }

    private fun hideCurrentView(view: View) {
        // The view is the clicked itemView. The !! on the next line requires its layout to contain
        // highlightsContentLayout.
        currentView = view.findViewById<FrameLayout>(R.id.highlightsContentLayout)
        currentView!!.alpha = 0.0f
    }
}
