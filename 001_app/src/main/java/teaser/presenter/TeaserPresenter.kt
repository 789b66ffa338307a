/*
 * Handles user actions on program teasers by forwarding them to the EPG view model and reporting
 * clicks and impressions to the event tracker. Selecting a channel sets a pending flag that
 * hasRestoredState reports until consumeRestoredState clears it. Playlist membership is read as
 * LiveData from the view model's program ids and changed by adding or removing the teaser's video
 * link.
 */
package teaser.presenter

import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import app.api.widget.WidgetMapper
import app.epg2.Teaser
import de.dradefen.dalletec.tracking.events.PianoEventTracker
import de.dradefen.dalletec.tracking.events.PianoEventTracker.TeaserEventType
import epg2.EpgViewModel

abstract class TeaserPresenter(
    private val inlineMode: Boolean,
    private val viewModel: EpgViewModel,
    private val eventTracker: PianoEventTracker
) : EpgInteractor {

    /**
     * Set on channel selection and stays set until consumeRestoredState is called. Callers read it
     * through hasRestoredState.
     */
    private var clickPending = false

    /**
     * The tracking map is cast unchecked to string values before being sent as a custom event.
     */
    private fun trackTeaserView(teaser: Teaser) {
        val eventData = WidgetMapper.trackingPianoToMap(teaser.trackingPiano)
        @Suppress("UNCHECKED_CAST")
        eventTracker.trackCustom(eventData as Map<String, String>)
    }

    /**
     * A teaser counts as on the playlist when its videoLink appears among the program ids.
     */
    private fun containsTeaser(teaser: Teaser, programIds: List<String>): Boolean {
        return teaser.videoLink in programIds
    }

    private fun handleDetailLoaded(detailTeaser: Teaser) {
        trackTeaserView(detailTeaser)
    }

    override fun selectRegion(channelId: String, regionId: String) {
        markClickPending()
        viewModel.selectChannel(channelId, regionId)
    }

    /**
     * In inline mode, a teaser with follow-ups goes to followUpTeaser and is neither selected nor
     * tracked; any other teaser first clears the dialog.
     */
    override fun openTeaser(teaser: Teaser) {
        if (inlineMode) {
            if (teaser.followUps > 0) {
                viewModel.followUpTeaser.value = teaser
                return
            }
            viewModel.clearDialog()
        }
        viewModel.selectTeaser(teaser)
        // The item's tracking params are merged with its widget's params; both maps are passed as
        // mutable copies.
        val eventData = WidgetMapper.mergeWidgetParams(
            WidgetMapper.trackingPianoToMap(teaser.trackingPiano).toMutableMap(),
            WidgetMapper.trackingPianoToMap(teaser.widgetTrackingPiano).toMutableMap()
        )
        eventTracker.trackTeaser(
            TeaserEventType.TEASER_CLICK,
            teaser.trackingTeaserPosition,
            eventData as Map<String, String>?,
            teaser.trackingWidgetPosition,
            ""
        )
    }

    override fun setFocused(focused: Boolean) {}

    override fun onFilterFocused(first: Boolean) {}

    override fun hasRestoredState(): Boolean = clickPending

    override fun consumeRestoredState() {
        clickPending = false
    }

    override fun playlistState(teaser: Teaser): LiveData<Boolean> {
        return viewModel.programIds.map { programIds -> containsTeaser(teaser, programIds) }
    }

    /**
     * Removes the teaser's video link from the playlist; a null videoLink throws.
     */
    fun onWatchlistToggle(teaser: Teaser) {
        viewModel.removeVideoFromPlaylist(teaser.videoLink!!)
    }

    override fun onFilterSelected() {
        viewModel.showDatePicker()
    }

    /**
     * Teasers without tracking data are tracked only after their details load, using the loaded
     * teaser.
     */
    override fun trackImpression(teaser: Teaser) {
        val cachedTeaser = teaser.trackingPiano
        if (cachedTeaser != null) {
            trackTeaserView(teaser)
        } else {
            viewModel.loadTeaserDetailsForTracking(teaser.entryId, ::handleDetailLoaded)
        }
    }

    override fun trackAction(event: String, title: String, chapter2: String) {}

    /**
     * Adds the teaser's video link to the playlist; a null videoLink throws.
     */
    fun onTeaserHidden(teaser: Teaser) {
        viewModel.addVideoToPlaylist(teaser.videoLink!!)
    }

    override fun selectTeaser(teaser: Teaser) {
        viewModel.selectTeaser(teaser)
    }

    /**
     * A true value adds the teaser through onTeaserHidden, and false removes it through
     * onWatchlistToggle.
     */
    override fun updatePlaylistOnServer(onPlaylist: Boolean, teaser: Teaser) {
        if (onPlaylist) onTeaserHidden(teaser) else onWatchlistToggle(teaser)
    }

    open fun markClickPending() {
        clickPending = true
    }
}
