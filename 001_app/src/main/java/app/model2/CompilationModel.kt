/*
 * Carries one compilation teaser (ids, three title lengths, images, several flags and an optional
 * trackingPiano map) and lets Android pass it between components as a Parcelable. writeToParcel
 * and CompilationModelCreator.createFromParcel work as a pair: the creator reads back exactly the
 * sequence of values the writer emits. Adding, removing or reordering a field therefore means
 * changing both in step. The framework finds the creator through the static CREATOR field. equals,
 * hashCode and toString each cover all fifteen constructor fields, the private ones included.
 */
package app.model2

import android.os.Parcel
import android.os.Parcelable
import app.ard.model.ImageMap
import app.model.content.TeaserTrackingBase

class CompilationModel(private val id: String,
                       val images: ImageMap,
                       val shortTitle: String,
                       val mediumTitle: String,
                       val longTitle: String,
                       private val summary: String,
                       val seriesName: String,
                       val channelId: String,
                       private val publicationName: String,
                       private val targetLink: String,
                       private val titleVisible: Boolean,
                       private val childContent: Boolean,
                       private val familyFriendly: Boolean,
                       private var widgetTitle: String,
                       val trackingPiano: Map<String, Any?>?
) : TeaserTrackingBase(), Parcelable {

    /**
     * The tracking label and identifier both return the private id, so the two always agree.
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

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CompilationModel) return false

        if (id != other.id) return false
        if (images != other.images) return false
        if (shortTitle != other.shortTitle) return false
        if (mediumTitle != other.mediumTitle) return false
        if (longTitle != other.longTitle) return false
        if (summary != other.summary) return false
        if (seriesName != other.seriesName) return false
        if (channelId != other.channelId) return false
        if (publicationName != other.publicationName) return false
        if (targetLink != other.targetLink) return false
        if (titleVisible != other.titleVisible) return false
        if (childContent != other.childContent) return false
        if (familyFriendly != other.familyFriendly) return false
        // widgetTitle is a var, and it takes part in equals and hashCode. Changing it on an
        // instance stored in a hash-based set or map would leave that instance in the wrong
        // bucket.
        if (widgetTitle != other.widgetTitle) return false
        return trackingPiano == other.trackingPiano
    }

    /**
     * Uses the usual 31-multiplier chain over the same fields, in the same order as equals, so
     * equal instances give equal hashes.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + images.hashCode()
        result = 31 * result + shortTitle.hashCode()
        result = 31 * result + mediumTitle.hashCode()
        result = 31 * result + longTitle.hashCode()
        result = 31 * result + summary.hashCode()
        result = 31 * result + seriesName.hashCode()
        result = 31 * result + channelId.hashCode()
        result = 31 * result + publicationName.hashCode()
        result = 31 * result + targetLink.hashCode()
        result = 31 * result + titleVisible.hashCode()
        result = 31 * result + childContent.hashCode()
        result = 31 * result + familyFriendly.hashCode()
        result = 31 * result + widgetTitle.hashCode()
        // A null map adds 0. An empty map also hashes to 0, so these two cases collide here but
        // still differ in equals.
        result = 31 * result + (trackingPiano?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "CompilationModel(id=$id, images=$images, shortTitle=$shortTitle, mediumTitle=$mediumTitle, longTitle=$longTitle, summary=$summary, seriesName=$seriesName, channelId=$channelId, publicationName=$publicationName, targetLink=$targetLink, titleVisible=$titleVisible, isChildContent=$childContent, isFamilyFriendly=$familyFriendly, widgetTitle=$widgetTitle, trackingPiano=$trackingPiano)"
    }

    /**
     * 0 tells the framework that the parcel carries no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order here is the wire format. For example, id and images go first, then the seven
     * strings, then three booleans as ints, then widgetTitle and the map block.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        // writeParcelable stores the class name before the object, which lets readParcelable
        // rebuild the right type with the given class loader.
        dest.writeParcelable(images, flags)
        dest.writeString(shortTitle)
        dest.writeString(mediumTitle)
        dest.writeString(longTitle)
        dest.writeString(summary)
        dest.writeString(seriesName)
        dest.writeString(channelId)
        dest.writeString(publicationName)
        dest.writeString(targetLink)
        // Parcel has no plain boolean write here, so each flag is stored as 1 or 0 and read back
        // with != 0.
        dest.writeInt(if (titleVisible) 1 else 0)
        dest.writeInt(if (childContent) 1 else 0)
        dest.writeInt(if (familyFriendly) 1 else 0)
        dest.writeString(widgetTitle)
        // A leading 0 or 1 marks whether the map is present. This keeps null apart from an empty
        // map. For example, null writes just 0, while {"a" to 5} writes 1, 1, "a", 5.
        if (trackingPiano == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // The size is written before the entries so the reader knows how many key/value pairs
            // to consume.
            dest.writeInt(trackingPiano.size)
            for ((key, value) in trackingPiano) {
                dest.writeString(key)
                // writeValue tags each value with its type, because the map's values are untyped.
                dest.writeValue(value)
            }
        }
    }

    class CompilationModelCreator : Parcelable.Creator<CompilationModel> {
        /**
         * The suppression covers the cast of the rebuilt map from nullable-key to non-null-key
         * type at the end of the map read.
         */
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): CompilationModel {
            // Each !! relies on writeToParcel having written a non-null String for this slot. The
            // field types are non-null, so a parcel written by this class meets that.
            val id: String = parcel.readString()!!
            val images: ImageMap = parcel.readParcelable(CompilationModel::class.java.classLoader)!!
            val shortTitle: String = parcel.readString()!!
            val mediumTitle: String = parcel.readString()!!
            val longTitle: String = parcel.readString()!!
            val summary: String = parcel.readString()!!
            val seriesName: String = parcel.readString()!!
            val channelId: String = parcel.readString()!!
            val publicationName: String = parcel.readString()!!
            val targetLink: String = parcel.readString()!!

            val titleVisible: Boolean = parcel.readInt() != 0
            val childContent: Boolean = parcel.readInt() != 0
            val familyFriendly: Boolean = parcel.readInt() != 0
            val widgetTitle : String = parcel.readString()!!

            // This mirrors the presence marker written by writeToParcel: 0 means no map, and any
            // other value means that a size and entries follow.
            val trackingPiano: Map<String, Any?>? = if (parcel.readInt() == 0) {
                null
            } else {
                val length: Int = parcel.readInt()
                // LinkedHashMap keeps the entries in the order they were written, which is the
                // iteration order of the source map. The size is passed as its initial capacity.
                val result: MutableMap<String?, Any?> = LinkedHashMap(length)
                for (i in 0 until length) {
                    result[parcel.readString()] = parcel.readValue(CompilationModel::class.java.classLoader)
                }
                result as Map<String, Any?>
            }

            return CompilationModel(
                id = id,
                images = images,
                shortTitle = shortTitle,
                mediumTitle = mediumTitle,
                longTitle = longTitle,
                summary = summary,
                seriesName = seriesName,
                channelId = channelId,
                publicationName = publicationName,
                targetLink = targetLink,
                titleVisible = titleVisible,
                childContent = childContent,
                familyFriendly = familyFriendly,
                widgetTitle = widgetTitle,
                trackingPiano = trackingPiano
            )
        }

        /**
         * Parcel uses this to allocate arrays when it unparcels several of these at once.
         */
        override fun newArray(size: Int): Array<CompilationModel?> {
            return arrayOfNulls(size)
        }
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<CompilationModel> = CompilationModelCreator()
    }
}
