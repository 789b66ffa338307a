/*
 * Renders a single LiveEvent as a clickable image tile with its title inside a delegate-based list
 * and reports taps to LiveEventClickListener. isForItem claims only LiveEvent models. The view
 * holder keeps the bound item through super.bind, so a click can hand back the event.
 */
package de.dradefen.dalletec.ui.live.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import de.dradefen.dalletec.R
import de.dradefen.dalletec.core.base.recyclerview.BaseListDelegate
import de.dradefen.dalletec.core.base.recyclerview.BaseListDelegateAdapter
import de.dradefen.dalletec.domain.uimodels.lists.DelegateModel
import de.dradefen.dalletec.domain.uimodels.live.LiveEvent
import de.dradefen.dalletec.utils.image.loadImage

class LiveEventDelegate(private val clickListener: LiveEventClickListener) : BaseListDelegate<LiveEvent>(R.layout.live_event_adapter) {
	override fun onCreateDelegateViewHolder(view: View): BaseListDelegateAdapter.VH<LiveEvent> = VH(view)

	override fun isForItem(item: DelegateModel) = item is LiveEvent

	interface LiveEventClickListener {
		fun onLiveEventClicked(item: LiveEvent)
	}

	inner class VH(view: View) : BaseListDelegateAdapter.VH<LiveEvent>(view), View.OnClickListener {
		private val overlay = view.findViewById<View>(R.id.imageViewOverlay)
		private val titleTextView: TextView = view.findViewById(R.id.liveEventTextView)
		private val imageView: ImageView = view.findViewById(R.id.liveEventImageView)

		init {
			overlay.setOnClickListener(this)
		}

		override fun bind(item: LiveEvent) {
			super.bind(item)
			// The title also serves as the content description of the row and image for screen
			// readers.
			itemView.contentDescription = item.title
			imageView.contentDescription = item.title
			titleTextView.text = item.title
			// Two aspect keys are passed to getImage, together with the placeholder drawable.
			imageView.loadImage(
				item.images.getImage("aspect16x9", "aspect16x7"), R.drawable.image_placeholder
			)
		}

		override fun onClick(v: View?) {
			// Copying the inherited item property into a local val lets Kotlin smart-cast it to
			// non-null for the call below; clicks before a bind or with no adapter position are
			// ignored.
			val item = item
			if (adapterPosition != RecyclerView.NO_POSITION && item != null) {
				clickListener.onLiveEventClicked(item)
			}
		}
	}
}
