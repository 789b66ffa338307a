/*
 * Builds and binds the views for LiveChannel items in a sectioned list, registering the livestream
 * teaser layout with SectionHolderFactory. inflateView creates each view under the configured
 * theme and sizes it. createSectionViewHolder wraps the view in a TeaserViewHolder, whose bind
 * casts the item to LiveChannel and hands it to the LivestreamTeaserView. The click handler is
 * installed on attach and reads the currently bound item, so each click notifies the
 * OnTeaserClickListener and then records a tracking event; detaching clears the teaser image. The
 * constructor is private, so outside code obtains instances through the Factory companion.
 */
package app.channel

import android.content.Context
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.live.LiveChannel
import app.res.AppTheme
import app.res.DimenRes
import app.res.LayoutIds
import app.res.ViewIds
import app.teaser2.ViewHelpers
import de.dradefen.dalletec.tracking.events.PianoEventTracker
import de.dradefen.dalletec.tracking.events.TeaserTracker
import de.dradefen.dalletec.ui.live.LivestreamTeaserView
import res.ImageViewExt
import teaser.tracking.SectionHolderFactory
import teaser.tracking.SectionViewHolder
import teaser.tracking.TeaserTracker as TeaserTrackingMapper

class LivestreamTeaserAdapter private constructor(
    private val clickListener: OnTeaserClickListener,
    private val themeResId: Int,
    private val itemWidth: Int,
    private val itemHeight: Int,
    private val eventTracker: TeaserTracker,
    private val compact: Boolean = false
) : SectionHolderFactory(LayoutIds.livestreamTeaser) {
    inner class TeaserViewHolder(view: View) : SectionViewHolder(view) {
        private val teaserView: LivestreamTeaserView = view as LivestreamTeaserView

        override fun bind(item: Any) {
            bindTeaser(item as LiveChannel)
        }

        override fun onViewAttached() {
            super.onViewAttached()
            // The listener is set on each attach and looks up getItem() only when a click happens,
            // so it reports the channel bound at that moment; if no item is bound, the click does
            // nothing.
            teaserView.setOnClickListener { view: View? ->
                val item = getItem() as LiveChannel?
                if (item != null) {
                    clickListener.onTeaserClick(item)
                    // The click callback runs before tracking, which sends the adapter position,
                    // the section index, the mapped tracking parameters and the item's label.
                    eventTracker.trackTeaser(
                        PianoEventTracker.TeaserEventType.TEASER_CLICK,
                        getBindingAdapterPosition(),
                        TeaserTrackingMapper.getTrackingParams(item),
                        sectionIndex,
                        item.getTrackingLabel()
                    )
                }
            }
        }

        override fun onViewDetached() {
            super.onViewDetached()
            ImageViewExt.clearImage(teaserView.imageView)
        }

        fun bindTeaser(item: LiveChannel) {
            // The base bind runs before the view is filled, and the content id is stored as a view
            // tag under ViewIds.contentIdTag.
            super.bind(item)
            teaserView.setTag(ViewIds.contentIdTag, item.contentId)
            teaserView.bindLiveChannel(item, compact)
        }
    }

    interface OnTeaserClickListener {
        fun onTeaserClick(channel: LiveChannel)
    }

    override fun inflateView(parent: ViewGroup, layout: Int): View {
        val context: Context = parent.getContext()
        // Inflating through a ContextThemeWrapper applies themeResId to this teaser's views
        // without changing the parent's context.
        val wrapper: Context = ContextThemeWrapper(context, themeResId)
        // Passing the parent with attachToRoot false gives the view layout params from the parent
        // without adding it to the parent.
        val view = LayoutInflater.from(wrapper).inflate(layout, parent, false)
        ViewHelpers.setSize(view, itemWidth, itemHeight)
        return view
    }

    /**
     * Only LiveChannel items are claimed, which keeps the LiveChannel casts in bind and in the
     * click handler valid.
     */
    override fun isForItem(item: Any): Boolean {
        return item is LiveChannel
    }

    override fun createSectionViewHolder(view: View): SectionViewHolder {
        return TeaserViewHolder(view)
    }

    companion object Factory {
        fun create(
            clickListener: OnTeaserClickListener,
            themeResId: Int = AppTheme.teaserTheme,
            eventTracker: TeaserTracker
        ): LivestreamTeaserAdapter {
            // Width -1 and height -2 are passed unchanged to ViewHelpers.setSize; this differs
            // from createFixedWidth only in the width, and compact stays false.
            return LivestreamTeaserAdapter(clickListener, themeResId, -1, -2, eventTracker)
        }

        fun createFixedWidth(
            clickListener: OnTeaserClickListener,
            themeResId: Int = AppTheme.teaserTheme,
            eventTracker: TeaserTracker
        ): LivestreamTeaserAdapter {
            // The width comes from DimenRes.teaserWidth, and the height stays -2 as in create.
            return LivestreamTeaserAdapter(
                clickListener,
                themeResId,
                DimenRes.teaserWidth,
                -2,
                eventTracker
            )
        }
    }
}
