/*
 * Holds one live channel's titles, images, link, flags and optional tracking map, and lets it
 * travel between Android components as a Parcelable. writeToParcel and CREATOR.createFromParcel
 * must keep the same field order, because the parcel is read back by position. Booleans are stored
 * as ints, and the tracking map is stored as a presence flag followed by its size and entries.
 */
package app.live

import android.os.Parcel
import android.os.Parcelable
import app.ard.model.ImageMap
import app.model.content.ChannelModel

data class LiveChannel(
    val contentId: String,
    val channelId: String,
    val publicationName: String = "",
    val shortTitle: String = "",
    val mediumTitle: String = "",
    val longTitle: String = "",
    val titleVisible: Boolean = true,
    val images: ImageMap = ImageMap(),
    private val targetLink: String = "",
    val isChildContent: Boolean = false,
    private var widgetTitle: String = "",
    val trackingPiano: Map<*, *>? = null
) : ChannelModel(channelId), Parcelable {
    /**
     * Tracking uses the content id, not the channel id handed to ChannelModel.
     */
    override fun getTrackingLabel(): String = contentId

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(contentId)
        dest.writeString(channelId)
        dest.writeString(publicationName)
        dest.writeString(shortTitle)
        dest.writeString(mediumTitle)
        dest.writeString(longTitle)
        dest.writeInt(if (titleVisible) 1 else 0)
        dest.writeParcelable(images, flags)
        dest.writeString(targetLink)
        dest.writeInt(if (isChildContent) 1 else 0)
        dest.writeString(widgetTitle)
        // Presence flag, then size and entries.
        dest.writeInt(if (trackingPiano != null) 1 else 0)
        trackingPiano?.let {
            dest.writeInt(it.size)
            for ((key, value) in it) {
                // Keys must be strings or null, since any other key type fails this cast.
                dest.writeString(key as String?)
                dest.writeValue(value)
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<LiveChannel> {
        override fun createFromParcel(parcel: Parcel): LiveChannel {
            // Arguments are read in constructor order to match writeToParcel, and each string and
            // the image map are asserted non-null.
            return LiveChannel(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readParcelable(LiveChannel::class.java.classLoader)!!,
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readString()!!,
                parcel.readInt().takeIf { it != 0 }
                    ?.let {
                        // Rebuilds the map from the written size, so a size of 2 reads two
                        // key-value pairs, and with duplicate keys the last one wins.
                        List(parcel.readInt()) {
                            parcel.readString() to parcel.readValue(LiveChannel::class.java.classLoader)
                        }.toMap()
                    }
            )
        }

        override fun newArray(size: Int): Array<LiveChannel?> {
            return arrayOfNulls(size)
        }
    }


}
