/*
 * Fills a StageView from a PageModel with the same steps as the clip binder, except that the
 * medium title serves as the content description. Duration, publication and live badge are hidden,
 * and the play button shows the collection text without an icon.
 */
package app.config4

import app.model.content.TeaserTrackingBase
import app.model2.PageModel
import app.ui.ext.isPhone
import app.ui.ext.isTablet
import de.dradefen.dalletec.styling.widget.teaser.StageView
import res.StringResources
import res.loadImage

class CollectionTeaserBinder : TeaserBinder {
    override fun prepare(stageView: StageView) {
        super.prepare(stageView)
    }

    override fun bind(
        stageView: StageView,
        item: TeaserTrackingBase
    ) {
        // Throws ClassCastException if the item is not a PageModel.
        val pageModel = item as PageModel
        stageView.setContentDescription(pageModel.mediumTitle)
        stageView.setPlaylistButtonVisible(false)
        stageView.hideDuration()
        stageView.hidePublication()
        stageView.hideLiveBadge()
        stageView.setExpiration(0L)
        stageView.setTitles(pageModel.shortTitle, pageModel.mediumTitle, pageModel.longTitle)
        stageView.playButton.setIcon(null)
        stageView.playButton.setText(stageView.getContext().getResources().getString(StringResources.stageButtonTextCollection))
        loadImage(stageView.imageView, TeaserImages.selectImage(pageModel.images, stageView.isPhone(), stageView.isTablet()))
    }
}
