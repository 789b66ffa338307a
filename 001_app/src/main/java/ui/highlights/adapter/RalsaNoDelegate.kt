/*
 * Builds list view holders for TeaserSetModel sections. Each holder shows a header with an image,
 * title and subtitle above a horizontal nested RecyclerView. The nested list is driven by one
 * composite adapter that holds several teaser adapters. bind fills the header, and bindNestedItems
 * hands the set's teasers to the composite adapter and lets the height calculator resize the
 * nested list. The family-friendly flag decides which of the poster and recommendation adapters is
 * enabled. Views are inflated through the constructor's theme.
 */
package ui.highlights.adapter

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.RecycledViewPool
import app.ard.model.ImageMap
import app.binding.ContentListBinding
import app.channel.LivestreamTeaserAdapter
import app.grid.layout.GridSetup
import app.main.VideoDetailViewModel
import app.mainlist.ItemActionHandler
import app.model2.TeaserSetModel
import app.model.content.TeaserTrackingBase
import app.live.adapter.LivestreamTeaserDelegate
import app.res.LayoutIds
import app.res.AppTheme
import res.loadImage
import app.teaser.TeaserAdapter
import teaser.adapter.TeaserAdapter as TeaserCardDelegate
import ui.editorial.TeaserAdapter as TeaserItemDelegate
import app.ui.buttons.SeriesAdapter
import app.ui.ext.isPhone
import app.ui.ext.isTablet
import app.ui.teaser.PosterAdapter
import de.dradefen.dalletec.api.model.ard.constants.ImageType
import de.dradefen.dalletec.tracking.events.PianoEventTracker
import teaser.tracking.NestedScrollViewHolder
import teaser.tracking.SectionListAdapter
import teaser.tracking.SectionViewHolderFactory
import ui.teaser.CompilationTeaserAdapter

class RalsaNoDelegate(
    private val mainViewModel: VideoDetailViewModel,
    private val itemClickListener: ItemActionHandler,
    private val enabled: Boolean = true,
    private val themeResId: Int = AppTheme.DEFAULT,
    private val eventTracker: PianoEventTracker,
    private val ralsaNoHeightManager: RalsaNoHeightCalculator = RalsaNoHeightCalculator(),
    recycledViewPool: RecycledViewPool,
) : SectionViewHolderFactory(LayoutIds.contentList, recycledViewPool) {

    /**
     * An inner class, so the holder can read the outer constructor's click handler, view model,
     * theme, tracker and height calculator.
     */
    inner class TeaserViewHolder(view: View) : NestedScrollViewHolder(view, scrollStateManager, recycledViewPool) {
        private val binding = ContentListBinding.bind(view)

        private val clickHandler: PosterAdapter
        private val mediaAdapter: TeaserAdapter
        private val compositeAdapter: SectionListAdapter

        init {
            // The nested list gets its horizontal grid layout before the adapters are built.
            GridSetup.setupHorizontalGrid(getRecyclerView())
            clickHandler = PosterAdapter(itemClickListener, mainViewModel, themeResId, eventTracker)
            mediaAdapter = TeaserAdapter.createForRecommendations(itemClickListener, mainViewModel, themeRes = themeResId, eventTracker = eventTracker)
            compositeAdapter = SectionListAdapter()
            // The composite adapter keeps every teaser adapter together, so one nested list can
            // mix poster, recommendation, series, compilation, livestream and editorial teasers.
            with(compositeAdapter) {
                add(clickHandler)
                add(mediaAdapter)
                add(SeriesAdapter.create(itemClickListener, themeResId, enabled, eventTracker = eventTracker))
                add(CompilationTeaserAdapter.create(itemClickListener, themeResId, eventTracker))
                add(LivestreamTeaserAdapter.create(itemClickListener, themeResId, eventTracker))
                add(LivestreamTeaserDelegate.create(itemClickListener, themeResId, eventTracker))
                add(TeaserItemDelegate.create(itemClickListener, themeResId, eventTracker))
                add(TeaserCardDelegate.create(itemClickListener, themeResId, eventTracker))
            }
        }

        override fun getAdapter(): RecyclerView.Adapter<*> = compositeAdapter

        override fun getRecyclerView(): RecyclerView = binding.recyclerView

        // Phones and tablets show the wide 16:7 image, other devices the square one.
        private fun ImageView.applyAspectRatio(imageMap: ImageMap) {
            if (isPhone() || isTablet()) {
                (layoutParams as ConstraintLayout.LayoutParams).dimensionRatio = "16:7"
                // Reassigning layoutParams makes the view request a new layout, so the changed
                // dimension ratio takes effect.
                layoutParams = layoutParams
                loadImage(imageMap.getImage(ImageType.ASPECT_RATIO_16x7))
            } else {
                loadImage(imageMap.getImage(ImageType.ASPECT_RATIO_1x1))
            }
        }

        override fun bind(item: Any) {
            // isForItem admits only TeaserSetModel items, so this cast holds for items routed
            // here.
            bindTeaser(item as TeaserSetModel)
        }

        override fun bindNestedItems(item: Any) {
            handleTeaserClick(item as TeaserSetModel)
        }

        fun bindTeaser(item: TeaserSetModel) {
            // The base holder's binding runs before the header fields are filled.
            super.bind(item)
            itemView.contentDescription = item.title
            binding.subtitle.text = item.title
            binding.title.text = item.description
            with(binding.image) {
                applyAspectRatio(item.images)
            }
        }

        fun handleTeaserClick(item: TeaserSetModel) {
            // Exactly one of the two adapters is enabled: a family-friendly set enables the poster
            // adapter, any other set enables the recommendation adapter.
            clickHandler.enabled = item.isFamilyFriendly
            mediaAdapter.enabled = !item.isFamilyFriendly
            compositeAdapter.setItems(item.teasers, notify = false)
            // Only teasers that are TeaserTrackingBase are measured. The same family-friendly flag
            // goes to the height calculation, so the height can follow which adapter is active.
            ralsaNoHeightManager.updateLayoutHeight(getRecyclerView(), item.teasers.filterIsInstance<TeaserTrackingBase>(), true, item.isFamilyFriendly)
        }
    }

    override fun createSectionViewHolder(view: View) = TeaserViewHolder(view)

    /**
     * Wrapping the parent context in themeResId styles the inflated section. attachToRoot is false
     * because the RecyclerView attaches the view itself.
     */
    override fun inflateView(parent: ViewGroup, layoutId: Int) = LayoutInflater.from(ContextThemeWrapper(parent.context, themeResId)).inflate(layoutId, parent, false)

    override fun isForItem(item: Any) = item is TeaserSetModel
}
