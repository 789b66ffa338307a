/*
 * Carries a video's id, images, titles, channel and timing values, and moves them through an
 * Android Parcel. writeToParcel writes the fields in a fixed order, and the parcel constructor
 * reads them back in that same order. CREATOR is what the platform calls to rebuild instances.
 */
package de.dradefen.dalletec.domain.uimodels.video

import android.os.Parcel
import android.os.Parcelable
import de.dradefen.dalletec.domain.uimodels.common.ImageMap
import de.dradefen.dalletec.domain.uimodels.lists.DelegateModel

data class VideoModel(val id: String,
                      val images: ImageMap,
                      val shortTitle: String,
                      val mediumTitle: String,
                      val showName: String,
                      var summary: String,
                      val channel: String,
                      val duration: Long,
                      val broadcastDate: Long,
                      val expireDate: Long) : Parcelable, DelegateModel {

    /**
     * Reads fields in exactly the order writeToParcel writes them, so reordering either side
     * corrupts the data; the !! throws on a null string or image map.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readParcelable(ImageMap::class.java.classLoader)!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readLong(),
        parcel.readLong(),
        parcel.readLong()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeParcelable(images, flags)
        parcel.writeString(shortTitle)
        parcel.writeString(mediumTitle)
        parcel.writeString(showName)
        parcel.writeString(summary)
        parcel.writeString(channel)
        parcel.writeLong(duration)
        parcel.writeLong(broadcastDate)
        parcel.writeLong(expireDate)
    }

    /**
     * Returns 0 because no file descriptors are written.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Must be named CREATOR for Parcelable to find it; newArray returns all-null slots for the
     * caller to fill.
     */
    companion object CREATOR : Parcelable.Creator<VideoModel> {
        override fun createFromParcel(parcel: Parcel): VideoModel {
            return VideoModel(parcel)
        }

        override fun newArray(size: Int): Array<VideoModel?> {
            return arrayOfNulls(size)
        }
    }

    override val delegateId: String get() {
        return id
    }
}
