/*
 * Runs the season picker on a series page. updateSeasons fills the list of titles and picks the
 * one to show, and a tap on the picker layout opens a SeasonDialog with those titles. A choice
 * made in the dialog goes to the SeasonListener, appears in the title view and closes the dialog.
 * Only one dialog is kept in seasonDialog, and it is cleared on cancel, on selection and when the
 * fragment's view lifecycle is destroyed.
 */
package de.dradefen.dalletec.ui.series.season

import android.content.DialogInterface
import android.view.View
import android.widget.TextView
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import de.dradefen.dalletec.common.ui.BaseFragment
import de.dradefen.dalletec.domain.model.series.SeasonItem
import de.briritra.avp.ard.R
import java.util.Locale

class SeriesSeasonView(
    private val fragment: BaseFragment,
    private val listener: SeasonListener
) : SeasonDialog.Listener, DialogInterface.OnCancelListener, DefaultLifecycleObserver {

    private val seasonTitles = ArrayList<String>()
    private var seasonDialog: SeasonDialog? = null
    private var selectedSeason: String? = null

    fun interface SeasonListener {
        fun onSeasonChanged(season: String)
    }

    init {
        // Observe the fragment's view lifecycle so the dialog is dismissed together with the view.
        fragment.viewLifecycleOwner.lifecycle.addObserver(this)

        // Construct this only after the fragment's view exists, because viewLifecycleOwner and the
        // picker views are read from it.
        seasonLayout.setOnClickListener {
            showSeasonDialog()
        }
    }

    private val seasonIconView: View
        get() = fragment.findCachedViewById(R.id.seasonSelectorIconView)

    private val seasonLayout: View
        get() = fragment.findCachedViewById(R.id.seasonSelectorLayout)

    private val titleView: TextView
        get() = fragment.findCachedViewById(R.id.seasonTitleTextView) as TextView

    /**
     * The listener is told first. The chosen title then becomes selectedSeason, so the next dialog
     * opens on it.
     */
    override fun onSeasonSelected(season: String) {
        listener.onSeasonChanged(season)
        selectedSeason = season
        titleView.text = selectedSeason
        seasonDialog?.dismiss()
        seasonDialog = null
    }

    /**
     * landingSeason must be lower case to match, because only the title is lowercased: title
     * "Staffel 2" matches "staffel 2" but not "Staffel 2". If nothing matches, the last title is
     * chosen, so seasons must not be empty, since last() throws on an empty list.
     */
    fun updateSeasons(seasons: List<SeasonItem>, landingSeason: String) {
        seasonTitles.clear()
        selectedSeason = null

        for (season in seasons) {
            seasonTitles.add(season.title)

            if (season.title.lowercase(Locale.ROOT) == landingSeason) {
                selectedSeason = season.title
            }
        }

        if (selectedSeason == null) {
            selectedSeason = seasonTitles.last()
        }

        seasonLayout.visibility = if (selectedSeason == null) View.GONE else View.VISIBLE
        titleView.text = selectedSeason
        // With a single season, the icon is hidden but keeps its space, and the layout is disabled
        // so it cannot open the dialog.
        seasonIconView.visibility = if (seasons.size > 1) View.VISIBLE else View.INVISIBLE
        seasonLayout.isEnabled = !(seasons.size <= 1)
    }

    fun showSeasonDialog() {
        // Should we show the season dialog? There could be a dialog showing already.
        if (seasonDialog == null) {
            // There must be seasons set.
            if (seasonTitles.isNotEmpty()) {
                // There must be a season selected.
                selectedSeason?.let { season ->
                    val activity = fragment.requireActivity()
                    seasonDialog = SeasonDialog.Factory.create(
                        activity,
                        season,
                        seasonTitles,
                        this
                    )

                    seasonDialog?.apply {
                        setOnCancelListener(this@SeriesSeasonView)
                        show()
                    }
                }
            }
        }
    }

    override fun onCancel(dialogInterface: DialogInterface) {
        seasonDialog = null
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        seasonDialog?.dismiss()
        seasonDialog = null
    }
}
