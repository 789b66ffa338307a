/*
 * Supplies teaser views for CompilationModel items in a section-based list, theming and sizing
 * each view as it is inflated. The factory base class routes items here through isForItem,
 * inflates through inflateView and wraps each view in a TeaserViewHolder. The holder binds titles,
 * subtitle, content descriptions, transition name and image, and records a view event on each
 * bind. On a click it calls the listener and records a click event. Companion factories set the
 * width either to match-parent or to a teaser dimension, with wrap-content height in every case.
 */
package ui.teaser

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import androidx.core.view.ViewCompat
import app.data3.ChannelRegistry
import app.model2.CompilationModel
import app.res.AppTheme
import app.res.DimenRes
import app.res.LayoutIds
import app.teaser2.ViewHelpers
import de.dradefen.dalletec.api.model.ard.constants.ImageType
import de.dradefen.dalletec.styling.widget.teaser.CompilationView
import de.dradefen.dalletec.tracking.events.PianoEventTracker
import de.dradefen.dalletec.tracking.events.TeaserTracker as TeaserEventTracker
import de.dradefen.dalletec.tracking.events.PianoEventTracker.TeaserEventType
import res.clearImage
import res.loadImageWithOptions
import teaser.tracking.SectionHolderFactory
import teaser.tracking.SectionViewHolder
import teaser.tracking.TeaserTracker

/**
 * layoutWidth and layoutHeight are either LayoutParams constants or a dimension value, passed as
 * given to ViewHelpers.setSize.
 */
class CompilationTeaserAdapter constructor(
    private val clickListener: OnTeaserClickListener,
    themeResId: Int,
    layoutWidth: Int,
    layoutHeight: Int,
    private val eventTracker: TeaserEventTracker
) : SectionHolderFactory(LayoutIds.compilationTeaser) {
    private val themeResId: Int
    private val layoutWidth: Int
    private val layoutHeight: Int

    init {
        this.themeResId = themeResId
        this.layoutWidth = layoutWidth
        this.layoutHeight = layoutHeight
    }

    override fun inflateView(parent: ViewGroup, viewType: Int): View {
        // Wrapping the parent context applies themeResId only to the inflated teaser. viewType is
        // used directly as the layout resource id to inflate.
        val contextThemeWrapper = ContextThemeWrapper(parent.getContext(), themeResId)
        val view = LayoutInflater.from(contextThemeWrapper)
            .inflate(viewType, parent, false)
        // The same width and height are applied to every view this factory creates.
        ViewHelpers.setSize(view, layoutWidth, layoutHeight)
        return view
    }

    override fun isForItem(item: Any): Boolean {
        // Any item that is not a CompilationModel yields false.
        return item is CompilationModel
    }

    override fun createSectionViewHolder(itemView: View): TeaserViewHolder {
        return TeaserViewHolder(itemView)
    }

    interface OnTeaserClickListener {
        fun onItemClick(item: CompilationModel)
    }

    inner class TeaserViewHolder(itemView: View) : SectionViewHolder(itemView),
        View.OnClickListener {
        private val teaserView: CompilationView

        init {
            // The inflated layout's root must be a CompilationView; any other root throws
            // ClassCastException when the holder is created.
            teaserView = itemView as CompilationView
            teaserView.setOnClickListener(this)
        }

        override fun recycle() {
            super.recycle()
            // Clearing the image on recycle keeps a reused view from showing the previous
            // compilation's picture while the next one loads.
            clearImage(teaserView.getImageView())
        }

        override fun onClick(v: View) {
            val item = getItem<CompilationModel>()
            // When getItem returns null, the click is ignored and nothing is tracked.
            if (item != null) {
                clickListener.onItemClick(item)
                // The click is tracked after the listener runs, using the holder's current binding
                // adapter position and section index.
                eventTracker.trackTeaser(
                    TeaserEventType.TEASER_CLICK, getBindingAdapterPosition(),
                    TeaserTracker.getTrackingParams(item),
                    sectionIndex, item.trackingLabel
                )
            }
        }

        override fun bind(item: Any) {
            super.bind(item)
            // The cast relies on isForItem having routed only CompilationModel items here; any
            // other item throws ClassCastException.
            val compilation = item as CompilationModel

            itemView.setContentDescription(compilation.shortTitle)
            teaserView.getImageView().setContentDescription(compilation.shortTitle)

            // The compilation identifier becomes the image's shared-element transition name.
            ViewCompat.setTransitionName(teaserView.getImageView(), compilation.identifier)
            if (compilation.isTitleVisible) {
                teaserView.setTitle(
                    compilation.shortTitle, compilation.mediumTitle,
                    compilation.longTitle
                )
            } else {
                // Hidden titles are set to an empty string so a reused view does not keep the
                // previous item's title.
                teaserView.setTitle("")
            }
            // setImage receives the title visibility and only the 16x9 URL, which is null when no
            // such image is found.
            teaserView.setImage(
                compilation.isTitleVisible, compilation.images
                    .getImage(ImageType.ASPECT_RATIO_16x9)?.url
            )
            // set subtitle if available and teaser has title
            if ("ard" != compilation.channelId && compilation.isTitleVisible) {
                // Channel id 'ard' gets no subtitle. For any other id that the registry does not
                // find, channel is null and setSubtitle receives null, as in the else branch.
                val channel = ChannelRegistry.findChannel(compilation.channelId)
                teaserView.setSubtitle(channel?.name)
            } else {
                teaserView.setSubtitle(null)
            }

            val imageView = teaserView.getImageView()
            // Asks for 16x9 first and 16x7 second; the resulting source is what
            // loadImageWithOptions actually loads into the view.
            val imageSource = compilation.images.getImageWithFallback(
                ImageType.ASPECT_RATIO_16x9, ImageType.ASPECT_RATIO_16x7
            )
            loadImageWithOptions(imageView, imageSource)

            // Every call to bind records a view event, including repeated binds of the same item.
            eventTracker.trackTeaser(
                TeaserEventType.TEASER_VIEW, getBindingAdapterPosition(),
                TeaserTracker.getTrackingParams(compilation),
                sectionIndex, compilation.trackingLabel
            )
        }
    }

    /**
     * create fills the parent's width. createFullWidth and createFullWidthForTracker build
     * identical adapters with DimenRes.teaserWidth and differ only in name.
     */
    companion object Factory {
        fun create(
            clickListener: OnTeaserClickListener,
            themeResId: Int = AppTheme.defaultTeaser,
            eventTracker: TeaserEventTracker
        ): CompilationTeaserAdapter {
            return CompilationTeaserAdapter(
                clickListener, themeResId, MATCH_PARENT,
                WRAP_CONTENT, eventTracker
            )
        }

        fun createFullWidth(
            clickListener: OnTeaserClickListener,
            themeResId: Int,
            eventTracker: PianoEventTracker
        ): CompilationTeaserAdapter {
            return CompilationTeaserAdapter(
                clickListener, themeResId, DimenRes.teaserWidth,
                WRAP_CONTENT, eventTracker
            )
        }

        fun createFullWidthForTracker(
            clickListener: OnTeaserClickListener,
            themeResId: Int,
            eventTracker: PianoEventTracker
        ): CompilationTeaserAdapter {
            return CompilationTeaserAdapter(
                clickListener, themeResId, DimenRes.teaserWidth,
                WRAP_CONTENT, eventTracker
            )
        }
    }
}
