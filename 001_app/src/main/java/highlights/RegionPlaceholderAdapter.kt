package highlights

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.binding.ButtonRowBinding
import de.dradefen.dalletec.api.model.ard.widget.Region
import de.dradefen.dalletec.tracking.events.PianoEventTracker
import app.home.HomeViewModel
import teaser.tracking.SectionHolderFactory
import app.model.region.TeaserSection
import app.res.LayoutIds
import teaser.tracking.SectionViewHolder
import res.StringResources

/**
 * Shown for sections without teasers, letting the user pick a region before any content exists.
 */
class RegionPlaceholderAdapter(
    private val highlightsViewModel: HomeViewModel,
    private val themeResId: Int,
    private val eventTracker: PianoEventTracker
) : SectionHolderFactory(LayoutIds.regionPlaceholder) {

    override fun isForItem(item: Any): Boolean {
        return item is TeaserSection && item.teasers.isEmpty()
    }

    override fun createSectionViewHolder(view: View): RegionPlaceholderViewHolder {
        return RegionPlaceholderViewHolder(view)
    }

    override fun inflateView(parent: ViewGroup, layoutRes: Int): View {
        return LayoutInflater.from(ContextThemeWrapper(parent.context, themeResId))
            .inflate(layoutRes, parent, false)
    }

    inner class RegionPlaceholderViewHolder(view: View) : SectionViewHolder(view) {

        private val binding = ButtonRowBinding.bind(view)

        override fun bindItem(item: Any) {
            super.bindItem(item)
            item as TeaserSection

            itemView.contentDescription = item.title

            // The click needs item.items to be non-null; a section without a region list throws on
            // click.
            val regionFilter = View.OnClickListener { view ->
                onItemClick(this, item, view)
            }

            with(binding.button) {
                setOnClickListener(regionFilter)
                isEnabled = true
            }

            with(binding.detail) {
                setText(StringResources.regionLabel)
            }

            with(binding.label) {
                setText(StringResources.regionPlaceholderText)
            }
        }

        private fun onItemClick(holder: RegionPlaceholderViewHolder, item: TeaserSection, view: View) {
            holder.bindRegions(item.items!!)
        }

        /**
         * Shows a RegionDialog to select one of the given regions.
         *
         * @param [regions] List of regions to select from
         */
        private fun bindRegions(regions: List<Region>) {
            val dialog = RegionDialog()

            // A null selection leaves every radio button unchecked.
            dialog.show(itemView.context, regions, null) {
                selectRegion(dialog, it)
            }
        }

        /**
         * Handler for when a selection at the region dialog was confirmed by the user.
         *
         * @param [dialog] The region dialog that shall close
         * @param [regionId] The selected raw region ID
         */
        private fun selectRegion(dialog: RegionDialog, regionId: String) {
            // Picking any region closes the dialog. setRegion skips an unchanged region.
            dialog.dismiss()
            highlightsViewModel.setRegion(regionId)
        }

    }

}
