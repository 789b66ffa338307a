/*
 * Binds a clickable header view that shows the selected channel and opens an AlphabetBottomSheet
 * to change it. The bottomSheet field is both the open sheet and a guard: taps while it is set do
 * nothing. It is cleared on cancel or after a selection, so the next tap builds a fresh sheet
 * seeded with the latest currentChannel.
 */
package de.dradefen.dalletec.ui.alphabet.filter

import android.content.DialogInterface
import android.view.View
import android.widget.TextView
import de.dradefen.dalletec.R
import de.dradefen.dalletec.domain.uimodels.common.Channel

class AlphabetFilterView(
    private val listener: OnChannelChangeListener,
    private var currentChannel: Channel,
    private val view: View
) : View.OnClickListener, AlphabetBottomSheet.OnChannelSelectedListener, DialogInterface.OnCancelListener {

    private val rootView = view.findViewById<View>(R.id.alphabetFilterView)
    private val channelTextView = view.findViewById<TextView>(R.id.alphabetFilterTextView)
    private var bottomSheet: AlphabetBottomSheet? = null

    init {
        rootView.setOnClickListener(this)
        // Fills the label at once, so the initial channel shows before any tap.
        updateSelection()
    }

    private fun updateSelection() {
        // The "ard" id shows the alphabet_filter_all string, as the sheet's rows do.
        channelTextView.text = if (currentChannel.id == "ard") {
            view.resources.getString(R.string.alphabet_filter_all)
        } else {
            currentChannel.name
        }
    }

    override fun onClick(v: View?) {
        // Stops repeated taps from stacking a second sheet.
        if (bottomSheet == null) {
            bottomSheet = AlphabetBottomSheet.create(
                view.context,
                currentChannel,
                this
            ).apply {
                setOnCancelListener(this@AlphabetFilterView)
                show()
            }
        }
    }

    /**
     * Runs on back press or an outside tap; clearing the field lets the next tap open the sheet
     * again.
     */
    override fun onCancel(dialog: DialogInterface?) {
        bottomSheet = null
    }

    override fun onChannelSelected(channel: Channel) {
        currentChannel = channel
        updateSelection()
        listener.onChannelSelected(channel)
        // dismiss does not call the cancel listener, so the reference is cleared here as well.
        bottomSheet?.dismiss()
        bottomSheet = null
    }

    interface OnChannelChangeListener {
        fun onChannelSelected(channel: Channel)
    }
}
