/*
 * Backs a RecyclerView of single-choice quality rows. setFormats supplies the list and the row to
 * check first, and each view holder updates selectedFormatIndex and selectedFormat when its row or
 * radio button is tapped. notifyItemChanged rebinds the affected rows so that one radio button
 * shows as checked. Row labels come from position, not from the format: position 0 reads as
 * automatic, and positions 1 to 4 add the height in pixels. That suits a list with the automatic
 * entry first and at most four more, sorted from highest down.
 */
package de.dradefen.digitaleprodukte.player.exoplayer.qualityselection

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.RadioButton
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.google.android.exoplayer2.Format

import de.dradefen.digitaleprodukte.player.R

class QualitySelectionAdapter : RecyclerView.Adapter<QualitySelectionAdapter.VH>() {

    /**
     * Index of the checked row: bind compares each holder's position against it, and both tap
     * handlers move it.
     */
    private var selectedFormatIndex = 0
    private var formats: List<Format> = emptyList()

    /**
     * Format of the checked row, read by the dialog when OK is pressed; it stays null until
     * setFormats runs.
     */
    private var _selectedFormat: Format? = null
    val selectedFormat get() = _selectedFormat

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): VH {
        val view = LayoutInflater.from(viewGroup.context)
                .inflate(R.layout.player_quality_adapter, viewGroup, false)

        return VH(view)
    }

    /**
     * currentIndex must be a valid index into formats, or the lookup throws; the whole list is
     * rebound because any row may change its checked state.
     */
    fun setFormats(formats: List<Format>, currentIndex: Int) {
        selectedFormatIndex = currentIndex
        _selectedFormat = formats[currentIndex]
        this.formats = formats
        notifyDataSetChanged()
    }

    override fun getItemCount() = formats.size

    override fun onBindViewHolder(viewHolder: VH, position: Int) {
        viewHolder.bind(formats[position])
    }

    inner class VH(view: View) : RecyclerView.ViewHolder(view), CompoundButton.OnCheckedChangeListener, View.OnClickListener {

        private var format: Format? = null

        private val radioButton: RadioButton = view.findViewById(R.id.qualityRadioButton)
        private val textView: TextView = view.findViewById(R.id.qualityTextView)

        init {
            view.setOnClickListener(this)
            radioButton.setOnCheckedChangeListener(this)
        }

        fun bind(format: Format) {
            this.format = format
            // Recomputed on every bind because holders are recycled and may still show a checked
            // state from another row.
            radioButton.isChecked = adapterPosition == selectedFormatIndex
            textView.text = getQualityText(format.height)
        }

        override fun onClick(v: View?) {
            // NO_POSITION rules out taps on a row that is being removed or is not yet laid out.
            if (adapterPosition != selectedFormatIndex && adapterPosition != RecyclerView.NO_POSITION) {
                val oldIndex = selectedFormatIndex
                selectedFormatIndex = adapterPosition
                _selectedFormat = format
                // Both rows are rebound, so the old radio button clears and the new one shows as
                // checked.
                notifyItemChanged(oldIndex)
                notifyItemChanged(adapterPosition)
            }
        }

        override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
            // Reached when the radio button itself is tapped; only the previously checked row is
            // rebound, since this button already shows as checked.
            if (isChecked && adapterPosition != RecyclerView.NO_POSITION && adapterPosition != selectedFormatIndex) {
                notifyItemChanged(selectedFormatIndex)
                selectedFormatIndex = adapterPosition
                _selectedFormat = format
            }
        }

        /**
         * For example, height 720 at position 2 gives the high-quality string followed by "
         * (720p)"; any position past 4 gets an empty label.
         */
        private fun getQualityText(resolution: Int): String {
            val resolutionText = " ($resolution" + "p)"
            return when (adapterPosition) {
                0 -> itemView.context.getString(R.string.player_quality_dialog_automatic)
                1 -> itemView.context.getString(R.string.player_quality_dialog_highest) + resolutionText
                2 -> itemView.context.getString(R.string.player_quality_dialog_high) + resolutionText
                3 -> itemView.context.getString(R.string.player_quality_dialog_mid) + resolutionText
                4 -> itemView.context.getString(R.string.player_quality_dialog_lower) + resolutionText
                else -> ""
            }
        }
    }
}
