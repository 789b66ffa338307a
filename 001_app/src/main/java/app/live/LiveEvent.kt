/*
 * Holds the data for one live event teaser and carries it across Android Parcels. writeToParcel
 * writes the fields in a fixed order, with each boolean as an int of 0 or 1 and the optional
 * tracking map as a presence flag. CREATOR reads the fields back in exactly that order, so any
 * change to one side must be made on the other. The event id serves as the tracking label.
 */
package app.live

import android.os.Parcel
import android.os.Parcelable
import app.ard.model.ImageMap
import app.model.content.TeaserTrackingBase

data class LiveEvent(
    val id: String,
    val channelId: String,
    val publicationName: String,
    val shortTitle: String,
    val mediumTitle: String,
    val longTitle: String,
    val titleVisible: Boolean,
    val startTime: Long,
    val images: ImageMap,
    private val targetLink: String,
    private val isChildContent: Boolean,
    private val isFamilyFriendly: Boolean,
    private val widgetTitle: String,
    val trackingPiano: Map<*, *>?) : TeaserTrackingBase(), Parcelable {

    override fun getTrackingLabel(): String = id

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(channelId)
        dest.writeString(publicationName)
        dest.writeString(shortTitle)
        dest.writeString(mediumTitle)
        dest.writeString(longTitle)
        dest.writeInt(if (titleVisible) 1 else 0)
        dest.writeLong(startTime)
        dest.writeParcelable(images, flags)
        dest.writeString(targetLink)
        dest.writeInt(if (isChildContent) 1 else 0)
        dest.writeInt(if (isFamilyFriendly) 1 else 0)
        dest.writeString(widgetTitle)
        // A leading 0 marks a null map, and a 1 is followed by the entry count: a two-entry map
        // writes 1, then 2, then key, value, key, value.
        if (trackingPiano == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(trackingPiano.size)
            for ((key, value) in trackingPiano) {
                // Every key must be a String, or this cast throws ClassCastException while
                // writing.
                dest.writeString(key as String)
                dest.writeValue(value)
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<LiveEvent> {
        /**
         * The !! calls throw NullPointerException if the parcel yields a null string or image map.
         */
        override fun createFromParcel(parcel: Parcel): LiveEvent = LiveEvent(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readLong(),
                parcel.readParcelable<ImageMap>(LiveEvent::class.java.classLoader)!!,
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readString()!!,
                if (parcel.readInt() == 0) null else parcel.readInt().let { size ->
                    val map = LinkedHashMap<String?, Any?>(size)
                    for (i in 0 until size) {
                        // LinkedHashMap keeps the keys in the order they were written, and
                        // readValue uses this class's loader to rebuild each value.
                        map[parcel.readString()] = parcel.readValue(LiveEvent::class.java.classLoader)
                    }
                    map
                })

        override fun newArray(size: Int): Array<LiveEvent?> = arrayOfNulls(size)
    }
}
