/*
 * Holds the data for one compilation detail (its id, texts, images, an untyped item list and two
 * optional flags) and hands the id out as its tracking label. equals, hashCode and toString all
 * cover the same seven constructor fields, so two instances built from equal values compare and
 * hash as equal.
 */
package app.model2

import app.ard.model.ImageMap
import app.model.content.TeaserTrackingBase

class CompilationDetailModel(private val compilationId: String,
                             val title: String,
                             val description: String,
                             val images: ImageMap,
                             val items: List<*>,
                             val childContent: Boolean?,
                             val familyFriendly: Boolean?
) : TeaserTrackingBase() {

    /**
     * compilationId is private, so outside code can read it only through this label or toString.
     */
    override fun getTrackingLabel(): String {
        return compilationId
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // A null argument also fails this check, so it makes the method return false.
        if (other !is CompilationDetailModel) return false

        if (compilationId != other.compilationId) return false
        if (title != other.title) return false
        if (description != other.description) return false
        if (images != other.images) return false
        if (items != other.items) return false
        // Both flags are nullable, so null matches only null and is not the same as false.
        if (childContent != other.childContent) return false
        if (familyFriendly != other.familyFriendly) return false

        return true
    }

    override fun hashCode(): Int {
        var result = compilationId.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + description.hashCode()
        result = 31 * result + images.hashCode()
        result = 31 * result + items.hashCode()
        // Kotlin's hashCode on a null Boolean? gives 0, while true and false give 1231 and 1237,
        // so the hash separates these three states in the same way that equals does.
        result = 31 * result + childContent.hashCode()
        result = 31 * result + familyFriendly.hashCode()
        return result
    }

    override fun toString(): String {
        return "CompilationDetailModel(compilationId=$compilationId, title=$title, description=$description, images=$images, items=$items, isChildContent=$childContent, isFamilyFriendly=$familyFriendly)"
    }

}
