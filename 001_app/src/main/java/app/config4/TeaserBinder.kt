package app.config4

import app.model.content.TeaserTrackingBase
import de.dradefen.dalletec.styling.widget.teaser.StageView

/**
 * Strategy for binding a specific item type to [StageView].
 */
interface TeaserBinder {
    /**
     * Optional hook for the given view; does nothing by default.
     */
    fun prepare(stageView: StageView) {}

    /**
     * Binds the item's data to [stageView].
     */
    fun bind(stageView: StageView, item: TeaserTrackingBase)
}
