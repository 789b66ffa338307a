/*
 * Models a widget as a mutable data class with a key, content comparison and a teaser check. Only
 * the first seven fields are persisted by the widget DAO, which relies on the no-arg constructor
 * to build rows before filling them in.
 */
package app.api.widget

import app.common.Entity
import app.teaser3.TeaserEntity
import de.dradefen.dalletec.api.model.ard.constants.TeaserType
import de.dradefen.dalletec.api.model.ard.constants.UserVisibility
import de.dradefen.dalletec.api.model.ard.constants.WidgetType
import de.dradefen.dalletec.api.model.ard.tracking.TrackingPiano
import de.dradefen.dalletec.api.model.ard.widget.Links
import de.dradefen.dalletec.api.model.ard.widget.Region

data class WidgetEntity(
    var id: String,
    var position: Int,
    var title: String,
    var type: WidgetType,
    var page: String,
    var channel: String,
    var titleVisible: Boolean = true,
    val description: String? = null,
    val images: Map<String, String>? = null,
    var teasers: List<TeaserEntity>,
    val personalized: Boolean,
    val compilationType: String,

    val regions: List<Region>? = null,

    val links: Links? = null,

    val userVisibility: UserVisibility = UserVisibility.UNKNOWN,

    val trackingPiano: TrackingPiano? = null,

    val persoRecoType: String? = null

) : Entity {
    /**
     * Gives every field an empty or default value (type `UNKNOWN`, no teasers), so the DAO can
     * create an instance and then assign the stored columns.
     */
    constructor() : this("", 0, "", WidgetType.UNKNOWN, "", "", true, null, null, emptyList(), false, "", null)

    /**
     * The key is the id alone; the page is not part of it.
     */
    override fun getKey(): String = id

    /**
     * Uses data-class equality, so every constructor property must match, including the full
     * `teasers` list.
     */
    override fun hasSameContent(other: Entity): Boolean {
        return this == other
    }

    // Region grid lists always count as having teasers; with the flag set, external link teasers are not counted.
    fun hasTeasers(externalLinksOnly: Boolean) = if (type == WidgetType.REGION_GRIDLIST) true
    else if (externalLinksOnly)
        teasers.any{
            it.type != TeaserType.EXTERNAL_LINK
        } else teasers.isNotEmpty()

    companion object

}
