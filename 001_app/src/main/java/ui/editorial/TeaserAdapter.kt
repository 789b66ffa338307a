/*
 * Supplies teaser views for PageModel items inside a sectioned teaser list. Each view is inflated
 * from the compilation layout under the given theme and given fixed size values. The holder binds
 * titles, accessibility text, a transition name and images, and clears the image on recycle. A
 * click hands the bound item to ClickListener, then reports a click event with the item's list
 * position, section index and tracking label.
 */
package ui.editorial

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StyleRes
import androidx.core.view.ViewCompat
import app.model2.PageModel
import app.res.AppTheme
import app.res.DimenRes
import app.res.LayoutIds
import app.teaser2.ViewHelpers
import de.dradefen.dalletec.api.model.ard.constants.ImageType
import de.dradefen.dalletec.styling.widget.teaser.CompilationView
import de.dradefen.dalletec.tracking.events.PianoEventTracker
import de.dradefen.dalletec.tracking.events.TeaserTracker as TeaserEventTracker
import res.ImageViewExt
import teaser.tracking.SectionHolderFactory
import teaser.tracking.SectionViewHolder
import teaser.tracking.TeaserTracker

class TeaserAdapter(
    private val clickListener: ClickListener,
    @StyleRes private val themeRes: Int,
    private val horizontalPadding: Int,
    private val verticalPadding: Int,
    private val eventTracker: TeaserEventTracker,
) : SectionHolderFactory(LayoutIds.compilationTeaser) {

    /**
     * create passes MATCH_PARENT and WRAP_CONTENT as the two size values; createWithPadding passes
     * DimenRes.teaserWidth instead of MATCH_PARENT.
     */
    companion object Factory {
        fun create(
            clickListener: ClickListener,
            @StyleRes themeRes: Int = AppTheme.defaultTeaser,
            eventTracker: PianoEventTracker
        ): TeaserAdapter =
            TeaserAdapter(clickListener, themeRes, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, eventTracker)

        fun createWithPadding(
            clickListener: ClickListener,
            @StyleRes themeRes: Int,
            eventTracker: TeaserEventTracker
        ): TeaserAdapter =
            TeaserAdapter(clickListener, themeRes, DimenRes.teaserWidth, ViewGroup.LayoutParams.WRAP_CONTENT, eventTracker)
    }

    interface ClickListener {
        fun onTeaserClick(item: PageModel)
    }

    override fun inflateView(parent: ViewGroup, layoutResId: Int): View {
        // The theme wrapper makes the layout's attributes resolve against themeRes; attachToRoot
        // is false because the list attaches the view itself.
        val view = LayoutInflater.from(ContextThemeWrapper(parent.context, themeRes))
            .inflate(layoutResId, parent, false)
        ViewHelpers.setSize(view, horizontalPadding, verticalPadding)
        return view
    }

    /**
     * Only PageModel items are claimed, which keeps the cast in bind from failing.
     */
    override fun isForItem(item: Any): Boolean = item is PageModel

    override fun createSectionViewHolder(view: View): TeaserViewHolder = TeaserViewHolder(view)

    inner class TeaserViewHolder(view: View) : SectionViewHolder(view) {
        // The inflated layout's root must be a CompilationView, or this cast throws.
        private val teaserView: CompilationView = view as CompilationView

        override fun attachListeners() {
            super.attachListeners()
            teaserView.setOnClickListener { handleClick(it) }
        }

        override fun recycle() {
            super.recycle()
            // Clearing the image keeps a reused view from briefly showing the previous teaser's
            // picture.
            ImageViewExt.clearImage(teaserView.imageView)
        }

        // An unbound holder has no item, so a click then is ignored and nothing is tracked.
        private fun handleClick(view: View) {
            val item = item as PageModel?
            if (item == null) {
                return
            }
            // The listener runs before tracking, so tracking happens after the navigation or
            // action it triggers.
            clickListener.onTeaserClick(item)
            eventTracker.trackTeaser(
                PianoEventTracker.TeaserEventType.TEASER_CLICK,
                bindingAdapterPosition,
                TeaserTracker.getTrackingParams(item),
                sectionIndex,
                item.trackingLabel
            )
        }

        fun bindTeaser(item: PageModel) {
            super.bind(item)
            itemView.contentDescription = item.mediumTitle
            teaserView.imageView.contentDescription = item.mediumTitle
            // The item identifier gives each teaser image a distinct name for shared-element
            // transitions.
            ViewCompat.setTransitionName(teaserView.imageView, item.identifier)
            teaserView.setTitle(item.shortTitle, item.mediumTitle, item.longTitle)
            teaserView.updateImage(item.isTitleVisible, item.images.getImage(ImageType.ASPECT_RATIO_16x9)?.url)
            // Subtitle is cleared explicitly because a reused view would otherwise keep another
            // teaser's subtitle.
            teaserView.setSubtitle(null)
            // Loading asks for the 16x9 image and falls back to the 16x7 image, whereas
            // updateImage above receives only the 16x9 URL or null.
            ImageViewExt.loadImageWithOptions(
                teaserView.imageView,
                item.images.getImageWithFallback(ImageType.ASPECT_RATIO_16x9, ImageType.ASPECT_RATIO_16x7),
            )
        }

        override fun bind(item: Any) {
            bindTeaser(item as PageModel)
        }
    }
}
