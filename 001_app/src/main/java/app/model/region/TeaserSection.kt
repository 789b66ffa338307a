/*
 * Holds a titled section of regions and teasers with an enabled flag; its tracking label is the
 * private section id.
 */
package app.model.region

import app.model.content.TeaserTrackingBase
import de.dradefen.dalletec.api.model.ard.widget.Region

class TeaserSection(
    private val id: String,
    val title: String,
    private val subtitle: String?,
    val items: List<Region>?,
    val teasers: List<TeaserTrackingBase>,
    val isEnabled: Boolean
) : TeaserTrackingBase() {
    override fun getTrackingLabel(): String = id
}
