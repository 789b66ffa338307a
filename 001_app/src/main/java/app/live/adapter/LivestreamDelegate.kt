/*
 * Creates fixed-width livestream teaser rows for LivestreamModel items. The constructor is
 * private, so Factory.create is the only way to build one; it sets the width to the teaser width
 * dimension and the height to wrap content. inflateView applies that size to each inflated view. A
 * click passes the model's now video to the LivestreamClickListener and then records a
 * teaser-click event.
 */
package app.live.adapter

import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import app.live.LivestreamModel
import app.live.LiveVideoModel
import app.res.DimenRes
import app.res.LayoutIds
import app.teaser2.ViewHelpers
import de.dradefen.dalletec.tracking.events.PianoEventTracker
import de.dradefen.dalletec.ui.live.LivestreamTeaserView
import teaser.tracking.SectionHolderFactory
import teaser.tracking.SectionViewHolder
import teaser.tracking.TeaserTracker as TrackingParamsFactory

class LivestreamDelegate private constructor(
    private val clickListener: LivestreamClickListener,
    private val width: Int,
    private val height: Int,
    private val eventTracker: PianoEventTracker
) : SectionHolderFactory(LayoutIds.livestreamTeaser) {

    override fun inflateView(parent: ViewGroup, layoutId: Int): View {
        val view = super.inflateView(parent, layoutId)
        // The size is applied after the standard inflation, using the width and height fixed at
        // construction.
        ViewHelpers.setSize(view, width, height)
        return view
    }

    override fun isForItem(item: Any): Boolean {
        return item is LivestreamModel
    }

    override fun createSectionViewHolder(view: View): SectionViewHolder {
        return LivestreamViewHolder(view, clickListener, eventTracker)
    }

    companion object Factory {

        fun create(clickListener: LivestreamClickListener, eventTracker: PianoEventTracker): LivestreamDelegate {
            return LivestreamDelegate(clickListener, DimenRes.teaserWidth, WRAP_CONTENT, eventTracker)
        }
    }

    class LivestreamViewHolder(
        view: View,
        private val clickListener: LivestreamClickListener,
        private val eventTracker: PianoEventTracker
    ) : SectionViewHolder(view) {

        private val teaserView = view as LivestreamTeaserView

        override fun bind(item: Any) {
            this.bindLivestream(item as LivestreamModel)
        }

        override fun attachListeners() {
            super.attachListeners()
            teaserView.setOnClickListener {
                // The listener reads item when the click happens, not when it is attached, so it
                // follows whichever model was bound last. If no model is bound, the click is
                // ignored.
                val teaser = item as LivestreamModel? ?: return@setOnClickListener
                clickListener.onLivestreamClick(teaser.now)
                // Tracking uses the position in the bound adapter and the section index, and
                // passes an empty label.
                eventTracker.trackTeaser(
                    PianoEventTracker.TeaserEventType.TEASER_CLICK,
                    bindingAdapterPosition,
                    TrackingParamsFactory.getTrackingParams(teaser),
                    sectionIndex, ""
                )
            }
        }

        fun bindLivestream(item: LivestreamModel) {
            super.bind(item)
            teaserView.setUpForLivestream(item)
        }
    }

    interface LivestreamClickListener {

        fun onLivestreamClick(item: LiveVideoModel)
    }
}
