/*
 * Builds rows for LiveNextVideoModel items that show a program's title, its start-to-end time and
 * an image. Each holder looks up its three views once, at creation, and refills them on every
 * bind.
 */
package app.live.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.live.LiveNextVideoModel
import app.res.LayoutIds
import app.res.ViewIds
import res.StringResources
import res.TimeFormatter
import res.loadUrlWithOptions
import teaser.tracking.SectionHolderFactory
import teaser.tracking.SectionViewHolder

class ProgramInfoDelegate : SectionHolderFactory(LayoutIds.programInfo) {

    override fun isForItem(item: Any): Boolean {
        return item is LiveNextVideoModel
    }

    override fun createSectionViewHolder(view: View): SectionViewHolder {
        return ProgramInfoHolder(view)
    }

    inner class ProgramInfoHolder(view: View) : SectionViewHolder(view) {

        /**
         * The findViewById results are kept in fields, so binding does not search the view tree
         * each time.
         */
        private val titleView: TextView = view.findViewById(ViewIds.programTitle)
        private val timeView: TextView = view.findViewById(ViewIds.programTime)
        private val imageView: ImageView = view.findViewById(ViewIds.programImage)

        override fun bind(item: Any) {
            this.bindProgram(item as LiveNextVideoModel)
        }

        fun bindProgram(item: LiveNextVideoModel) {
            super.bind(item)
            // The title also serves as the row's content description for accessibility.
            itemView.contentDescription = item.title
            titleView.text = item.title
            val formatter = TimeFormatter
            // Both times use the same short time format before being inserted into the shared
            // time-range string.
            val startTime = formatter.formatTimeShort(item.startTime.time)
            val endTime = formatter.formatTimeShort(item.endTime.time)
            val context = itemView.context
            timeView.text = context.getString(StringResources.timeRange, startTime, endTime)
            imageView.loadUrlWithOptions(item.imageUrl)
        }
    }
}
