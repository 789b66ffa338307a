/*
 * Title-only tracking item whose title is its tracking label and the sole basis for equality,
 * hashing and string form, so same-titled instances match in sets and maps.
 */
package app.model.content

class TextModel(val title: String) : TeaserTrackingBase() {
    override fun getTrackingLabel(): String {
        return title
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TextModel) return false

        if (title != other.title) return false

        return true
    }

    override fun hashCode(): Int {
        return title.hashCode()
    }

    override fun toString(): String {
        return "TextModel(title=$title)"
    }
}
