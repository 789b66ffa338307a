/*
 * Holds one live channel as a list item and lets it be sent through an Android Parcel.
 * writeToParcel and the Parcel constructor must handle id, name, longName and images in the same
 * order, because a parcel is read back one value after another.
 */
package de.dradefen.dalletec.domain.uimodels.live

import android.os.Parcel
import android.os.Parcelable
import de.dradefen.dalletec.domain.uimodels.common.ImageMap
import de.dradefen.dalletec.domain.uimodels.lists.DelegateModel

data class LiveChannel(
    val id: String,
    val name: String,
    val longName: String,
    val images: ImageMap
) : DelegateModel, Parcelable {
    /**
     * Reads the fields in exactly the order writeToParcel writes them. A null string or image map
     * makes the !! throw a NullPointerException.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readParcelable(ImageMap::class.java.classLoader)!!
    )

    override val delegateId: String get() = id

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
        parcel.writeString(longName)
        parcel.writeParcelable(images, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<LiveChannel> {
        override fun createFromParcel(parcel: Parcel): LiveChannel {
            return LiveChannel(parcel)
        }

        override fun newArray(size: Int): Array<LiveChannel?> {
            return arrayOfNulls(size)
        }
    }

}
