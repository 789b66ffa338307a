/*
 * Describes one playable video, with its stream, subtitle and image URLs, live flag, duration and
 * two string maps of tracking parameters, and lets it travel through Android Parcels.
 * writeToParcel and the Parcel constructor work as a pair: fields go out and come back in one
 * fixed sequence, so the two must always change together.
 */
package de.dradefen.digitaleprodukte.player.video

import android.os.Parcel
import android.os.Parcelable

data class PlayerVideo(
    val contentId: String,
    val title: String,
    val streamUrl: String,
    val subtitleUrl: String = "",
    val thumbnailUrl: String = "",
    val imageUrl: String = "",
    val live: Boolean = false,
    val seriesName: String = "",
    val channel: String = "",
    val duration: Long = 0,
    val nielsenParams: HashMap<String,String> = hashMapOf(),
    val atiParams: HashMap<String,String> = hashMapOf()
) : Parcelable {

    /**
     * Reads values in exactly the sequence writeToParcel wrote them; adding a field to one method
     * but not the other shifts every later read onto the wrong value.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt() == 1,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readLong(),
        parcel.readSerializable() as HashMap<String, String>,
        parcel.readSerializable() as HashMap<String, String>
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(contentId)
        parcel.writeString(title)
        parcel.writeString(streamUrl)
        parcel.writeString(subtitleUrl)
        parcel.writeString(thumbnailUrl)
        parcel.writeString(imageUrl)
        // For example, live=true writes 1, and the constructor turns it back into true by
        // comparing the int with 1.
        parcel.writeInt(if (live) 1 else 0) // boo booleans, no primitives
        parcel.writeString(seriesName)
        parcel.writeString(channel)
        parcel.writeLong(duration)
        // Both maps go out as Serializable, and the constructor reads them back and casts them to
        // HashMap<String, String>.
        parcel.writeSerializable(nielsenParams)
        parcel.writeSerializable(atiParams)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android looks up a static field named CREATOR to rebuild PlayerVideo objects and typed
     * arrays from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<PlayerVideo> {
        override fun createFromParcel(parcel: Parcel): PlayerVideo {
            return PlayerVideo(parcel)
        }

        override fun newArray(size: Int): Array<PlayerVideo?> {
            return arrayOfNulls(size)
        }
    }
}
