/*
 * Pairs an ImageType key with a url and makes the pair Parcelable, so it can be passed between
 * Android components. Equality and hashing use both fields.
 */
package app.ard.model

import android.os.Parcel
import android.os.Parcelable
import de.dradefen.dalletec.api.model.ard.constants.ImageType

class Image(val key: ImageType, val url: String) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The enum goes in by name, followed by the url. createFromParcel reads them back in the
        // same order, so both sides must change together.
        dest.writeString(key.name)
        dest.writeString(url)
    }

    override fun toString(): String {
        return "Image(key=$key, url=$url)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Image) return false

        if (key != other.key) return false
        if (url != other.url) return false

        return true
    }

    override fun hashCode(): Int {
        var result = key.hashCode()
        result = 31 * result + url.hashCode()
        return result
    }

    companion object {
        @kotlin.jvm.JvmField
        val CREATOR: Parcelable.Creator<Image> = ImageCreator()
    }

    class ImageCreator : Parcelable.Creator<Image> {
        /**
         * valueOf throws if the stored name matches no ImageType constant, and the !! calls throw
         * if either string is null.
         */
        override fun createFromParcel(parcel: Parcel): Image {
            return Image(
                ImageType.valueOf(parcel.readString()!!),
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<Image?> {
            return arrayOfNulls(size)
        }
    }
}
