/*
 * Shows a bottom sheet dialog that lists channels from ChannelUtils, minus five fixed keys, and
 * passes a tapped row to an OnChannelSelectedListener. Build it through create, which sets the
 * content view before show runs onCreate. onCreate then wires the RecyclerView to a delegate
 * adapter and loads the list. onStart forces the sheet fully expanded and scrolls to
 * currentChannel, which also picks the accent-coloured row in FilterDelegate. The sheet never
 * dismisses itself on a tap; the listener decides.
 */
package de.dradefen.dalletec.ui.alphabet.filter

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewTreeObserver
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import de.dradefen.dalletec.R
import de.dradefen.dalletec.core.base.recyclerview.BaseListDelegate
import de.dradefen.dalletec.core.base.recyclerview.BaseListDelegateAdapter
import de.dradefen.dalletec.domain.uimodels.common.Channel
import de.dradefen.dalletec.domain.uimodels.lists.DelegateModel
import de.dradefen.dalletec.utils.ChannelUtils

class AlphabetBottomSheet(
    context: Context,
    private val currentChannel: Channel,
    private val listener: OnChannelSelectedListener
) : BottomSheetDialog(context) {

    /**
     * Holds a single FilterDelegate, so only Channel items are rendered.
     */
    private val adapter = BaseListDelegateAdapter().addDelegate(FilterDelegate())
    /**
     * Built once during construction; onStart looks up the scroll position in this same list, so
     * the index matches the adapter's rows.
     */
    private val channels: List<Channel> = getSupportedChannels()

    companion object {
        @SuppressLint("InflateParams")
        fun create(
            context: Context,
            channel: Channel,
            listener: OnChannelSelectedListener
        ): AlphabetBottomSheet = AlphabetBottomSheet(context, channel, listener).apply {
            // Setting the content view here, before show triggers onCreate, is what lets onCreate
            // find the RecyclerView; its non-null assertions would throw otherwise.
            setContentView(LayoutInflater.from(context).inflate(R.layout.alphabet_filter_list, null))
        }
    }

    @SuppressLint("InflateParams")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        findViewById<RecyclerView>(R.id.alphabetFilterRecyclerView)!!.setHasFixedSize(true)
        findViewById<RecyclerView>(R.id.alphabetFilterRecyclerView)!!.layoutManager = LinearLayoutManager(context)
        findViewById<RecyclerView>(R.id.alphabetFilterRecyclerView)!!.adapter = adapter
        adapter.setItems(channels)
    }

    override fun onStart() {
        super.onStart()
        // design_bottom_sheet is the Material container that BottomSheetDialog wraps the content
        // in; if it is not found, expansion and peek height keep their defaults.
        findViewById<View>(R.id.design_bottom_sheet)?.let { view ->
            val behavior = BottomSheetBehavior.from(view)
            behavior.skipCollapsed = true
            // With collapsing skipped and hiding disabled, dragging down cannot park the sheet
            // halfway or hide it.
            behavior.isHideable = false
            val viewTreeObserver = view.viewTreeObserver
            // Once the sheet is measured, use its full height as peek height
            viewTreeObserver.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
                override fun onPreDraw(): Boolean {
                    // Before the first draw the height is known, so peek height equals the whole
                    // sheet and a collapsed state would still show everything.
                    behavior.peekHeight = view.height
                    // Removes itself after one pass; removing from a dead observer throws, so the
                    // view's current observer is used instead.
                    if (viewTreeObserver.isAlive) {
                        viewTreeObserver.removeOnPreDrawListener(this)
                    } else {
                        view.viewTreeObserver.removeOnPreDrawListener(this)
                    }
                    // Returning true lets this frame draw.
                    return true
                }
            })
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }

        // indexOf gives -1 when the current channel is one of the removed keys or is absent from
        // the map.
        findViewById<RecyclerView>(R.id.alphabetFilterRecyclerView)!!.scrollToPosition(channels.indexOf(currentChannel))
    }

    private fun getSupportedChannels(): List<Channel> {
        val channels: MutableList<Channel> = mutableListOf()
        channels.addAll(
            ChannelUtils.getChannelMap().toMutableMap().apply {
                remove("3sat")
                remove("arte")
                remove("kika")
                remove("phoenix")
                remove("tagesschau24")
            }.values
        )
        return channels
    }

    inner class FilterDelegate : BaseListDelegate<Channel>(R.layout.alphabet_filter_adapter) {

        override fun onCreateDelegateViewHolder(view: View): BaseListDelegateAdapter.VH<Channel> = VH(view)

        override fun isForItem(item: DelegateModel) = item is Channel

        inner class VH(view: View) : BaseListDelegateAdapter.VH<Channel>(view), View.OnClickListener {

            init {
                view.setOnClickListener(this)
            }

            override fun bind(item: Channel) {
                super.bind(item)

                // The channel id, not the visible label, becomes the content description.
                itemView.contentDescription = item.id

                // Matching is by id, so a different Channel instance with the same id is still
                // highlighted.
                if (currentChannel.id == item.id) {
                    itemView.findViewById<TextView>(R.id.alphabetFilterChannelTextView).setTextColor(ContextCompat.getColor(itemView.context, R.color.colorAccent))
                } else {
                    itemView.findViewById<TextView>(R.id.alphabetFilterChannelTextView).setTextColor(ContextCompat.getColor(itemView.context, R.color.colorPrimaryText))
                }

                itemView.findViewById<TextView>(R.id.alphabetFilterChannelTextView).text =
                    if (item.id == "ard") {
                        itemView.resources.getString(R.string.alphabet_filter_all)
                    } else {
                        item.name
                    }
            }

            override fun onClick(v: View?) {
                // Ignores taps on a holder that has no item or is no longer bound to an adapter
                // position.
                if (item != null && adapterPosition != RecyclerView.NO_POSITION) {
                    listener.onChannelSelected(item!!)
                }
            }
        }
    }

    interface OnChannelSelectedListener {
        fun onChannelSelected(channel: Channel)
    }
}
