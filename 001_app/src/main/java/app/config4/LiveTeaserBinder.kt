/*
 * Fills a StageView from a LiveEvent. The view is set up for a live event from its start time,
 * expiration and progress are zeroed, and the play button gets the live text and icon. The
 * constructor flag is passed to showPublication with the event's publication name.
 */
package app.config4

import androidx.core.content.ContextCompat
import app.live.LiveEvent
import app.model.content.TeaserTrackingBase
import app.ui.ext.isPhone
import app.ui.ext.isTablet
import de.dradefen.dalletec.styling.widget.teaser.StageView
import res.DrawableRes
import res.StringResources
import res.loadImage

class LiveTeaserBinder(
    private val isLive: Boolean
) : TeaserBinder {
    /**
     * Replaces the interface's empty default with a call to resetLiveEvent.
     */
    override fun prepare(stageView: StageView) {
        stageView.resetLiveEvent()
    }

    override fun bind(
        stageView: StageView,
        item: TeaserTrackingBase
    ) {
        // Items that are not a LiveEvent throw ClassCastException here.
        val event = item as LiveEvent

        stageView.setPlaylistButtonVisible(false)
        stageView.setContentDescription(event.longTitle)
        stageView.setTitles(event.shortTitle, event.mediumTitle, event.longTitle)
        stageView.setupForLiveEvent(event.startTime)
        stageView.setExpiration(0L)
        stageView.setProgress(0L)
        stageView.showPublication(isLive, event.publicationName)

        stageView.playButton.setText(stageView.getContext().getResources().getString(StringResources.stageButtonTextLive))
        stageView.playButton.icon = ContextCompat.getDrawable(stageView.getContext(), DrawableRes.stageButtonIcon)
        loadImage(stageView.imageView, TeaserImages.selectImage(event.images, stageView.isPhone(), stageView.isTablet()))
    }
}
