/*
 * Creates and binds link teaser views for a sectioned list, and claims only LinkModel items. Each
 * view is inflated under the adapter's theme and sized to the given width and height. Its holder
 * fills in the title, label and a 16:9 image, with 16:7 as fallback, from the model. A tap is
 * passed to the ClickListener and then reported to the TeaserTracker with the position, section
 * index and tracking label. The two factory methods build identical adapters, except that
 * createInFeed has no default theme.
 */
package teaser.adapter

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StyleRes
import androidx.annotation.UiThread
import androidx.core.view.ViewCompat
import app.links.LinkModel
import app.res.AppTheme
import app.res.DimenRes
import app.res.LayoutIds
import app.teaser2.ViewHelpers
import de.dradefen.dalletec.api.model.ard.constants.ImageType
import de.dradefen.dalletec.styling.widget.teaser.LinkView
import de.dradefen.dalletec.tracking.events.PianoEventTracker
import de.dradefen.dalletec.tracking.events.TeaserTracker
import res.ImageViewExt
import teaser.tracking.SectionHolderFactory
import teaser.tracking.SectionViewHolder

class TeaserAdapter(
    private val clickListener: ClickListener,
    @field:StyleRes @param:StyleRes
    private val themeResId: Int, private val horizontalSpacing: Int, private val verticalSpacing: Int,
    private val eventTracker: TeaserTracker
) : SectionHolderFactory(LayoutIds.linkTeaser) {

    /**
     * Passing false builds the view with the parent's layout params but does not attach it,
     * because the list attaches it itself; setSize then applies the stored width and height.
     */
    override fun inflateView(parent: ViewGroup, layoutId: Int): View {
        val themeWrapper = ContextThemeWrapper(parent.context, themeResId)
        return LayoutInflater.from(themeWrapper).inflate(layoutId, parent, false).apply {
            ViewHelpers.setSize(this, horizontalSpacing, verticalSpacing)
        }
    }

    override fun isForItem(item: Any): Boolean {
        return item is LinkModel
    }

    override fun createSectionViewHolder(view: View): TeaserViewHolder {
        return TeaserViewHolder(view)
    }

    /**
     * An interface for events emitted by this adapter from its child view holders. The
     * view holders use these callbacks to communicate user interaction back to the
     * adapter/host for resolution.
     */
    interface ClickListener {
        @UiThread
        fun onTeaserClick(teaser: LinkModel)
    }

    inner class TeaserViewHolder constructor(view: View) : SectionViewHolder(view), View.OnClickListener {
        /**
         * The layout root must be a LinkView, otherwise this cast throws when the holder is
         * created.
         */
        private val linkView: LinkView = view as LinkView

        init {
            linkView.setOnClickListener(this)
        }

        override fun onClick(view: View) {
            // If the holder has no LinkModel, the click is ignored.
            val teaserModel = item as LinkModel?
            teaserModel?.let {
                clickListener.onTeaserClick(it)
                // Tracking runs only after the listener returns, and bindingAdapterPosition is the
                // holder's position within this adapter at the moment of the click.
                eventTracker.trackTeaser(PianoEventTracker.TeaserEventType.TEASER_CLICK,
                    bindingAdapterPosition,
                    teaser.tracking.TeaserTracker.getTrackingParams(teaserModel),
                    sectionIndex, teaserModel.trackingLabel)
            }
        }

        override fun bind(item: Any) {
            bindTeaser(item as LinkModel)
        }

        fun bindTeaser(item: LinkModel) {
            // The base holder receives the item first, before the view is filled in.
            super.bind(item)
            // Using the content id as the transition name lets the image take part in a shared
            // element transition keyed to that content.
            ViewCompat.setTransitionName(linkView.imageView, item.contentId)
            linkView.setTitle(item.shortTitle, item.mediumTitle, item.longTitle)
            linkView.setTitleVisible(item.isTitleVisible)
            linkView.setLabel(item.ctaLabel)
            val imageUrl = item.images.getImageWithFallback(ImageType.ASPECT_RATIO_16x9, ImageType.ASPECT_RATIO_16x7)
            ImageViewExt.loadImage(linkView.imageView, imageUrl)
        }
    }

    companion object {
        /**
         * Create a new adapter to display teasers.
         */
        fun create(
            clickListener: ClickListener,
            @StyleRes themeResId: Int = AppTheme.DEFAULT,
            eventTracker: TeaserTracker
        ): TeaserAdapter {

            val horizontalSpacing = DimenRes.linkTeaserWidth
            // MATCH_PARENT makes each teaser as tall as the list, while its width is the fixed
            // link teaser dimension.
            val verticalSpacing = ViewGroup.LayoutParams.MATCH_PARENT
            return TeaserAdapter(
                clickListener,
                themeResId,
                horizontalSpacing,
                verticalSpacing,
                eventTracker)
        }

        /**
         * Create a new adapter to display teasers.
         */
        fun createInFeed(
            clickListener: ClickListener,
            @StyleRes themeResId: Int,
            eventTracker: TeaserTracker
        ): TeaserAdapter {

            val horizontalSpacing = DimenRes.linkTeaserWidth
            val verticalSpacing = ViewGroup.LayoutParams.MATCH_PARENT
            return TeaserAdapter(
                clickListener,
                themeResId,
                horizontalSpacing,
                verticalSpacing,
                eventTracker)
        }
    }
}
