/*
 * Shows a dialog listing the video heights that the player's track selector can play, and applies
 * the chosen one. onCreate reads renderer 0's track groups from the selector's current mapped
 * track info and keeps the first supported track for each height. It sorts those highest first,
 * trims them to four, puts an automatic entry on top and hands the list to the adapter. The maps
 * filled during that scan let the OK handler turn a chosen height back into a group and track
 * index for a selection override, while the automatic entry clears all overrides.
 */
package de.dradefen.digitaleprodukte.player.exoplayer.qualityselection

import android.content.Context
import android.os.Bundle
import android.view.View

import androidx.appcompat.app.AppCompatDialog
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.Format
import com.google.android.exoplayer2.source.TrackGroupArray
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector.SelectionOverride

import de.dradefen.digitaleprodukte.player.R

/**
 * currentResolution is the height to show as checked; 0, or a height not in the list, checks the
 * automatic entry.
 */
class QualitySelectionDialog(
        context: Context,
        private val currentResolution: Int,
        private val trackSelector: DefaultTrackSelector,
        private val listener: OnQualitySelectionChangeListener
) : AppCompatDialog(context) {

    private lateinit var cancelBtn: View
    private lateinit var okBtn: View
    private lateinit var recyclerView: RecyclerView

    /**
     * Renderer 0's groups from the last scan; the override is set against this same array.
     */
    private var trackGroups: TrackGroupArray? = null
    /**
     * Both maps are keyed by height: resolutions gives the track index inside its group, and
     * resolutionGroups gives the group index.
     */
    private val resolutions: MutableMap<Int, Int> = mutableMapOf()
    private val resolutionGroups: MutableMap<Int, Int> = mutableMapOf()

    private val adapter = QualitySelectionAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.player_quality)

        recyclerView = findViewById<RecyclerView>(R.id.qualityRecyclerView)!!
        okBtn = findViewById<View>(R.id.playerQualityOkBtn)!!
        cancelBtn = findViewById<View>(R.id.playerQualityCancelBtn)!!

        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.adapter = adapter

        // Runs here because the adapter and recycler view must be attached before insertFormats
        // fills them.
        insertFormats(getFormats())
    }

    override fun onStart() {
        super.onStart()

        okBtn.setOnClickListener {
            adapter.selectedFormat?.let { format ->
                val builder = if (format.height == 0) {
                    // The automatic entry is the only format with height 0, since getFormats drops
                    // every track whose height is 0 or less.
                    trackSelector.buildUponParameters().clearSelectionOverrides()
                } else {
                    // Renderer 0 is used, with the kept track's group for the override; resolutions maps
                    // each kept height to its track index.
                    val override = SelectionOverride(resolutionGroups[format.height]!!, resolutions[format.height]!!)
                    trackSelector.buildUponParameters().setSelectionOverride(0, trackGroups, override)
                }
                // Applies the new parameters to the selector before the listener is told the
                // height.
                trackSelector.setParameters(builder)

                listener.onQualitySelected(format.height)
            }

            dismiss()
        }
        cancelBtn.setOnClickListener { dismiss() }
    }

    private fun getFormats(): ArrayList<Format> {
        val mappedTrackInfo = trackSelector.currentMappedTrackInfo
        if (mappedTrackInfo == null) {
            // With no mapped track info there is nothing to list, so the dialog closes; the empty
            // list still reaches insertFormats, leaving only the automatic entry.
            dismiss()
            return ArrayList()
        }

        val list = ArrayList<Format>()

        trackGroups = mappedTrackInfo.getTrackGroups(0)
        for (trackSetIndex in 0 until trackGroups!!.length) {

            val trackSet = trackGroups!![trackSetIndex]
            for (trackIndex in 0 until trackSet.length) {

                val format = trackSet.getFormat(trackIndex)
                val isSupported = mappedTrackInfo.getTrackSupport(0, trackSetIndex, trackIndex) == C.FORMAT_HANDLED

                // Only the first supported track per height is kept across all groups; for
                // example, two 720p tracks in group 0 keep the one with the lower track index.
                if (isSupported && format.height > 0 && resolutions[format.height] == null) {
                    resolutions[format.height] = trackIndex
                    resolutionGroups[format.height] = trackSetIndex
                    list.add(format)
                }
            }
        }

        return list
    }

    private fun insertFormats(formats: ArrayList<Format>) {
        val defaultFormat = Format.createVideoSampleFormat("auto", "", "", 0, 0, 0, 0, 0f, null, null)
        // Sorts descending by height, so index 0 is the highest; equal heights cannot remain after
        // the scan.
        formats.sortWith { a, b -> when {
            a.height == b.height -> 0
            a.height < b.height -> 1
            else -> -1
        }}
        removeExcessFormats(formats)
        // Inserted after trimming, so the automatic entry is never removed and always sits at
        // index 0.
        formats.add(0, defaultFormat)

        var selectedIndex = 0
        if (currentResolution != 0) {
            // The first match wins; if none matches, selectedIndex stays 0 and the automatic entry
            // is checked.
            for (index in 0 until formats.size) {
                if (formats[index].height == currentResolution) {
                    selectedIndex = index
                    break
                }
            }
        }

        adapter.setFormats(formats, selectedIndex)
        recyclerView.scrollToPosition(selectedIndex)
    }

    // Keeps only the two highest, the middle and the lowest format.
    private fun removeExcessFormats(formats: ArrayList<Format>) {

        // Four or fewer formats all fit the adapter's labels unchanged.
        if (formats.size <= 4) return

        // For example, seven formats give a centre of 3 and remove indices 2, 4 and 5, while six
        // formats give a centre of 2 and remove indices 3 and 4.
        val centerIndex = if (formats.size % 2 == 0) {
            formats.size / 2 - 1
        } else {
            formats.size / 2
        }

        val formatsToRemove = arrayListOf<Format>()

        for (index in 2 until centerIndex) {
            formatsToRemove.add(formats[index])
        }

        for (index in centerIndex + 1 until formats.size - 1)
            formatsToRemove.add(formats[index])

        // Removal is by value after all entries are collected, so the indices used above stay
        // valid while the list is built.
        formatsToRemove.forEach { formats.remove(it) }
    }

    /**
     * Called after OK with the chosen height, which is 0 for the automatic entry.
     */
    interface OnQualitySelectionChangeListener {
        fun onQualitySelected(resolution: Int)
    }
}
