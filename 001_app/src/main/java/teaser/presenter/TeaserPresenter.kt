package teaser.presenter

import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import app.api.widget.WidgetMapper
import app.epg2.Teaser2
import de.dradefen.dalletec.tracking.events.EventTracker
import de.dradefen.dalletec.tracking.events.EventTracker.TeaserEvent
import epg2.EpgViewModel

/**
 * Routes teaser actions to EpgViewModel and reports clicks and views to EventTracker. inlineMode
 * changes how clicks on teasers with follow-ups are handled.
 */
abstract class TeaserPresenter(
    private val inlineMode: Boolean,
    private val viewModel: EpgViewModel,
    private val eventTracker: EventTracker
) : TeaserActionHandler {

    /**
     * Set on channel selection and stays set until clearClickPending is called. Callers read it
     * through isClickPending.
     */
    private var clickPending = false

    private fun trackTeaserView(teaser: Teaser2) {
        val eventData = WidgetMapper.trackingPianoToMap(teaser.trackingPiano)
        eventTracker.trackCustom(eventData)
    }

    private fun containsTeaser(teaser: Teaser2, programIds: List<String>): Boolean {
        return teaser.videoLink in programIds
    }

    private fun handleDetailLoaded(detailTeaser: Teaser2) {
        trackTeaserView(detailTeaser)
    }

    override fun selectChannel(channelId: String, regionId: String) {
        markClickPending()
        viewModel.selectChannel(channelId, regionId)
    }

    override fun onTeaserClick(teaser: Teaser2) {
        // In inline mode, a teaser with at least one follow-up is handed to followUpTeaser instead
        // of being selected, so no click event is tracked for it.
        if (inlineMode) {
            if (teaser.followUps > 0) {
                viewModel.followUpTeaser.value = teaser
                return
            }
            viewModel.clearDialog()
        }
        viewModel.selectTeaser(teaser)
        // The item's tracking params are merged with its widget's params, and the first map is
        // passed as a mutable copy.
        val eventData = WidgetMapper.mergeWidgetParams(
            WidgetMapper.trackingPianoToMap(teaser.trackingPiano).toMutableMap(),
            WidgetMapper.trackingPianoToMap(teaser.widgetTrackingPiano)
        )
        eventTracker.trackTeaser(
            TeaserEvent.TEASER_CLICK,
            teaser.trackingTeaserPosition,
            eventData,
            teaser.trackingWidgetPosition
        )
    }

    override fun onVisibilityChanged(visible: Boolean) {}

    override fun isClickPending(): Boolean = clickPending

    override fun clearClickPending() {
        clickPending = false
    }

    override fun observeInList(teaser: Teaser2): LiveData<Boolean> {
        // Re-emits on every programIds change. The value is true while the teaser's videoLink is
        // in the list.
        return viewModel.programIds.map { programIds -> containsTeaser(teaser, programIds) }
    }

    override fun onWatchlistToggle(teaser: Teaser2) {
        // Throws if the teaser has no videoLink.
        viewModel.removeVideoFromPlaylist(teaser.videoLink!!)
    }

    override fun refresh() {
        viewModel.showDatePicker()
    }

    override fun openTeaserDetail(teaser: Teaser2) {
        val cachedTeaser = teaser.trackingPiano
        // If piano tracking data is already on the teaser, the view is tracked at once. Otherwise
        // details are loaded first and tracked in handleDetailLoaded.
        if (cachedTeaser != null) {
            trackTeaserView(teaser)
        } else {
            viewModel.loadTeaserDetailsForTracking(teaser.entryId, ::handleDetailLoaded)
        }
    }

    override fun trackEvent(event: String, title: String, chapter2: String) {}

    override fun onTeaserHidden(teaser: Teaser2) {
        // Throws if the teaser has no videoLink.
        viewModel.addVideoToPlaylist(teaser.videoLink!!)
    }

    open fun markClickPending() {
        clickPending = true
    }
}
