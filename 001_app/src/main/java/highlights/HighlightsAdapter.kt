/*
 * Shows a teaser section that has at least one teaser as a list of eight nested section adapters,
 * one per teaser kind, with a header for choosing a region. bindNestedItems passes the teasers to
 * the nested adapter and sets the list height. bindItem enables either the poster or the teaser
 * adapter and wires the header buttons, the channel icon and the region label. Choosing a region
 * opens a RegionDialog. A different choice scrolls the list back to its start and hands the id to
 * HomeViewModel.setRegion. The stored HomeViewModel.regionId picks both the header's region and
 * the dialog's preselection.
 */
package highlights

import app.mainlist.ItemActionHandler
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.RelativeSizeSpan
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.ard.model.Channel
import app.data3.ChannelRegistry.findChannel
import ui.teaser.CompilationTeaserAdapter
import app.binding.LinearPlayerBinding
import de.dradefen.dalletec.api.model.ard.widget.Region
import de.dradefen.dalletec.tracking.events.PianoEventTracker
import ext.dpToPx
import ext.isTablet
import app.grid.layout.GridSetup
import app.home.HomeViewModel
import teaser.adapter.TeaserAdapter as LinkAdapter
import app.live.adapter.LivestreamTeaserDelegate
import app.channel.LivestreamTeaserAdapter
import app.channel3.channelStyle
import app.main.VideoDetailViewModel
import app.model.region.TeaserSection
import ui.editorial.TeaserAdapter as PageAdapter
import app.ui.teaser.PosterAdapter
import app.res.AppTheme
import app.res.LayoutIds
import teaser.tracking.NestedScrollViewHolder
import teaser.tracking.SectionListAdapter
import teaser.tracking.SectionViewHolderFactory
import app.ui.buttons.SeriesAdapter
import ui.highlights.adapter.RalsaNoHeightCalculator as TeaserListHeightManager
import res.StringResources
import app.teaser.TeaserAdapter

/**
 * Every listener parameter defaults to highlightClickListener!!. If highlightClickListener is
 * null, the constructor throws a NullPointerException unless each listener is passed explicitly.
 * The one height manager is shared by all rows this factory creates.
 */
class HighlightsAdapter(
    private val mainViewModel: VideoDetailViewModel,
    private val highlightsViewModel: HomeViewModel,
    /*
     * This standard click-listener is used dynamically as default handler:
     * i.e. if no other handler is given for a click-listener, the standard click-handler is used.
     */
    private val highlightClickListener: ItemActionHandler?,
    private val linkClickListener: LinkAdapter.ClickListener = highlightClickListener!!,
    private val videoModelClickListener: TeaserAdapter.TeaserClickListener = highlightClickListener!!,
    private val movieClickListener: PosterAdapter.PosterClickListener = highlightClickListener!!,
    private val seriesClickListener: SeriesAdapter.ClickListener = highlightClickListener!!,
    private val compilationClickListener: CompilationTeaserAdapter.OnTeaserClickListener = highlightClickListener!!,
    private val pageClickListener: PageAdapter.ClickListener = highlightClickListener!!,
    private val liveChannelListener: LivestreamTeaserAdapter.OnTeaserClickListener = highlightClickListener!!,
    private val liveEventClickListener: LivestreamTeaserDelegate.ClickListener = highlightClickListener!!,
    private val themeResId: Int = AppTheme.DEFAULT,
    private val eventTracker: PianoEventTracker,
    private val ralsaNoHeightManager: TeaserListHeightManager = TeaserListHeightManager()
) : SectionViewHolderFactory(LayoutIds.regionHighlights) {

    override fun isForItem(item: Any): Boolean {
        // This is the exact opposite of RegionPlaceholderAdapter.isForItem, so each TeaserSection
        // is claimed by exactly one of the two factories.
        return item is TeaserSection && item.teasers.isNotEmpty()
    }

    override fun createSectionViewHolder(view: View): MovieRowViewHolder = MovieRowViewHolder(view)

    override fun inflateView(parent: ViewGroup, layoutRes: Int): View {
        // The ContextThemeWrapper makes the inflated row resolve its attributes from themeResId
        // instead of the parent's theme.
        return LayoutInflater.from(ContextThemeWrapper(parent.context, themeResId))
            .inflate(layoutRes, parent, false)
    }

    /**
     * This class binds the teasers of a section and the region selection of the section to views.
     */
    inner class MovieRowViewHolder(view: View) :
        NestedScrollViewHolder(view, scrollStateManager, recycledViewPool) {

        private val binding = LinearPlayerBinding.bind(view)
        private val nestedAdapter = SectionListAdapter()
        /**
         * The poster and teaser adapters are kept as fields, unlike the other sections, because
         * bindItem switches their enabled flags on each bind.
         */
        private val movieAdapter: PosterAdapter =
            PosterAdapter(movieClickListener, mainViewModel, themeResId, eventTracker)
        private val videoAdapter: TeaserAdapter =
            TeaserAdapter.FACTORY.create(
                videoModelClickListener,
                mainViewModel,
                themeRes = themeResId,
                eventTracker = eventTracker
            )

        init {
            with(nestedAdapter) {
                addSection(LinkAdapter.create(linkClickListener, themeResId, eventTracker))
                addSection(movieAdapter)
                addSection(videoAdapter)
                addSection(SeriesAdapter.create(seriesClickListener, themeResId, true, eventTracker = eventTracker))
                addSection(CompilationTeaserAdapter.create(compilationClickListener, themeResId, eventTracker))
                addSection(PageAdapter.create(pageClickListener, themeResId, eventTracker))
                addSection(LivestreamTeaserAdapter.Factory.create(liveChannelListener, themeResId, eventTracker))
                addSection(LivestreamTeaserDelegate.Factory.create(liveEventClickListener, themeResId, eventTracker))
            }

            with(binding) {
                GridSetup.setupVerticalGrid(recyclerView)
                // Tablets show only the secondary button and other devices only the primary one.
                // bindItem gives both the same region listener, so there is one visible way to
                // open the dialog.
                secondaryButton.isVisible = root.isTablet
                primaryButton.isVisible = !root.isTablet
            }
        }

        override fun getAdapter(): RecyclerView.Adapter<*> = nestedAdapter

        private fun onSelectRegionClick(holder: MovieRowViewHolder, item: TeaserSection, view: View) {
            // This listener is attached only after bindItem has found the selected region in
            // item.items, so items is non-null whenever this runs from that listener.
            holder.showRegionDialog(item.items!!)
        }

        private fun onChannelClick(channel: Channel, view: View) {
            // With a null default handler, a tap on the channel icon does nothing.
            highlightClickListener?.openChannel(channel.channelId)
        }

        /**
         * Prepares a RegionDialog to be displayed to ask user to choose a region.
         *
         * @param[regions] List of regions that can be selected by the user
         */
        private fun showRegionDialog(regions: List<Region>) {
            val dialog = RegionDialog()
            // The id read here serves as the dialog's preselection and as the baseline that
            // onRegionSelected compares against.
            val selectedRegionId = highlightsViewModel.regionId

            dialog.show(itemView.context, regions, selectedRegionId) {
                onRegionSelected(selectedRegionId, dialog, it)
            }
        }

        /**
         * Called by the region selection dialog when the user selects a region.
         *
         * @param[selectedRegionId] The previously selected region (raw ID)
         * @param[dialog] The currently visible dialog, possibly to be dismissed
         * @param[regionId] The newly selected region (raw ID) to use from now on
         */
        private fun onRegionSelected(selectedRegionId: String?, dialog: RegionDialog, regionId: String) {
            // Picking any region closes the dialog. Only another region runs the change hooks
            // below.
            dialog.dismiss()
            // For example, if "a" was stored and the user taps "a" again, the dialog closes
            // without scrolling and setRegion is not called.
            if (regionId != selectedRegionId) {
                // The list is scrolled to its start before the new region is handed to the view
                // model.
                onRegionChanged()
                highlightsViewModel.setRegion(regionId)
            }
        }

        /** The section's teasers change with the region, so the list starts again at its first teaser. */
        private fun onRegionChanged() = getRecyclerView().scrollToPosition(0)

        private fun buildRegionLabel(region: Region): SpannableStringBuilder {
            // The first line is the region label at 80% size; the region name follows on a second
            // line at normal size.
            return SpannableStringBuilder()
                .append(itemView.context.getString(StringResources.regionLabel), RelativeSizeSpan(0.8f), Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                .append("\n")
                .append(region.name)
        }

        override fun bindNestedItems(item: Any) {
            item as TeaserSection
            // The teasers go to every nested section. The poster and teaser sections are switched
            // on or off in bindItem.
            nestedAdapter.setItems(item.teasers, false)
            // The height is recalculated from the new teasers and the section's isEnabled flag on
            // every bind.
            ralsaNoHeightManager.updateLayoutHeight(getRecyclerView(), item.teasers, true, item.isEnabled)
        }

        override fun getRecyclerView(): RecyclerView = binding.recyclerView

        /**
         * Binds the section and, if the selected region and its channel are known, the region selection of the section.
         * The poster and teaser adapters are enabled/disabled depending on the section.
         */
        override fun bindItem(item: Any) {
            // The nested items are bound through the superclass before the header is set up.
            super.bindItem(item)
            item as TeaserSection

            val isTeaserLayout = item.isEnabled

            // When isEnabled is true, only the poster adapter is enabled; when it is false, only
            // the teaser adapter is, so exactly one of the two is active.
            videoAdapter.enabled = !isTeaserLayout
            movieAdapter.enabled = isTeaserLayout
            itemView.contentDescription = item.title

            val regionFilter = View.OnClickListener { view ->
                onSelectRegionClick(this, item, view)
            }
            val selectedRegionId = highlightsViewModel.regionId
            // If the section has no regions, or none matches the stored id, the method returns
            // here. The icon, buttons and label are then not bound.
            val selectedRegion = item.items?.firstOrNull { it.id == selectedRegionId } ?: return
            // The channel is looked up by the region's partner. If none is found, the method also
            // returns here before the header is bound.
            val channel = findChannel(selectedRegion.partner) ?: return

            with(binding.imageView) {
                setOnClickListener { view -> onChannelClick(channel, view) }
                setImageResource(channel.channelStyle.iconRes)
                contentDescription = channel.channelId

            }
            with(binding.secondaryButton) {
                setOnClickListener(regionFilter)
            }
            with(binding.primaryButton) {
                setOnClickListener(regionFilter)
                isEnabled = true
                layoutParams = (layoutParams as LinearLayout.LayoutParams).apply {
                    // The primary button gets a top margin of 8 dp in the poster layout and none
                    // otherwise. The cast requires the button's parent to be a LinearLayout.
                    topMargin = if (isTeaserLayout) dpToPx(itemView.context, 8).toInt() else 0
                }
            }
            binding.secondaryButton.isEnabled = true
            with(binding.textView) {
                text = buildRegionLabel(selectedRegion)
            }
        }

    }

}
