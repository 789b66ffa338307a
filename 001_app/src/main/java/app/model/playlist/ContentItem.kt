/*
 * An immutable id, title and optional payload that can be written to a Parcel and rebuilt in a
 * fixed field order, or turned into a JSON object.
 */
package app.model.playlist

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

data class ContentItem(
    private val id: String,
    private val title: String,
    private val payload: String? = ""
) : Parcelable {

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<ContentItem> = ContentItemCreator()
    }

    class ContentItemCreator : Parcelable.Creator<ContentItem> {
        /**
         * Reads the three strings in the same order writeToParcel writes them. A null id or title
         * fails on the non-null assertion, while payload may stay null.
         */
        override fun createFromParcel(parcel: Parcel) = ContentItem(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()
        )


        override fun newArray(size: Int) = arrayOfNulls<ContentItem>(size)

    }

    /**
     * A null payload becomes JSON null rather than a string.
     */
    fun toJson(): JsonObject = JsonObject(
        mapOf(
            "id" to JsonPrimitive(id),
            "title" to JsonPrimitive(title),
            "payload" to JsonPrimitive(payload)
        )
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(title)
        dest.writeString(payload)
    }
}
