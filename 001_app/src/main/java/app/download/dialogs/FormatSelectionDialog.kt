/*
 * Lets the user pick a stream variant and then one of its filtered quality levels, and reports the
 * choice as an index into the unfiltered format list. show filters the formats through
 * QualityFilter and builds a radio group of variants plus five reusable quality buttons. It then
 * checks the first variant, whose listener fills in the quality labels. The confirm button stays
 * disabled until both a variant and a quality are chosen.
 */
package app.download.dialogs

import android.content.Context
import android.content.DialogInterface
import android.view.LayoutInflater
import android.view.View
import android.widget.RadioGroup
import androidx.appcompat.app.AlertDialog
import androidx.media3.common.Format
import app.model.playlist.StreamVariant
import app.res.LayoutIds
import app.res.StringLabels
import app.res.ViewIds
import de.dradefen.dalletec.styling.widget.button.ARDRadioButton
import res.StringResources
import res.StyleRes

class FormatSelectionDialog {
    /**
     * Filtered copy of the formats passed to show. It must be set before any variant button is
     * checked, because updateQualityOptions reads it.
     */
    private lateinit var selectableFormats: Map<StreamVariant, List<Format>>

    private var dialog: AlertDialog? = null

    private var selectedFormatKey: StreamVariant? = null

    /**
     * Five buttons with ids 0 to 4, built on each show. The id also serves as the index into the
     * selected variant's filtered list.
     */
    private lateinit var qualityRadioButtons: List<ARDRadioButton>

    private var selectedButtonIndex: Int? = null
    private val qualityFilter = QualityFilter()

    /**
     * Used as the dismiss listener, so every dismissal clears the working selection while the
     * companion's saved index is kept.
     */
    private fun resetSelection(dialog: DialogInterface) {
        selectedFormatKey = null
        selectedButtonIndex = null
    }

    private fun buildLabels(context: Context, formats: List<Format>): Array<String> =
        formats.mapIndexed { i, f ->
            formatLabel(context, i, f)
        }.toTypedArray()

    private fun createQualityButtons(context: Context, radioGroup: RadioGroup) {
        qualityRadioButtons = (0..4).map { i ->
            ARDRadioButton(context).apply {
                id = i
                setOnCheckedChangeListener { _, isChecked ->
                    if (isChecked) {
                        selectedButtonIndex = i
                    }
                }
            }.also {
                radioGroup.addView(it)
            }
        }
    }

    private fun updateQualityOptions(context: Context, radioGroup: RadioGroup) {
        val format = selectableFormats[selectedFormatKey ?: return] ?: return
        val labels = buildLabels(context, format)
        labels.forEachIndexed { i, label ->
            qualityRadioButtons.find { it.id == i }?.run {
                text = label
                visibility = View.VISIBLE
            }
        }
        // Buttons past the end of the variant's list are hidden; with three filtered qualities,
        // for example, the buttons with ids 3 and 4 disappear.
        qualityRadioButtons
            .filter { it.id >= format.size }
            .forEach { it.visibility = View.GONE }

        // if the checked button is hidden, clear the selection
        qualityRadioButtons
            .find {it.id == radioGroup.checkedRadioButtonId}
            ?.also { button ->
                if (button.visibility != View.VISIBLE) {
                    radioGroup.clearCheck()
                    selectedButtonIndex = null
                }
            }
    }

    private fun updateConfirmButton() {
        val isEnabled = selectedFormatKey != null && selectedButtonIndex != null
        // There is no button to change until the dialog has been shown, which is why show calls
        // this again right after dialog.show().
        dialog?.getButton(DialogInterface.BUTTON_POSITIVE)
            ?.isEnabled = isEnabled
    }

    /**
     * Checks the previously confirmed quality position again, but only if that button is visible
     * for the current variant.
     */
    private fun restoreSavedSelection() =
        savedSelectedIndex?.let { index ->
            qualityRadioButtons.find { it.id == index }
                ?.run {
                    if (visibility == View.VISIBLE) {
                        isChecked = true
                    }
                }
        }

    fun show(
        context: Context,
        formats: Map<StreamVariant, List<Format>>,
        onFormatSelected: (StreamVariant?, Int?) -> Unit
    ) {
        // With no formats, no dialog appears and the callback is never called.
        if (formats.isEmpty()) return
        selectableFormats = qualityFilter.filterFormats(formats)

        // Variants are listed in reverse map order, and the variant button with id i maps to entry
        // i of this reversed list.
        val formatKeys = formats.keys.toList().asReversed()
            val formatDialogView = LayoutInflater.from(context)
                .inflate(LayoutIds.formatSelectionDialog, null)

            val radioGroupQuality = formatDialogView
                .findViewById<RadioGroup>(ViewIds.qualityRadioGroup)
                .also { group ->
                    group.setOnCheckedChangeListener { _, _ ->
                        updateConfirmButton()
                    }
                    createQualityButtons(context, group)
                }

            formatDialogView.findViewById<RadioGroup>(ViewIds.formatRadioGroup)
                .also { group ->
                    formatKeys.forEachIndexed { i, variant ->
                        ARDRadioButton(context)
                            .apply {
                                text = variant.getLabel(context)
                                id = i
                                setOnCheckedChangeListener { _, isChecked ->
                                    if (isChecked) {
                                        selectedFormatKey = formatKeys[i]
                                        updateQualityOptions(context, radioGroupQuality)
                                    }
                                }
                            }.also { button ->
                                group.addView(button)
                            }
                    }
                    // Checking the first variant runs its listener, which fills in and shows the
                    // quality buttons before restoreSavedSelection checks their visibility.
                    group.check(0)
                }
            restoreSavedSelection()

            dialog = AlertDialog.Builder(context, StyleRes.dialogTheme)
                .setView(formatDialogView)
                .setTitle(StringLabels.formatSelectionTitle)
                .setPositiveButton(StringResources.accept) { _, _ ->
                    savedSelectedIndex = selectedButtonIndex
                    // The button index points into the filtered list and is mapped back to the
                    // position of that same Format among all of the variant's formats. For
                    // example, with filtered [1080p, 720p, 480p, 270p], button 2 yields the
                    // unfiltered index of the 480p entry.
                    val format = selectedFormatKey
                    onFormatSelected(
                        format,
                        selectedButtonIndex?.let { formats[format]?.indexOf(selectableFormats[format]?.get(it)) }
                    )
                }
                .setNegativeButton(StringResources.cancel, null)
                .setOnDismissListener(::resetSelection)
                .create()

            dialog?.show()
            updateConfirmButton()
    }

    /**
     * Labels exist only for positions 0 to 3, each filled in with the format's height; any other
     * position throws.
     */
    private fun formatLabel(context: Context, i: Int, format: Format): String {
        return when (i) {
            0 -> StringLabels.qualityHighest
            1 -> StringLabels.qualityHigh
            2 -> StringLabels.qualityMedium
            3 -> StringLabels.qualityLowest
            else -> throw IndexOutOfBoundsException()
        }.let {
            context.getString(it, format.height)
        }
    }

    fun dismiss() {
        dialog?.dismiss()
    }

    companion object {
        /**
         * Kept in the companion, so the last confirmed quality index outlives the instance and is
         * reused by every later dialog.
         */
        private var savedSelectedIndex: Int? = null
    }
}
