/*
 * Abstract titled list used as a tracking item, with its title as the tracking label. Equality
 * ignores the expanded flag and any subclass fields.
 */
package app.model.content

abstract class ListModel(
    val title: String,
    val expanded: Boolean,
    val items: List<*>
) : TeaserTrackingBase() {

    override fun getTrackingLabel(): String {
        return title
    }

    override fun equals(other: Any?): Boolean {
        if (other !is ListModel) {
            return false
        }

        if (other.items.size != items.size) {
            return false
        } else {
            val size = items.size
            // Items are compared pairwise in order, so [a, b] and [b, a] are unequal.
            for (i in 0 until size) {
                if (items[i] != other.items[i]) {
                    return false
                }
            }
        }

        return title == other.title
    }

    override fun hashCode(): Int {
        // A title-only hash agrees with equals, which requires equal titles.
        return getTrackingLabel().hashCode()
    }

    override fun toString(): String {
        return "$title - $items"
    }

}
