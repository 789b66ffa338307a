/*
 * Shows LiveChannel items with an optional title and "live now" label, and reports taps on the
 * image overlay. The delegate creates a VH that computes a 16:9 image height from the screen width
 * when spanCount is non-zero. The VH also records the image view's inflated size and background.
 * On bind, the first adapter position in grid mode gets a fixed logo at that height. Every other
 * item gets its inflated defaults back and a loaded 16:9 image. The last bound LiveChannel goes to
 * the LiveChannelListener on click.
 */
package de.dradefen.dalletec.ui.channel.adapter

import android.view.View
import android.widget.ImageView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.NO_POSITION

import de.fennevik.core.extensions.getPixels
import de.dradefen.dalletec.R
import de.dradefen.dalletec.core.base.recyclerview.BaseListDelegate
import de.dradefen.dalletec.core.base.recyclerview.BaseListDelegateAdapter
import de.dradefen.dalletec.core.views.ARDTextView
import de.dradefen.dalletec.domain.uimodels.lists.DelegateModel
import de.dradefen.dalletec.domain.uimodels.live.LiveChannel
import de.dradefen.dalletec.utils.image.loadImage

/**
 * showText hides or shows both the title and the live label. A spanCount of 0 turns off grid
 * sizing and the special first cell.
 */
class LiveChannelDelegate(
	private val eventListener: LiveChannelListener,
	private val showText: Boolean = true,
	private val spanCount: Int,
	private val widthRatio: Float = 1f,
	layout: Int = R.layout.channel_live
) : BaseListDelegate<LiveChannel>(layout) {

	override fun isForItem(item: DelegateModel) = item is LiveChannel

	override fun onCreateDelegateViewHolder(view: View): BaseListDelegateAdapter.VH<LiveChannel> {
		return VH(view)
	}

	interface LiveChannelListener {
		fun onLiveChannelClicked(item: LiveChannel)
	}

	inner class VH(view: View) : BaseListDelegateAdapter.VH<LiveChannel>(view), View.OnClickListener {

		/**
		 * Computed once per holder, and 0 when there is no grid, so no division by zero. Example:
		 * a 1080 px screen, ratio 1, spanCount 2 and 16 px padding give (1080-48)/2 = 516, then
		 * *9/16 = 290.25, which becomes 290.
		 */
		private val itemHeight: Int = if (spanCount != 0) {
			// set here height to width for resolution from dimens, in this case only grid support
			val divider = (spanCount + 1) * view.getPixels(R.dimen.material_medium_padding)
			val newHeight =
				(itemView.context.resources.displayMetrics.widthPixels * widthRatio - divider) / spanCount * 9 / 16
			val lp = itemView.layoutParams
			itemView.layoutParams = lp

			newHeight.toInt()
		} else {
			0
		}

		private var liveChannel: LiveChannel? = null

		/**
		 * Read from the freshly inflated layout before any bind changes it, so a recycled holder
		 * can restore them in bind.
		 */
		private val defaultImageWidth: Int =
			itemView.findViewById<ImageView>(R.id.liveImageView).layoutParams.width
		private val defaultImageHeight: Int =
			itemView.findViewById<ImageView>(R.id.liveImageView).layoutParams.height
		private val defaultImageBackground =
			itemView.findViewById<ImageView>(R.id.liveImageView).background

		init {
			// The listener sits on the overlay, not on itemView, so only taps on the overlay
			// count.
			itemView.findViewById<View>(R.id.imageViewOverlay).setOnClickListener(this)
			// showText is fixed for the delegate, so visibility is set once per holder rather than
			// on every bind.
			itemView.findViewById<ARDTextView>(R.id.titleTextView).visibility =
				if (showText) View.VISIBLE else View.GONE
			itemView.findViewById<ARDTextView>(R.id.liveNowTextView).visibility =
				if (showText) View.VISIBLE else View.GONE

		}

		override fun bind(item: LiveChannel) {
			this.liveChannel = item
			itemView.findViewById<ARDTextView>(R.id.titleTextView).text = item.longName

			// adapterPosition is read at bind time. Only the first cell of a grid gets full width,
			// itemHeight and the bundled logo drawables.
			if (adapterPosition == 0 && spanCount != 0) {
				itemView.findViewById<ImageView>(R.id.liveImageView).layoutParams.width =
					RecyclerView.LayoutParams.MATCH_PARENT
				itemView.findViewById<ImageView>(R.id.liveImageView).layoutParams.height =
					itemHeight
				itemView.findViewById<ImageView>(R.id.liveImageView)
					.setImageDrawable(ContextCompat.getDrawable(itemView.context, R.drawable.ic_white_logo_daserste))
				itemView.findViewById<ImageView>(R.id.liveImageView)
					.setBackgroundResource(R.drawable.ic_square_logo_daserste)
			} else {
				// Restores the captured defaults, undoing the first-cell settings a recycled view
				// may still have.
				itemView.findViewById<ImageView>(R.id.liveImageView).layoutParams.width =
					defaultImageWidth
				itemView.findViewById<ImageView>(R.id.liveImageView).layoutParams.height =
					defaultImageHeight
				itemView.findViewById<ImageView>(R.id.liveImageView).background = defaultImageBackground
				// Requests the item's "aspect16x9" image and shows the placeholder until it
				// arrives.
				itemView.findViewById<ImageView>(R.id.liveImageView).loadImage(
					item.images.getImage("aspect16x9"),
					R.drawable.image_placeholder
				)
			}
		}

		override fun onClick(view: View) {
			// Ignores taps before a bind or while the holder has no adapter position.
			if (liveChannel != null && adapterPosition != NO_POSITION) {
				eventListener.onLiveChannelClicked(liveChannel!!)
			}
		}

	}

}
