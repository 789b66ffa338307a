/*
 * Wraps a banner's teaser model with id, title and user visibility, and overrides the tracking
 * label to return the id.
 */
package app.banner

import app.model.content.TeaserTrackingBase
import de.dradefen.dalletec.api.model.ard.constants.UserVisibility

class BannerTeaser(
    val id: String,
    val title: String,
    val teaser: BannerTeaserModel,
    val userVisibility: UserVisibility,
) : TeaserTrackingBase() {
    override fun getTrackingLabel(): String = id
}
