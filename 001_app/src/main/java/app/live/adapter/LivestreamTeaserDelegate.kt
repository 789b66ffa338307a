/*
 * Creates teaser rows for LiveEvent items, inflated under a given theme and resized to a width and
 * height chosen by the factory. create makes rows that fill the parent's width, and createWide
 * makes rows with the fixed teaser width; both wrap content vertically. Each TeaserViewHolder
 * shows its event in a LivestreamTeaserView. On a click it passes the event to the ClickListener,
 * then tracks the click using the event's own tracking label.
 */
package app.live.adapter

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import app.live.LiveEvent
import app.res.AppTheme
import app.res.DimenRes
import app.res.LayoutIds
import app.teaser2.ViewHelpers
import de.dradefen.dalletec.tracking.events.PianoEventTracker
import de.dradefen.dalletec.tracking.events.TeaserTracker
import de.dradefen.dalletec.ui.live.LivestreamTeaserView
import teaser.tracking.SectionHolderFactory
import teaser.tracking.SectionViewHolder
import teaser.tracking.TeaserTracker as TrackingParamsFactory

class LivestreamTeaserDelegate private constructor(
    private val clickListener: ClickListener,
    private val themeResId: Int,
    private val width: Int,
    private val height: Int,
    private val eventTracker: TeaserTracker
) : SectionHolderFactory(LayoutIds.liveEventTeaser) {

    override fun inflateView(parent: ViewGroup, layoutId: Int): View {
        // The ContextThemeWrapper makes the inflated view resolve its attributes from themeResId
        // rather than from the parent's theme.
        val wrappedContext = ContextThemeWrapper(parent.context, themeResId)
        val inflater = LayoutInflater.from(wrappedContext)
        val view = inflater.inflate(layoutId, parent, false)
        // Resizing comes after inflation, so the width and height chosen by the factory take
        // effect on every row.
        ViewHelpers.setSize(view, width, height)
        return view
    }

    override fun isForItem(item: Any): Boolean {
        return item is LiveEvent
    }

    override fun createSectionViewHolder(view: View): SectionViewHolder {
        return TeaserViewHolder(view, clickListener, eventTracker)
    }

    companion object Factory {

        /**
         * Only create has a default theme; createWide requires the caller to pass one.
         */
        fun create(
            clickListener: ClickListener,
            themeResId: Int = AppTheme.defaultTheme,
            eventTracker: TeaserTracker
        ): LivestreamTeaserDelegate {
            return LivestreamTeaserDelegate(
                clickListener, themeResId, MATCH_PARENT, WRAP_CONTENT, eventTracker
            )
        }

        fun createWide(
            clickListener: ClickListener,
            themeResId: Int,
            eventTracker: TeaserTracker
        ): LivestreamTeaserDelegate {
            return LivestreamTeaserDelegate(
                clickListener, themeResId, DimenRes.teaserWidth, WRAP_CONTENT, eventTracker
            )
        }
    }

    interface ClickListener {

        fun onTeaserClick(item: LiveEvent)
    }

    class TeaserViewHolder(
        view: View,
        private val clickListener: ClickListener,
        private val eventTracker: TeaserTracker
    ) : SectionViewHolder(view) {

        /**
         * The row layout's root must be a LivestreamTeaserView, or constructing the holder throws
         * a ClassCastException.
         */
        private val teaserView = view as LivestreamTeaserView

        override fun bind(item: Any) {
            this.bindTeaser(item as LiveEvent)
        }

        override fun attachListeners() {
            super.attachListeners()
            teaserView.setOnClickListener {
                // The bound item is read when the click happens. If none is bound, nothing is
                // reported or tracked.
                val teaser = item as LiveEvent? ?: return@setOnClickListener
                clickListener.onTeaserClick(teaser)
                // Tracking runs after the listener call and uses the bound adapter position, the
                // section index and the event's trackingLabel.
                eventTracker.trackTeaser(
                    PianoEventTracker.TeaserEventType.TEASER_CLICK,
                    bindingAdapterPosition,
                    TrackingParamsFactory.getTrackingParams(teaser),
                    sectionIndex,
                    teaser.trackingLabel
                )
            }
        }

        fun bindTeaser(item: LiveEvent) {
            super.bind(item)
            teaserView.setUpForLiveEvent(item)
        }
    }
}
