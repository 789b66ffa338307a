/*
 * Holds one set of tracking values (page, widget and teaser fields, all nullable) that Moshi fills
 * from the JSON keys named in the @Json annotations and that Android can pass through a Parcel.
 * writeToParcel and CREATOR.createFromParcel form a pair: the reader takes values in exactly the
 * order the writer emits them. Adding, removing or reordering a field therefore means changing
 * both in step.
 */
package de.dradefen.dalletec.api.model.ard.tracking

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TrackingPiano(val site: String?,
                         @Json(name = "page_id") val pageId: String?,
                         @Json(name = "page_title") val pageTitle: String?,
                         @Json(name = "page_chapter1") val pageChapter1: String?,
                         @Json(name = "page_chapter2") val pageChapter2: String?,
                         @Json(name = "page_institution") val pageInstitution: String?,
                         @Json(name = "page_institution_id") val pageInstitutionId: String?,
                         @Json(name = "page_publisher") val pagePublisher: String?,
                         @Json(name = "page_publisher_id") val pagePublisherId: String?,
                         @Json(name = "page_show") val pageShow: String?,
                         @Json(name = "page_show_id") val pageShowId: String?,
                         @Json(name = "page_content_title") val pageContentTitle: String?,
                         @Json(name = "page_content_id") val pageContentId: String?,
                         @Json(name = "teaser_recommended") var teaserRecommended: Boolean?,
                         @Json(name = "widget_id") var widgetId: String?,
                         @Json(name = "widget_title") var widgetTitle: String?,
                         @Json(name = "widget_typ") var widgetTyp: String?,
                         @Json(name = "widget_type") var widgetType: String?,
                         @Json(name = "widget_section") var widgetSection: String?,
                         @Json(name = "teaser_title") var teaserTitle: String?,
                         @Json(name = "teaser_id") var teaserId: String?,
                         @Json(name = "teaser_content_type") var teaserContentType: String?,
                         @Json(name = "teaser_institution") var teaserInstitution: String?,
                         @Json(name = "teaser_institution_id") var teaserInstitutionId: String?,
                         @Json(name = "teaser_region") var teaserRegion: String?
) : Parcelable {

    // Writes the 25 properties in constructor order: 13 page strings, the boolean, then 11 widget
    // and teaser strings. Null strings come back as null because Parcel.writeString accepts null
    // and readString returns it. flags is not used.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(site)
        dest.writeString(pageId)
        dest.writeString(pageTitle)
        dest.writeString(pageChapter1)
        dest.writeString(pageChapter2)
        dest.writeString(pageInstitution)
        dest.writeString(pageInstitutionId)
        dest.writeString(pagePublisher)
        dest.writeString(pagePublisherId)
        dest.writeString(pageShow)
        dest.writeString(pageShowId)
        dest.writeString(pageContentTitle)
        dest.writeString(pageContentId)
        // Nullable boolean: presence flag, then the value
        val recommended = teaserRecommended
        // Example: true is written as 1 then 1, false as 1 then 0, and null as a single 0. A null
        // therefore takes one int fewer, and the reader must check the flag before reading a
        // second int.
        if (recommended == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (recommended) 1 else 0)
        }
        // The strings resume here, and the reader picks them up right after the one or two boolean
        // ints.
        dest.writeString(widgetId)
        dest.writeString(widgetTitle)
        dest.writeString(widgetTyp)
        dest.writeString(widgetType)
        dest.writeString(widgetSection)
        dest.writeString(teaserTitle)
        dest.writeString(teaserId)
        dest.writeString(teaserContentType)
        dest.writeString(teaserInstitution)
        dest.writeString(teaserInstitutionId)
        dest.writeString(teaserRegion)
    }

    // Returns 0 because no file descriptors are written to the parcel.
    override fun describeContents(): Int {
        return 0
    }

    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<TrackingPiano> {

            // Reads the values back by position, in the order writeToParcel wrote them. The 14th
            // argument first reads the presence flag and reads the value int only when the flag is
            // non-zero: the ints 1, 0 give false, and a lone 0 gives null.
            override fun createFromParcel(parcel: Parcel): TrackingPiano {
                return TrackingPiano(
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString())
            }

            // Returns an array of the requested size filled with nulls, which Parcelable.Creator
            // uses when typed arrays are unparcelled.
            override fun newArray(size: Int): Array<TrackingPiano?> {
                return arrayOfNulls(size)
            }
        }
    }
}
