/*
 * Fills a StageView from a CompilationModel as a collection teaser. Duration, publication and live
 * badge are hidden, expiration is zeroed, and the play button loses its icon and shows the
 * collection text.
 */
package app.config4

import app.model.content.TeaserTrackingBase
import app.model2.CompilationModel
import de.dradefen.dalletec.styling.widget.teaser.StageView
import app.ui.ext.isPhone
import app.ui.ext.isTablet
import res.StringResources
import res.loadImage

class ClipTeaserBinder : TeaserBinder {
    override fun prepare(stageView: StageView) {
        super.prepare(stageView)
    }

    override fun bind(
        stageView: StageView,
        item: TeaserTrackingBase
    ) {
        // Any item other than a CompilationModel throws ClassCastException here.
        val model = item as CompilationModel

        stageView.setContentDescription(model.shortTitle)
        stageView.setPlaylistButtonVisible(false)
        stageView.hideDuration()
        stageView.hidePublication()
        stageView.hideLiveBadge()
        stageView.setExpiration(0L)
        stageView.setTitles(model.shortTitle, model.mediumTitle, model.longTitle)

        // Cleared explicitly so no icon set by an earlier binding stays on the button.
        stageView.playButton.setIcon(null)
        stageView.playButton.setText(stageView.getContext().getResources().getString(StringResources.stageButtonTextCollection))
        loadImage(stageView.imageView, TeaserImages.selectImage(model.images, stageView.isPhone(), stageView.isTablet()))
    }
}
