/*
 * Renders Channel items as grid cells for a delegate-based list adapter and reports taps on them.
 * The delegate claims Channel items and creates a VH for each one. The VH sets its cell height
 * once, from the screen width, the span count and the padding. On bind it draws the logo one way
 * for the "daserste" id and another way for every other channel. The VH keeps the last bound
 * Channel and forwards it to the OnChannelClickListener given to the delegate.
 */
package de.dradefen.dalletec.ui.channel.adapter

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView.NO_POSITION

import de.fennevik.core.extensions.getPixels
import de.fennevik.core.extensions.getThemeDrawable
import de.dradefen.dalletec.R
import de.dradefen.dalletec.core.base.recyclerview.BaseListDelegate
import de.dradefen.dalletec.core.base.recyclerview.BaseListDelegateAdapter
import de.dradefen.dalletec.domain.uimodels.common.Channel
import de.dradefen.dalletec.domain.uimodels.lists.DelegateModel

/**
 * spanCount is a divisor in the VH height calculation. widthRatio is the share of the screen width
 * that the grid spans.
 */
class ChannelDelegate(
	private val clickListener: OnChannelClickListener,
	private val spanCount: Int,
	private val widthRatio: Float = 1f
) : BaseListDelegate<Channel>(R.layout.channel_list_adapter_grid) {

	override fun isForItem(item: DelegateModel) = item is Channel

	override fun onCreateDelegateViewHolder(view: View): VH {
		return VH(view)
	}

	interface OnChannelClickListener {
		fun onChannelClicked(item: Channel)
	}

	inner class VH(view: View) : BaseListDelegateAdapter.VH<Channel>(view), View.OnClickListener {
		/**
		 * Null until the first bind. After that it holds the item that onClick reports.
		 */
		private var channel: Channel? = null


		init {
			itemView.setOnClickListener(this)

			// set here height to width for resolution from dimens
			val divider = (spanCount + 1) * view.getPixels(R.dimen.material_medium_padding)
			// Column width after paddings, used as the height. Example: a 1080 px screen, ratio 1,
			// spanCount 3 and 16 px padding give divider 4*16=64 and (1080-64)/3 = 338.67, which
			// becomes 338.
			val newHeight = (((itemView.context.resources.displayMetrics.widthPixels * widthRatio - divider) / spanCount).toInt())
			val lp = itemView.layoutParams
			lp.height = newHeight
			// Assigning the params back, not only changing the field, makes the view request
			// layout with the new height.
			itemView.layoutParams = lp
		}

		override fun bind(item: Channel) {
			channel = item
			itemView.contentDescription = item.id

			itemView.findViewById<ImageView>(R.id.channelLogoImageView).contentDescription = item.id

			// This id gets the themed icon as the frame's background with a white logo centred on
			// top. Other ids show the themed icon cropped to fill the image view.
			if (item.id == "daserste") {
				itemView.findViewById<FrameLayout>(R.id.logoBackground).background = itemView.getThemeDrawable(item.theme, R.attr.channelIcon)
				itemView.findViewById<ImageView>(R.id.channelLogoImageView).apply {
					scaleType = ImageView.ScaleType.CENTER_INSIDE
					setImageDrawable(ContextCompat.getDrawable(itemView.context, R.drawable.ic_white_logo_daserste))
				}
			} else {
				itemView.findViewById<ImageView>(R.id.channelLogoImageView).apply {
					scaleType = ImageView.ScaleType.CENTER_CROP
					setImageDrawable(itemView.getThemeDrawable(item.theme, R.attr.channelIcon))
				}
			}
		}

		override fun onClick(view: View?) {
			// Skips taps while the holder has no adapter position, for example after its item was
			// removed.
			if (adapterPosition != NO_POSITION && channel != null) {
				clickListener.onChannelClicked(channel!!)
			}
		}

	}

}
