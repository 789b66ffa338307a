/*
 * Holds one series or teaser tile as a data class keyed by its id, with display, classification
 * and tracking fields.
 */
package app.series2

import app.common.Entity
import de.dradefen.dalletec.api.model.ard.constants.TeaserType

data class SeriesEntity(
    val id: String,
    val channel: String,
    val publicationName: String,
    val target: String,
    val name: String = "",
    val images: Map<*, *>,
    val letter: String,
    val synopsis: String,

    // The SeriesType classification
    val seriesType: SeriesType,
    val isChildContent: Boolean = false,
    val isFamilyFriendly: Boolean = false,
    val teaserType: TeaserType? = null,
    val targetLink: String? = null,
    val trackingPiano: Map<*, *>? = emptyMap<Any, Any>(),
    val isTitleVisible: Boolean = false,
) : Entity {
    private var items: MutableList<Any?> = mutableListOf()
    override fun getKey() = id

    /**
     * Data-class equality compares every constructor property, including the images and tracking
     * maps, so content matches only when all of them are equal; the private items list lies
     * outside the constructor and is ignored.
     */
    override fun hasSameContent(other: Entity): Boolean {
        return this == other
    }
}
