/*
 * Builds the tile for a single SeriesModel: it inflates the layout under a chosen theme, sizes the
 * root view, and binds titles, image, subtitle and transition name to a SeriesView. Taps on the
 * tile go to the ClickListener and, when a tracker is present, are also reported as teaser clicks.
 * Options taps go to the listener only, and are wired only when showOptions is set. The companion
 * builds a full-width setup and a compact one with a fixed width and no options.
 */
package app.ui.buttons

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.annotation.StyleRes
import androidx.core.view.ViewCompat
import app.series.SeriesModel
import app.res.DimenRes
import app.res.LayoutIds
import app.res.StyleIds
import app.teaser2.ViewHelpers
import de.dradefen.dalletec.api.model.ard.constants.ImageType
import de.dradefen.dalletec.styling.widget.teaser.SeriesView
import de.dradefen.dalletec.tracking.events.PianoEventTracker
import de.dradefen.dalletec.tracking.events.TeaserTracker
import res.clearImage
import res.loadImageWithOptions
import teaser.tracking.SectionHolderFactory
import teaser.tracking.SectionViewHolder

/**
 * horizontalMargin and verticalMargin are handed to ViewHelpers.setSize as they are; the companion
 * fills them with MATCH_PARENT, WRAP_CONTENT or a DimenRes value.
 */
class SeriesAdapter(
    private val clickListener: ClickListener,
    @param:StyleRes @field:StyleRes private val themeResId: Int,
    private val showSubtitles: Boolean,
    private val showOptions: Boolean,
    private val horizontalMargin: Int,
    private val verticalMargin: Int,
    private val eventTracker: TeaserTracker?
) : SectionHolderFactory(LayoutIds.seriesTeaser) {
    interface ClickListener {
        fun onTeaserClick(model: SeriesModel)

        fun onOptionsClick(model: SeriesModel, anchor: View)
    }

    override fun inflateView(parent: ViewGroup, @LayoutRes layoutRes: Int): View {
        val context = ContextThemeWrapper(parent.context, themeResId)
        val inflater = LayoutInflater.from(context)
        val rootView = inflater.inflate(layoutRes, parent, false)
        ViewHelpers.setSize(rootView, horizontalMargin, verticalMargin)
        return rootView
    }

    override fun isForItem(item: Any): Boolean {
        return item is SeriesModel
    }

    override fun createSectionViewHolder(view: View): SectionViewHolder {
        return SeriesViewHolder(view)
    }

    inner class SeriesViewHolder(view: View) :
        SectionViewHolder(view) {
        private val seriesView: SeriesView

        override fun bindItem(item: Any) {
            bind(item as SeriesModel)
        }

        fun bind(series: SeriesModel) {
            super.bindItem(series)
            itemView.contentDescription = series.shortTitle
            seriesView.imageView.contentDescription = series.shortTitle
            // The series id becomes the image's transition name, which shared-element transitions
            // use to match views, so two tiles with the same id on screen would share a name.
            ViewCompat.setTransitionName(
                seriesView.imageView,
                series.id
            )
            if (series.titleVisible) {
                seriesView.setTitle(
                    series.shortTitle,
                    series.mediumTitle,
                    series.longTitle
                )
            } else {
                // Hidden titles still get an empty title, so a reused view does not keep the
                // previous series' title.
                seriesView.setTitle("")
            }
            seriesView.setTitleVisible(series.titleVisible)

            val imageList = series.images
            val imageSpec = imageList.getImageWithFallback(
                ImageType.ASPECT_RATIO_16x9,
                ImageType.ASPECT_RATIO_1x1

            )
            loadImageWithOptions(seriesView.imageView, imageSpec)
            // The subtitle shows the publication name only if subtitles are enabled for this
            // adapter and the title is visible; in every other case it is cleared with null.
            if (showSubtitles && series.titleVisible) {
                seriesView.setSubtitle(series.publicationName)
            } else {
                seriesView.setSubtitle(null as String?)
            }
        }

        public override fun attachListeners() {
            super.attachListeners()
            seriesView.setOnClickListener { v: View -> this.handleTeaserClick(v) }
            // Without showOptions no options listener is set, so handleOptionsClick cannot run;
            // createCompact always passes false.
            if (showOptions) {
                seriesView.setOptionsClickListener { v: View ->
                    this.handleOptionsClick(
                        v
                    )
                }
            }
        }

        override fun recycle() {
            super.recycle()
            // Clearing the image on recycle keeps an old image from staying on the reused view.
            clearImage(seriesView.imageView)
        }

        private fun handleTeaserClick(v: View) {
            // A missing or non-SeriesModel item makes the click a no-op, with no listener call and
            // no tracking.
            val series = item as? SeriesModel
            if (series != null) {
                notifyTeaserClick(series)
                if (eventTracker != null) {
                    val eventTrackerData = series.trackingPiano
                    // Tracking happens after the listener call and reports the adapter position
                    // and sectionIndex together with the series tracking data and label.
                    eventTracker.trackTeaser(
                        PianoEventTracker.TeaserEventType.TEASER_CLICK, bindingAdapterPosition,
                        @Suppress("UNCHECKED_CAST") (eventTrackerData as Map<String, String>?),
                        sectionIndex, series.trackingLabel
                    )
                }
            }
        }

        private fun handleOptionsClick(v: View) {
            val series = item as? SeriesModel
            if (series != null) {
                clickListener.onOptionsClick(series, v)
            }
        }

        private fun notifyTeaserClick(series: SeriesModel) {
            clickListener.onTeaserClick(series)
        }

        init {
            // The inflated layout root must itself be a SeriesView; any other view type makes this
            // cast throw when the holder is created.
            this.seriesView = view as SeriesView
        }
    }

    companion object {
        fun create(
            clickListener: ClickListener,
            @StyleRes themeResId: Int = StyleIds.teaserTheme,
            showSubtitle: Boolean = true,
            showOptions: Boolean = false,
            eventTracker: PianoEventTracker
        ): SeriesAdapter {
            return SeriesAdapter(
                clickListener,
                themeResId,
                showSubtitle,
                showOptions,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                eventTracker
            )
        }

        /**
         * Compact tiles take their width from DimenRes.compactSeriesWidth and never show the
         * options button. They may have no tracker, in which case clicks are not tracked.
         */
        fun createCompact(
            clickListener: ClickListener,
            @StyleRes themeResId: Int,
            showSubtitles: Boolean,
            eventTracker: TeaserTracker?
        ): SeriesAdapter {
            return SeriesAdapter(
                clickListener,
                themeResId,
                showSubtitles,
                false,
                DimenRes.compactSeriesWidth,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                eventTracker
            )
        }
    }
}
