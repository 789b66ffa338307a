/*
 * Header item for tracking-aware content lists whose title doubles as the tracking label.
 * Equality, hashing and string form all cover the title, the optional total count and the
 * alignment flag.
 */
package app.model.content

class HeaderModel(
    val title: String,
    private val totalElements: Int? = null,
    val centerAligned: Boolean = false
) : TeaserTrackingBase() {

    override fun getTrackingLabel(): String {
        return title
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is HeaderModel) return false

        if (title != other.title) return false
        if (totalElements != other.totalElements) return false
        if (centerAligned != other.centerAligned) return false

        return true
    }

    override fun hashCode(): Int {
        var result = title.hashCode()
        // A null total adds 0, so it hashes like a total of 0, but equals still tells them apart.
        result = 31 * result + (totalElements?.hashCode() ?: 0)
        result = 31 * result + centerAligned.hashCode()
        return result
    }

    override fun toString(): String {
        return "HeaderModel(title=$title, totalElements=$totalElements, centerAligned=$centerAligned)"
    }
}
