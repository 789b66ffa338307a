/*
 * Carries one page teaser (ids, channel, titles, images, display flags, a personalized flag and an
 * optional trackingPiano map) and can travel between Android components as a Parcelable.
 * writeToParcel fixes a value order, and PageModelCreator.createFromParcel must read that same
 * order. A change to either side without the other corrupts every field after the point of change.
 * The static CREATOR field is how the framework reaches the creator. equals, hashCode and toString
 * cover all fourteen constructor fields.
 */
package app.model2

import android.os.Parcel
import android.os.Parcelable
import app.ard.model.ImageMap
import app.model.content.TeaserTrackingBase

class PageModel(private val id: String,
                val channelId: String,
                private val publicationName: String,
                val images: ImageMap,
                val shortTitle: String,
                val mediumTitle: String,
                val longTitle: String,
                private val titleVisible: Boolean,
                private val childContent: Boolean,
                private val familyFriendly: Boolean,
                val targetLink: String,
                private var widgetTitle: String,
                private val personalized: Boolean,
                val trackingPiano: Map<String, Any?>?
) : TeaserTrackingBase(), Parcelable {

    /**
     * Both this label and identifier expose the private id.
     */
    override fun getTrackingLabel(): String {
        return id
    }

    val identifier: String get() {
        return id
    }

    val isTitleVisible: Boolean get() {
        return titleVisible
    }
    val isChildContent: Boolean get() {
        return childContent
    }
    /**
     * The personalized flag is private, so this getter is its only read access.
     */
    val isPersonalized: Boolean get() {
        return personalized
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PageModel) return false

        if (id != other.id) return false
        if (channelId != other.channelId) return false
        if (publicationName != other.publicationName) return false
        if (images != other.images) return false
        if (shortTitle != other.shortTitle) return false
        if (mediumTitle != other.mediumTitle) return false
        if (longTitle != other.longTitle) return false
        if (titleVisible != other.titleVisible) return false
        if (childContent != other.childContent) return false
        if (familyFriendly != other.familyFriendly) return false
        if (targetLink != other.targetLink) return false
        // widgetTitle is mutable yet part of equality, so it must not change while the instance is
        // used as a hash key.
        if (widgetTitle != other.widgetTitle) return false
        if (personalized != other.personalized) return false
        return trackingPiano == other.trackingPiano
    }

    /**
     * Folds the fields in the same order as equals with multiplier 31, which keeps equal objects
     * at equal hashes.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + channelId.hashCode()
        result = 31 * result + publicationName.hashCode()
        result = 31 * result + images.hashCode()
        result = 31 * result + shortTitle.hashCode()
        result = 31 * result + mediumTitle.hashCode()
        result = 31 * result + longTitle.hashCode()
        result = 31 * result + titleVisible.hashCode()
        result = 31 * result + childContent.hashCode()
        result = 31 * result + familyFriendly.hashCode()
        result = 31 * result + targetLink.hashCode()
        result = 31 * result + widgetTitle.hashCode()
        result = 31 * result + personalized.hashCode()
        // Null contributes 0, the same as an empty map, and only equals tells those two apart.
        result = 31 * result + (trackingPiano?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "PageModel(id=$id, channelId=$channelId, publicationName=$publicationName, images=$images, shortTitle=$shortTitle, mediumTitle=$mediumTitle, longTitle=$longTitle, titleVisible=$titleVisible, isChildContent=$childContent, isFamilyFriendly=$familyFriendly, targetLink=$targetLink, widgetTitle=$widgetTitle, personalized=$personalized, trackingPiano=$trackingPiano)"
    }

    /**
     * Returning 0 declares that no file descriptors are written.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * This order is what PageModelCreator reads. The personalized flag sits between widgetTitle
     * and the map block, unlike CompilationModel's layout, so the two formats cannot be mixed.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(channelId)
        dest.writeString(publicationName)
        // The class name is written with the object so that readParcelable can recreate the
        // concrete ImageMap.
        dest.writeParcelable(images, flags)
        dest.writeString(shortTitle)
        dest.writeString(mediumTitle)
        dest.writeString(longTitle)
        // Flags travel as 1 or 0 ints, and the reader treats any non-zero value as true.
        dest.writeInt(if (titleVisible) 1 else 0)
        dest.writeInt(if (childContent) 1 else 0)
        dest.writeInt(if (familyFriendly) 1 else 0)
        dest.writeString(targetLink)
        dest.writeString(widgetTitle)
        dest.writeInt(if (personalized) 1 else 0)
        // The 0/1 presence marker separates a null map from an empty one. For example, an empty
        // map writes 1 and then 0.
        if (trackingPiano == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(trackingPiano.size)
            for ((key, value) in trackingPiano) {
                dest.writeString(key)
                // writeValue records each value's type together with the value, so mixed value
                // types in the map survive the round trip.
                dest.writeValue(value)
            }
        }
    }

    class PageModelCreator : Parcelable.Creator<PageModel> {
        /**
         * Needed for the cast at the end of the map read, where keys read as String? are treated
         * as String.
         */
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): PageModel {
            // The !! on each string matches writeToParcel, which writes only non-null String
            // fields.
            val id: String = parcel.readString()!!
            val channelId: String = parcel.readString()!!
            val publicationName: String = parcel.readString()!!
            val images: ImageMap = parcel.readParcelable(PageModel::class.java.classLoader)!!
            val shortTitle: String = parcel.readString()!!
            val mediumTitle: String = parcel.readString()!!
            val longTitle: String = parcel.readString()!!
            val titleVisible: Boolean = parcel.readInt() != 0
            val childContent: Boolean = parcel.readInt() != 0
            val familyFriendly: Boolean = parcel.readInt() != 0
            val targetLink: String = parcel.readString()!!
            val widgetTitle: String = parcel.readString()!!
            val personalized: Boolean = parcel.readInt() != 0

            // After the marker, a size and that many key/value pairs follow, in the order they
            // were written.
            val trackingPiano: Map<String, Any?>? = if (parcel.readInt() == 0) {
                null
            } else {
                val length: Int = parcel.readInt()
                // Insertion order is kept, so the rebuilt map iterates like the original.
                val result: MutableMap<String?, Any?> = LinkedHashMap(length)
                for (i in 0 until length) {
                    result[parcel.readString()] = parcel.readValue(PageModel::class.java.classLoader)
                }
                result as Map<String, Any?>
            }

            return PageModel(
                id = id,
                channelId = channelId,
                publicationName = publicationName,
                images = images,
                shortTitle = shortTitle,
                mediumTitle = mediumTitle,
                longTitle = longTitle,
                titleVisible = titleVisible,
                childContent = childContent,
                familyFriendly = familyFriendly,
                targetLink = targetLink,
                widgetTitle = widgetTitle,
                personalized = personalized,
                trackingPiano = trackingPiano
            )
        }

        /**
         * Parcel calls this to size arrays of this type when unparcelling.
         */
        override fun newArray(size: Int): Array<PageModel?> {
            return arrayOfNulls(size)
        }
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<PageModel> = PageModelCreator()
    }
}
