/*
 * Renders one channel column of the guide as an item of an outer RecyclerView. Each column holder
 * owns an inner adapter holding a GuideItemDelegate, which passes entry taps on to the shared
 * listener. On phones, back and forward buttons scroll the outer list by one column. On tablets,
 * columns are sized to a fraction of the screen width and the buttons are hidden. The inner list
 * is registered with nestedScrollManager when the holder is created, and its scroll is restored
 * after every bind.
 */
package de.dradefen.dalletec.ui.guide.adapter

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import de.fennevik.core.extensions.isTabletLandscape
import de.dradefen.dalletec.R
import de.dradefen.dalletec.core.base.recyclerview.BaseListDelegateAdapter
import de.dradefen.dalletec.core.base.recyclerview.NestedListDelegate
import de.dradefen.dalletec.core.base.recyclerview.NestedListVH
import de.dradefen.dalletec.domain.uimodels.guide.GuideList
import de.dradefen.dalletec.domain.uimodels.lists.DelegateModel
import de.dradefen.dalletec.utils.ChannelUtils
import kotlinx.android.synthetic.main.guide_adapter.view.*

class GuideListDelegate(
    private val recyclerView: RecyclerView,
    private val tablet: Boolean,
    val itemClickListener: GuideItemDelegate.GuideItemClickListener
) : NestedListDelegate<GuideList>(R.layout.guide_adapter) {
    override fun onCreateDelegateViewHolder(view: View): BaseListDelegateAdapter.VH<GuideList> {
        return VH(view)
    }

    override fun isForItem(item: DelegateModel): Boolean {
        return item is GuideList
    }

    inner class VH(view: View) : NestedListVH<GuideList>(view) {
        /**
         * Each holder keeps one inner adapter and reuses it across binds; only its items change.
         */
        private val adapter = BaseListDelegateAdapter().addDelegate(
            GuideItemDelegate(itemClickListener)
        )

        init {
            // On tablets each channel column takes a fraction of the screen width
            if (tablet) {
                val layoutParams = itemView.layoutParams
                if (view.isTabletLandscape()) {
                    // For example, a 1920 px wide landscape screen gives 1920 / 3.5 = 548 px per
                    // column, so three and a half columns fit across; in portrait, 1200 / 2.5
                    // gives 480 px.
                    layoutParams.width =
                        (itemView.resources.displayMetrics.widthPixels / 3.5).toInt()
                } else {
                    layoutParams.width =
                        (itemView.resources.displayMetrics.widthPixels / 2.5).toInt()
                }
                itemView.layoutParams = layoutParams
            }
            view.guideListRecyclerView.layoutManager = LinearLayoutManager(view.context)
            view.guideListRecyclerView.adapter = adapter
            view.guideListRecyclerView.setHasFixedSize(true)
            view.guideListRecyclerView.isNestedScrollingEnabled = false
            nestedScrollManager.setup(view.guideListRecyclerView, this)

            // adapterPosition is read when the button is clicked, not when the holder is created,
            // so it matches the column's current place after recycling.
            view.guideBackButton.setOnClickListener { recyclerView.scrollToPosition(adapterPosition - 1) }
            view.guideForwardButton.setOnClickListener { recyclerView.scrollToPosition(adapterPosition + 1) }
        }

        override fun bind(item: GuideList) {
            super.bind(item)
            if (tablet) {
                itemView.guideBackButton.visibility = View.INVISIBLE
                itemView.guideForwardButton.visibility = View.INVISIBLE
            } else {
                // On the first column, back is hidden; forward is hidden on the last, for example
                // at position 4 of 5 items, since 4 >= 5 - 1.
                itemView.guideBackButton.visibility =
                    if (adapterPosition == 0) View.INVISIBLE else View.VISIBLE
                itemView.guideForwardButton.visibility =
                    if (adapterPosition >= recyclerView.adapter!!.itemCount - 1) View.INVISIBLE else View.VISIBLE
            }
            val channel = ChannelUtils.getChannel(item.channel)
            // If getChannel returns null, the content description and icon are left unchanged.
            if (channel != null) {
                itemView.contentDescription = channel.id
                itemView.guideChannelImageView.setImageResource(channel.whiteIcon)
            }
            // Fade in the first column when it is filled for the first time
            if (adapter.itemCount == 0 && adapterPosition == 0) {
                itemView.guideForwardButton.alpha = 0f
                itemView.guideChannelImageView.alpha = 0f
                itemView.guideListRecyclerView.alpha = 0f
                // Each of the three views fades from alpha 0 to 1 over 1000 ms.
                itemView.guideChannelImageView.animate().alpha(1f).duration = 1000
                itemView.guideForwardButton.animate().alpha(1f).duration = 1000
                itemView.guideListRecyclerView.animate().alpha(1f).duration = 1000
            }
            adapter.setItems(item.items, true)

            // The scroll is restored after the new items are set, so the inner list has its
            // content when it moves to the saved position for this column's scrollKey.
            nestedScrollManager.restoreScroll(itemView.guideListRecyclerView, scrollKey)
        }
    }
}
