/*
 * Renders one guide entry as a row in a delegate-based list. The delegate accepts only GuideItem
 * models and creates its own holder. That holder fills the row's views on each bind and sends taps
 * to the listener given to the delegate's constructor.
 */
package de.dradefen.dalletec.ui.guide.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import de.dradefen.dalletec.R
import de.dradefen.dalletec.core.base.recyclerview.BaseListDelegate
import de.dradefen.dalletec.core.base.recyclerview.BaseListDelegateAdapter
import de.dradefen.dalletec.domain.uimodels.guide.GuideItem
import de.dradefen.dalletec.domain.uimodels.lists.DelegateModel
import de.dradefen.dalletec.styling.setHour
import kotlinx.android.synthetic.main.guide_item_adapter.view.*

class GuideItemDelegate(
    val guideItemClickListener: GuideItemClickListener
) : BaseListDelegate<GuideItem>(R.layout.guide_item_adapter) {
    override fun onCreateDelegateViewHolder(view: View): BaseListDelegateAdapter.VH<GuideItem> {
        return VH(view)
    }

    override fun isForItem(item: DelegateModel): Boolean {
        return item is GuideItem
    }

    inner class VH(view: View) : BaseListDelegateAdapter.VH<GuideItem>(view), View.OnClickListener {
        init {
            itemView.setOnClickListener(this)
            // The category view is hidden once, when the holder is created; bind sets its text but
            // never changes its visibility, so it stays GONE.
            itemView.guideCategoryTextView.visibility = View.GONE
        }

        override fun bind(item: GuideItem) {
            super.bind(item)
            itemView.contentDescription = item.title
            itemView.guideDateTextView.setHour(item.date)
            itemView.guideTitleTextView.text = item.title
            itemView.guideCategoryTextView.text = item.category
            // INVISIBLE rather than GONE keeps the label's space, so rows line up; for example
            // clips = 1 hides it, while clips = 3 shows it.
            itemView.guideVideosTextView.visibility =
                if (item.clips < 2) View.INVISIBLE else View.VISIBLE
            // The text is set even while hidden; clips picks the plural form and is also passed as
            // the format argument.
            itemView.guideVideosTextView.text = itemView.resources.getQuantityString(
                R.plurals.guide_video_number,
                item.clips,
                item.clips
            )
        }

        override fun onClick(view: View?) {
            // RecyclerView reports NO_POSITION for a holder that is being removed or not yet laid
            // out, so taps in that state are ignored.
            if (item != null && adapterPosition != RecyclerView.NO_POSITION) {
                guideItemClickListener.onGuideItemClicked(item!!)
            }
        }
    }

    interface GuideItemClickListener {
        fun onGuideItemClicked(guideItem: GuideItem)
    }
}
