/*
 * Supplies section view holders for banner teasers in the action-card layout, inflated under a
 * fixed theme. The factory claims only BannerTeaser items. Each holder binds the teaser's 16x7
 * image, title and call-to-action label, then wires two buttons. The call-to-action passes the
 * link to the link listener and reports a click event with section index and adapter position,
 * while the close button passes only the tracking label.
 */
package app.ui.teaser2

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.banner.BannerTeaser
import app.binding.ActionCardBinding
import app.res.LayoutIds
import de.dradefen.dalletec.api.model.ard.constants.ImageType
import de.dradefen.dalletec.tracking.events.PianoEventTracker
import de.dradefen.dalletec.tracking.events.TeaserTracker
import teaser.tracking.SectionHolderFactory
import res.loadImageWithOptions
import teaser.tracking.SectionViewHolder
import teaser.tracking.TeaserTracker as TeaserTrackingParams

class TeaserAdapter(
    private val themeResId: Int,
    private val linkClickListener: LinkClickListener,
    private val closeClickListener: CloseClickListener,
    private val eventTracker: TeaserTracker
) : SectionHolderFactory(LayoutIds.actionCard) {
    override fun inflateView(parent: ViewGroup, layoutResId: Int): View {
        // Wrapping the parent context applies themeResId to the card without changing the parent's
        // theme, and attachToRoot is false so the caller attaches the view.
        return LayoutInflater.from(ContextThemeWrapper(parent.context, themeResId))
            .inflate(layoutResId, parent, false)
    }

    override fun isForItem(item: Any): Boolean {
        return item is BannerTeaser
    }

    override fun createSectionViewHolder(view: View) = TeaserViewHolder(view)

    inner class TeaserViewHolder(view: View) : SectionViewHolder(view) {
        private val binding = ActionCardBinding.bind(view)

        override fun bind(item: Any) {
            // The cast relies on isForItem having admitted only BannerTeaser items, and any other
            // type throws ClassCastException.
            bindTeaser(item as BannerTeaser)
        }

        fun bindTeaser(item: BannerTeaser) {
            super.bind(item)
            val image = item.teaser.images.getImage(ImageType.ASPECT_RATIO_16x7)
            binding.imageView.loadImageWithOptions(image)
            binding.titleText.text = item.title
            binding.button.text = item.teaser.ctaLabel
            binding.button.setOnClickListener {
                linkClickListener.onLinkClick(item.teaser.link)
                // Tracking runs after the link listener and reads sectionIndex and
                // bindingAdapterPosition at click time, not at bind time.
                eventTracker.trackTeaser(
                    PianoEventTracker.TeaserEventType.TEASER_CLICK,
                    sectionIndex,
                    TeaserTrackingParams.getTrackingParams(item),
                    bindingAdapterPosition,
                    item.getTrackingLabel()
                )
            }
            binding.imageButton.setOnClickListener {
                closeClickListener.onCloseClick(item.getTrackingLabel())
            }
        }
    }

    interface LinkClickListener {
        fun onLinkClick(link: String)
    }

    interface CloseClickListener {
        fun onCloseClick(trackingLabel: String)
    }
}
