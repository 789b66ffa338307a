/*
 * Describes one video teaser with titles, show and channel data, times as longs, accessibility and
 * rating flags, optional tracking values and a few mutable display flags. As a data class it gets
 * equals and hashCode over every constructor property, the mutable ones included. It is made
 * Parcelable by hand: writeToParcel writes each field in a fixed sequence, and ParcelCreator reads
 * them back in that same sequence. Android reaches ParcelCreator through the static CREATOR field.
 */
package app.model.playlist

import android.os.Parcel
import android.os.Parcelable
import app.ard.model.ImageMap
import app.model.content.TeaserTrackingBase

data class VideoModel(
    val id: String,
    val images: ImageMap,
    val shortTitle: String = "",
    val mediumTitle: String = "",
    val longTitle: String = "",
    val showName: String,
    val showId: String? = null,
    val summary: String,
    val channelId: String,
    val publicationName: String,
    val duration: Long,
    val broadcastDate: Long,
    val expireDate: Long,
    val hasSubtitles: Boolean,
    val targetLink: String,
    val isChildContent: Boolean = false,
    val isFamilyFriendly: Boolean = false,
    val contentRating: String = "NONE",
    val imageCredits: String? = null,
    var isRemoveFromHistoryEnabled: Boolean = true,
    var widgetTitle: String = "",
    val hasAudioDescription: Boolean = false,
    val hasSignDescriptionLanguage: Boolean = false,
    val isOriginalVersion: Boolean = false,
    val trackingPiano: Map<String, Any?>? = null,
    var isRecommendation: Boolean = false,
) : TeaserTrackingBase(), Parcelable {

    /**
     * Concatenates the id with the broadcast date as text, so id "v7" with broadcastDate 42 yields
     * "v742".
     */
    override fun getTrackingLabel() = id + broadcastDate

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Every write here pairs with a read in createFromParcel at the same position; inserting,
     * removing or reordering a field on one side alone shifts all later values.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(id)
        writeParcelable(images, flags)
        writeString(shortTitle)
        writeString(mediumTitle)
        writeString(longTitle)
        writeString(showName)
        writeString(showId)
        writeString(summary)
        writeString(channelId)
        writeString(publicationName)
        writeLong(duration)
        writeLong(broadcastDate)
        writeLong(expireDate)
        // Booleans travel as 1 or 0 ints and are read back as true for any nonzero value.
        writeInt(if (hasSubtitles)  1 else  0)
        writeString(targetLink)
        writeInt(if (isChildContent)  1 else  0)
        writeInt(if (isFamilyFriendly)  1 else  0)
        writeString(contentRating)
        writeString(imageCredits)
        writeInt(if (isRemoveFromHistoryEnabled)  1 else  0)
        writeString(widgetTitle)
        writeInt(if (hasAudioDescription)  1 else  0)
        writeInt(if (hasSignDescriptionLanguage)  1 else  0)
        writeInt(if (isOriginalVersion)  1 else  0)

        // The map is written as a presence flag (0 for null), then its size, then each key
        // followed by its value; writeValue throws for value types Parcel cannot handle.
        if (trackingPiano == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(trackingPiano.size)
            trackingPiano.forEach { (key, value) ->
                writeString(key)
                writeValue(value)
            }
        }

        writeInt(if (isRecommendation)  1 else  0)
    }

    override fun toString(): String {
        return "VideoModel(id=$id, images=$images, shortTitle=$shortTitle, mediumTitle=$mediumTitle, longTitle=$longTitle, showName=$showName, showId=$showId, summary=$summary, channelId=$channelId, publicationName=$publicationName, duration=$duration, broadcastDate=$broadcastDate, expireDate=$expireDate, hasSubtitles=$hasSubtitles, targetLink=$targetLink, isChildContent=$isChildContent, isFamilyFriendly=$isFamilyFriendly, contentRating=$contentRating, imageCredits=$imageCredits, isRemoveFromHistoryEnabled=$isRemoveFromHistoryEnabled, widgetTitle=$widgetTitle, hasAudioDescription=$hasAudioDescription, hasSignDescriptionLanguage=$hasSignDescriptionLanguage, isOriginalVersion=$isOriginalVersion, trackingPiano=$trackingPiano, isRecommendation=$isRecommendation)"
    }


    /**
     * Rebuilds a VideoModel by reading fields in writeToParcel's order; non-null properties are
     * forced with !!, so a null read there throws, while showId and imageCredits accept null.
     */
    class ParcelCreator : Parcelable.Creator<VideoModel?> {

        override fun createFromParcel(source: Parcel) = with(source) {
            VideoModel(
                id = readString()!!,
                images = readParcelable(VideoModel::class.java.classLoader)!!,
                shortTitle = readString()!!,
                mediumTitle = readString()!!,
                longTitle = readString()!!,
                showName = readString()!!,
                showId = readString(),
                summary = readString()!!,
                channelId = readString()!!,
                publicationName = readString()!!,
                duration = readLong(),
                broadcastDate = readLong(),
                expireDate = readLong(),
                hasSubtitles = readInt() != 0,
                targetLink = readString()!!,
                isChildContent = readInt() != 0,
                isFamilyFriendly = readInt() != 0,
                contentRating = readString()!!,
                imageCredits = readString(),
                isRemoveFromHistoryEnabled = readInt() != 0,
                widgetTitle = readString()!!,
                hasAudioDescription = readInt() != 0,
                hasSignDescriptionLanguage = readInt() != 0,
                isOriginalVersion = readInt() != 0,
                trackingPiano = if (readInt() == 0) null else {
                    // The size written before the pairs tells how many key and value reads follow,
                    // and the LinkedHashMap keeps the pairs in the order they were written.
                    val size = readInt()
                    LinkedHashMap<String, Any?>(size).apply {
                        repeat(size) {
                            put(
                                readString()!!,
                                readValue(VideoModel::class.java.classLoader),
                            )
                        }
                    }
                },
                isRecommendation = readInt() != 0,
            )
        }

        /**
         * Returns an array of the requested length with every slot null, matching the nullable
         * element type of this Creator.
         */
        override fun newArray(size: Int): Array<VideoModel?> {
            return arrayOfNulls(size)
        }

    }

    companion object {

        @JvmField
        val CREATOR = ParcelCreator()
    }
}
