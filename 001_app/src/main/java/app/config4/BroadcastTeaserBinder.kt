/*
 * Fills a StageView from a LiveChannel. The item is cast, and the titles and content description
 * come from the channel. The view is set up for a livestream with expiration and progress zeroed,
 * and the play button gets the live text and icon. The constructor flag goes to showPublication,
 * and TeaserImages picks the image by device class.
 */
package app.config4

import androidx.core.content.ContextCompat
import app.live.LiveChannel
import app.model.content.TeaserTrackingBase
import app.ui.ext.isPhone
import app.ui.ext.isTablet
import de.dradefen.dalletec.styling.widget.teaser.StageView
import res.DrawableRes
import res.StringResources
import res.loadImage

class BroadcastTeaserBinder(
    private val isCompact: Boolean
) : TeaserBinder {
    override fun prepare(stageView: StageView) {
        super.prepare(stageView)
    }

    override fun bind(
        stageView: StageView,
        item: TeaserTrackingBase
    ) {
        // Only LiveChannel items may reach this binder; any other type throws ClassCastException
        // at this cast.
        val channel = item as LiveChannel
        stageView.setPlaylistButtonVisible(false)
        stageView.setContentDescription(channel.longTitle)
        stageView.setTitles(channel.shortTitle, channel.mediumTitle, channel.longTitle)
        stageView.setupForLivestream()
        stageView.setExpiration(0L)
        stageView.setProgress(0L)
        stageView.showPublication(isCompact, channel.publicationName)

        stageView.playButton.setText(stageView.getContext().getResources().getString(StringResources.stageButtonTextLive))
        stageView.playButton.icon = ContextCompat.getDrawable(stageView.getContext(), DrawableRes.stageButtonIcon)
        loadImage(stageView.imageView, TeaserImages.selectImage(channel.images, stageView.isPhone(), stageView.isTablet()))
    }
}
