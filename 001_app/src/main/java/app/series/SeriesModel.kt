/*
 * Describes a series teaser and makes it Parcelable by hand. writeToParcel and
 * SeriesModelCreator.createFromParcel must walk the fields in the same order, so adding or
 * reordering a property means editing both. Booleans are written as ints and enums as their names.
 * Each of the two nullable fields is preceded by a presence int. The series id also serves as the
 * tracking label.
 */
package app.series

import android.os.Parcel
import android.os.Parcelable
import app.ard.model.ImageMap
import app.model.content.TeaserTrackingBase
import app.series2.SeriesType
import de.dradefen.dalletec.api.model.ard.constants.TeaserType

data class SeriesModel(
        val id: String = "",
        val images: ImageMap = ImageMap(),
        val shortTitle: String = "",
        val mediumTitle: String = "",
        val longTitle: String = "",
        val summary: String = "",
        val alphabetKey: String = "",
        val channelId: String = "",
        val publicationName: String = "",
        val seriesType: SeriesType = SeriesType.UNKNOWN,
        val homePageUrl: String = "",
        val titleVisible: Boolean = false,
        val isChildContent: Boolean = false,
        val isFamilyFriendly: Boolean = false,
        val teaserType: TeaserType ? = null,
        val targetLink: String = "",
        var widgetTitle: String = "",
        var trackingPiano: Map<String, Any> ? = null) : TeaserTrackingBase(), Parcelable {

    companion object {
        @JvmField val CREATOR = SeriesModelCreator()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeParcelable(images, flags)
        dest.writeString(shortTitle)
        dest.writeString(mediumTitle)
        dest.writeString(longTitle)
        dest.writeString(summary)
        dest.writeString(alphabetKey)
        dest.writeString(channelId)
        dest.writeString(publicationName)
        // The enum is stored by name and rebuilt with valueOf, which throws
        // IllegalArgumentException if the name is not a SeriesType constant.
        dest.writeString(seriesType.name)
        dest.writeString(homePageUrl)
        dest.writeInt(if (titleVisible) 1 else 0)
        dest.writeInt(if (isChildContent) 1 else 0)
        dest.writeInt(if (isFamilyFriendly) 1 else 0)
        // Presence marker: 0 means null and nothing follows, and 1 means the enum name follows.
        if (teaserType == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeString(teaserType.name)
        }
        dest.writeString(targetLink)
        dest.writeString(widgetTitle)
        // The map is written as a marker, its size, then key/value pairs, so {a=1} becomes 1, 1,
        // "a", 1. writeValue only handles types Parcel knows and throws on any other value type.
        if (trackingPiano == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(trackingPiano!!.size)
            for ((key, value) in trackingPiano!!) {
                dest.writeString(key)
                dest.writeValue(value)
            }
        }
    }

    class SeriesModelCreator : Parcelable.Creator<SeriesModel> {
        override fun createFromParcel(parcel: Parcel): SeriesModel {
            // Reads mirror writeToParcel in order. Every string written is non-null, so these !!
            // assertions hold for parcels produced by this class.
            val id = parcel.readString()!!
            val images = parcel.readParcelable<ImageMap>(SeriesModel::class.java.classLoader)!!
            val shortTitle = parcel.readString()!!
            val mediumTitle = parcel.readString()!!
            val longTitle = parcel.readString()!!
            val summary = parcel.readString()!!
            val alphabetKey = parcel.readString()!!
            val channelId = parcel.readString()!!
            val publicationName = parcel.readString()!!
            val seriesType = SeriesType.valueOf(parcel.readString()!!)
            val homePageUrl = parcel.readString()!!
            // Any nonzero int reads as true, matching the 1/0 written for booleans.
            val titleVisible = parcel.readInt() != 0
            val isChildContent = parcel.readInt() != 0
            val isFamilyFriendly = parcel.readInt() != 0
            val hasTeaserType = parcel.readInt() != 0
            var teaserType: TeaserType? = null
            if (hasTeaserType) {
                teaserType = TeaserType.valueOf(parcel.readString()!!)
            }
            val targetLink = parcel.readString()!!
            val widgetTitle = parcel.readString()!!
            var trackingPiano: MutableMap<String, Any>? = null
            val hasTrackingPiano = parcel.readInt() != 0
            if (hasTrackingPiano) {
                val size = parcel.readInt();
                trackingPiano = mutableMapOf();
                for (i in 0 until size) {
                    val key = parcel.readString()!!
                    val value = parcel.readValue(SeriesModel::class.java.classLoader)
                    // readValue can return null, but the map holds non-null Any, so a null value
                    // throws here.
                    trackingPiano[key] = value!!
                }
            }
            return SeriesModel(id, images, shortTitle, mediumTitle, longTitle, summary, alphabetKey, channelId,
                    publicationName, seriesType, homePageUrl, titleVisible, isChildContent, isFamilyFriendly, teaserType,
                    targetLink, widgetTitle, trackingPiano)
        }

        /**
         * Required by the Parcelable.Creator contract; each slot starts as null.
         */
        override fun newArray(size: Int): Array<SeriesModel?> {
            return arrayOfNulls(size)
        }
    }

    override fun getTrackingLabel(): String = id
}
