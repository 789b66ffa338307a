/*
 * A compilation entry used in lists and identified by its id, which can be written to a Parcel and
 * read back. The Parcel constructor and writeToParcel exchange the fields positionally, so both
 * must keep the same order.
 */
package de.dradefen.dalletec.domain.uimodels.compilations

import android.os.Parcel
import android.os.Parcelable

import de.dradefen.dalletec.domain.uimodels.common.ImageMap
import de.dradefen.dalletec.domain.uimodels.lists.DelegateModel

data class CompilationModel(
    val id: String = "",
    val images: ImageMap = ImageMap(),
    val name: String = "",
    val summary: String = "",
    val seriesName: String,
    val channel: String = ""
) : DelegateModel, Parcelable {
    override val delegateId: String
        get() = id

    //region Parcelable
    constructor(source: Parcel) : this(
        source.readString()!!,
        source.readParcelable<ImageMap>(ImageMap::class.java.classLoader)!!,
        source.readString()!!,
        source.readString()!!,
        source.readString()!!,
        source.readString()!!
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) =
        with(dest) {
            writeString(id)
            // Nests the ImageMap through its own writeToParcel, which the constructor's
            // readParcelable undoes.
            writeParcelable(images, 0)
            writeString(name)
            writeString(summary)
            writeString(seriesName)
            writeString(channel)
        }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CompilationModel> =
            object : Parcelable.Creator<CompilationModel> {
                // Delegates to the Parcel constructor, so field order is defined in one place.
                override fun createFromParcel(source: Parcel): CompilationModel = CompilationModel(source)
                override fun newArray(size: Int): Array<CompilationModel?> = arrayOfNulls(size)
            }
    }
    //endregion
}
