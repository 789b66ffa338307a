/*
 * Holds one series as a list item that can travel through an Android Parcel. Every field has a
 * default, so SeriesModel() builds an empty model with blank strings and a new ImageMap.
 */
package de.dradefen.dalletec.domain.uimodels.series

import android.os.Parcel
import android.os.Parcelable
import de.dradefen.dalletec.domain.uimodels.common.ImageMap
import de.dradefen.dalletec.domain.uimodels.lists.DelegateModel

data class SeriesModel(
    val id: String = "",
    val images: ImageMap = ImageMap(),
    val name: String = "",
    val summary: String = "",
    val alphabetKey : String = "",
    val channel : String = ""
) : DelegateModel, Parcelable {
    override val delegateId: String get() = id

    /**
     * Must mirror writeToParcel exactly: id, images, name, summary, alphabetKey, channel. A
     * missing value makes the !! throw a NullPointerException.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readParcelable<ImageMap>(ImageMap::class.java.classLoader)!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeParcelable(images, flags)
        parcel.writeString(name)
        parcel.writeString(summary)
        parcel.writeString(alphabetKey)
        parcel.writeString(channel)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android finds this creator through the static CREATOR field when it rebuilds a SeriesModel
     * from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<SeriesModel> {
        override fun createFromParcel(parcel: Parcel): SeriesModel {
            return SeriesModel(parcel)
        }

        override fun newArray(size: Int): Array<SeriesModel?> {
            return arrayOfNulls(size)
        }
    }
}
