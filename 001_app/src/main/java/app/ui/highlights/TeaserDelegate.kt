/*
 * Renders each PageModel as a themed TextView that shows its short title. A tap reports the model
 * to a TeaserClickListener and then sends a TEASER_CLICK event to the TeaserTracker. The delegate
 * passes the listener and the tracker on to every view holder it creates.
 */
package app.ui.highlights

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.model.content.TeaserTrackingBase
import app.model2.PageModel
import app.res.LayoutIds
import de.dradefen.dalletec.tracking.events.PianoEventTracker as TeaserEvent
import de.dradefen.dalletec.tracking.events.TeaserTracker
import teaser.tracking.SectionHolderFactory
import teaser.tracking.SectionViewHolder
import app.model.content.TeaserTracking

class TeaserDelegate(private val themeResId: Int, private val clickListener: TeaserClickListener, private val eventTracker: TeaserTracker) :
    SectionHolderFactory(LayoutIds.navigationTeaserItem) {

    interface TeaserClickListener {
        fun onTeaserClick(item: TeaserTrackingBase)
    }

    class TeaserViewHolder(private val textView: TextView, private val clickListener: TeaserClickListener, private val eventTracker: TeaserTracker) :
            SectionViewHolder(textView) {

        override fun bind(item: Any) {
            bind(item as PageModel)
        }

        override fun onViewAttached() {
            super.onViewAttached()
            // The listener is set on attach and reads item at tap time, so a holder that was
            // rebound reports its current model. A null item turns the tap into a no-op.
            textView.setOnClickListener {
                (item as PageModel?)?.also { model ->
                    clickListener.onTeaserClick(model)
                    // The position is bindingAdapterPosition at tap time, and the widget index
                    // falls back to 0 when trackingData is null. Example: a teaser at position 2
                    // with no trackingData is tracked as (2, 0).
                    eventTracker.trackTeaser(
                        TeaserEvent.TeaserEventType.TEASER_CLICK,
                        bindingAdapterPosition,
                        teaser.tracking.TeaserTracker.getTrackingParams(model),
                        model.trackingData?.widgetIndex ?: 0,
                        model.trackingLabel
                    )
                }
            }
        }

        fun bind(item: PageModel) {
            super.bind(item)
            // The short title is used for both the visible text and the content description.
            itemView.contentDescription = item.shortTitle
            textView.text = item.shortTitle
        }
    }

    override fun inflateView(parent: ViewGroup, layoutRes: Int): View {
        val contextThemeWrapper = ContextThemeWrapper(parent.context, themeResId)
        return LayoutInflater.from(contextThemeWrapper).inflate(layoutRes, parent, false)
    }

    override fun isForItem(item: Any): Boolean = item is PageModel

    /**
     * The inflated layout root has to be a TextView, otherwise this cast throws.
     */
    override fun createSectionViewHolder(view: View): SectionViewHolder = TeaserViewHolder(view as TextView, clickListener, eventTracker)
}
