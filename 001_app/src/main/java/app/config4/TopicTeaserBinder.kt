/*
 * Fills a StageView from a SeriesModel. Duration and live badge are hidden, expiration is zeroed,
 * and the play button shows the series text with no icon. The constructor flag goes to
 * showPublication together with the series' publication name.
 */
package app.config4

import app.model.content.TeaserTrackingBase
import app.series.SeriesModel
import app.ui.ext.isPhone
import app.ui.ext.isTablet
import de.dradefen.dalletec.styling.widget.teaser.StageView
import res.StringResources
import res.loadImage

class TopicTeaserBinder(
    private val isHighlighted: Boolean
) : TeaserBinder {
    override fun prepare(stageView: StageView) {
        super.prepare(stageView)
    }

    override fun bind(
        stageView: StageView,
        item: TeaserTrackingBase
    ) {
        // Items that are not a SeriesModel throw ClassCastException at this cast.
        val series = item as SeriesModel
        stageView.setContentDescription(series.shortTitle)
        stageView.hideDuration()
        stageView.setPlaylistButtonVisible(false)
        stageView.setTitles(series.shortTitle, series.mediumTitle, series.longTitle)
        stageView.hideLiveBadge()
        stageView.setExpiration(0L)
        stageView.showPublication(isHighlighted, series.publicationName)

        // Set to null so no icon from an earlier binding stays on the button.
        stageView.playButton.setIcon(null)
        stageView.playButton.setText(stageView.getContext().getResources().getString(StringResources.stageButtonTextSeries))
        loadImage(stageView.imageView, TeaserImages.selectImage(series.images, stageView.isPhone(), stageView.isTablet()))
    }
}
