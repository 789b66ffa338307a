package highlights

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ImageView
import androidx.appcompat.app.AlertDialog
import app.data3.ChannelRegistry.findChannel
import de.dradefen.dalletec.api.model.ard.widget.Region
import de.dradefen.dalletec.styling.widget.ARDTextView
import de.dradefen.dalletec.styling.widget.button.ARDRadioButton
import ext.dpToPx
import app.channel3.channelStyle
import app.res.LayoutIds
import app.res.ViewIds
import res.StringResources
import res.StyleRes
import kotlin.math.roundToInt

/**
 * Handles display and interaction for a dialog on the screen, allowing to select and apply a region.
 */
internal class RegionDialog {

    /**
     * Null when no dialog is open, which makes dismiss a no-op.
     */
    private var dialog: AlertDialog? = null

    /**
     * Closes and destroys the dialog if present.
     */
    fun dismiss() {
        dialog?.cancel()
        dialog = null
    }

    /**
     * Displays an [AlertDialog] on the screen with a list of selectable [Region] to show the user.
     *
     * @param [context] The context to run in
     * @param [regions] List of regions to display
     * @param [selectedRegionId] The region to be selected as default, if any
     * @param [callback] The function to be called when the user applied the selection
     */
    fun show(
        context: Context,
        regions: List<Region>,
        selectedRegionId: String?,
        callback: (regionId: String) -> Unit
    ) {
        // plus returns a new list with the no-location entry last; the caller's list is unchanged.
        val regionsWithError = regions.plus(Region.getNoLocation())

        val dialogAdapter = RegionDialogAdapter(
            context, regionsWithError, selectedRegionId,
            callback,
            LayoutIds.regionDialogItem,
            ViewIds.regionName
        )
        val dialog = AlertDialog.Builder(context, StyleRes.regionDialog)
            .setTitle(StringResources.regionDialogTitle)
            .setAdapter(dialogAdapter) { _, _ ->
                // noop
            }
            .create()

        // The width is capped at 420dp converted to pixels, e.g. 1260px at density 3.0.
        dialog.withMaxWidth(context, dpToPx(context, 420).roundToInt()).show()

        // Stored only after show, so dismiss closes the most recently shown dialog.
        this.dialog = dialog
    }

    /**
     * Custom adapter implementation to allow for interactive radio buttons, click
     * inside the dialog view list.
     *
     * @param [context] The context to run in
     * @param [regions] List of regions that can be selected by the user
     * @param [selectedRegionId] The region to be selected as default, if any
     * @param [callback] Called with the ID of the clicked region, see [onRadioClick] and [onRowClick]
     */
    private class RegionDialogAdapter(
        context: Context,
        private val regions: List<Region>,
        private val selectedRegionId: String?,
        private val callback: (String) -> Unit,
        resource: Int, textViewResourceId: Int
    ) :
        ArrayAdapter<Region>(context, resource, textViewResourceId, regions) {

        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            // ArrayAdapter inflates or reuses the row and fills regionName from toString. The
            // explicit name below replaces that text.
            val view = super.getView(position, convertView, parent)
            val region = regions[position]
            val radioButton = view.findViewById<ARDRadioButton>(ViewIds.regionRadioButton)

            // Listeners and check state are reset on every call because rows are reused for other
            // positions.
            radioButton.setOnClickListener { onRadioClick(callback, regions, position, it) }
            radioButton.isChecked = region.id == selectedRegionId
            view.setOnClickListener { onRowClick(callback, regions, position, it) }

            view.findViewById<ARDTextView>(ViewIds.regionName).text = region.name
            // Resource 0 clears the icon for the no-location row. Every other region must map to a
            // known channel, or !! throws.
            view.findViewById<ImageView>(ViewIds.channelLogo)
                .setImageResource(if (region == Region.getNoLocation()) 0 else findChannel(region.partner)!!.channelStyle.iconRes)

            return view
        }

        /**
         * Forwards a click on the radio button of a row to the callback.
         */
        private fun onRadioClick(callback: (String) -> Unit, regions: List<Region>, i: Int, view: View) {
            callback(regions[i].id)
        }

        /**
         * Forwards a click on a row to the callback.
         */
        private fun onRowClick(callback: (String) -> Unit, regions: List<Region>, i: Int, view: View) {
            callback(regions[i].id)
        }

    }

}
