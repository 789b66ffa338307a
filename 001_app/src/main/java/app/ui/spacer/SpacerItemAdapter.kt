/*
 * Supplies a spacer cell for PrimaryMenuSection items, whose holder hides its TextView and sets
 * its margins.
 */
package app.ui.spacer

import app.menu.PrimaryMenuSection
import app.res.LayoutIds
import app.teaser2.ViewHelpers
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import teaser.tracking.SectionHolderFactory
import teaser.tracking.SectionViewHolder

/**
 * Invisible spacer cell shown for [PrimaryMenuSection] items.
 * It adds margins above and below the cell.
 */
class SpacerItemAdapter : SectionHolderFactory(LayoutIds.spacerItem) {

	override fun isForItem(item: Any): Boolean {
		return item is PrimaryMenuSection
	}

	override fun createSectionViewHolder(view: View): SpacerViewHolder {
		// The cast assumes the spacer layout's root view is a TextView; any other root type throws
		// ClassCastException.
		return SpacerViewHolder(view as TextView)
	}

	inner class SpacerViewHolder(view: TextView) : SectionViewHolder(view) {
		init {
			// INVISIBLE rather than GONE, so the cell still occupies layout space.
			view.visibility = View.INVISIBLE
			// The cast requires the parent to have given margin-capable params; margins are
			// converted from dp (8 top, 20 bottom) to pixels for the view's screen density.
			val layoutParams = view.layoutParams as ViewGroup.MarginLayoutParams
			layoutParams.topMargin = ViewHelpers.dpToPx(view.context, 8)
			layoutParams.bottomMargin = ViewHelpers.dpToPx(view.context, 20)
			// Reassigning the params makes the view request a new layout with the changed margins.
			view.layoutParams = layoutParams
		}
	}

}
