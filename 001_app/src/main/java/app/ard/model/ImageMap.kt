/*
 * Holds at most one Image per ImageType and turns those images into urls, choosing among aspect
 * ratios and filling in width placeholders. Images enter through addImage or through
 * ImageMapCreator.fromMap. Missing keys yield null Images or empty-string urls.
 */
package app.ard.model

import android.os.Parcel
import android.os.Parcelable
import de.dradefen.dalletec.api.model.ard.constants.ImageType
import de.dradefen.dalletec.api.model.ard.constants.ImageType.ASPECT_RATIO_16x7
import de.dradefen.dalletec.api.model.ard.constants.ImageType.ASPECT_RATIO_16x9
import de.dradefen.dalletec.api.model.ard.constants.ImageType.ASPECT_RATIO_1x1
import de.dradefen.dalletec.api.model.ard.constants.ImageType.UNKNOWN
import logging.Logs
import logging.logException

class ImageMap : Parcelable {

    /**
     * A LinkedHashMap, so toString and toUrlMap follow insertion order; equals ignores order.
     */
    private val images: MutableMap<ImageType, Image> = LinkedHashMap()

    constructor() {
    }

    @Suppress("UNCHECKED_CAST")
    constructor(parcel: Parcel) : this() {
        // Image's class loader is passed so the Image values stored by writeMap can be recreated.
        parcel.readMap(images, Image::class.java.classLoader)
    }

    val keys: Set<ImageType>
        get() = images.keys

    fun addImage(image: Image) {
        images.put(image.key, image)
    }

    private fun replaceWidth(url: String, width: Int): String {
        return url.replace("{width}", width.toString())
    }

    /**
     * Appends with an ampersand, so the url must already carry a query string.
     */
    private fun addWatermark(url: String, width: Int): String {
        return "$url&impolicy=watermark&imwidth=$width"
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeMap(images)
    }

    fun getImage(key: ImageType): Image? {
        return images[key]
    }

    override fun equals(other: Any?): Boolean {
        if (other !is ImageMap) {
            return false
        }

        return other.images == images
    }

    override fun hashCode(): Int {
        return images.hashCode()
    }

    /**
     * When no 16:7 image is present, an image labelled UNKNOWN with 1920x840 in the url is used instead.
     */
    fun getImageWithFallback(key: ImageType, keyFallback: ImageType): Image? {
        // Example: asking for ASPECT_RATIO_16x7 with no 16x7 entry returns an UNKNOWN image whose
        // url contains /1920x840/. Otherwise key is tried first, then keyFallback, and the result
        // is null if neither exists.
        if (key == ASPECT_RATIO_16x7 && !images.containsKey(key) && images.containsKey(UNKNOWN) && images[UNKNOWN]!!.url.contains("/1920x840/")) {
            return images[UNKNOWN]
        }
        return getImage(key) ?: getImage(keyFallback)
    }

    fun getPreferredImage(square: Boolean): Image? {
        // A square request without a 1x1 image falls through to the wide branch. That branch
        // prefers 16x7 over 16x9 and can still return null.
        return if (square && keys.contains(ASPECT_RATIO_1x1)) {
            getImage(ASPECT_RATIO_1x1)
        } else {
            getImage(if (keys.contains(ASPECT_RATIO_16x7)) ASPECT_RATIO_16x7 else ASPECT_RATIO_16x9)
        }
    }

    fun getImageUrl(key: ImageType, width: Int, watermark: Boolean = false): String {
        val image = getImage(key) ?: return ""
        var url = image.url
        // The watermark is added before width substitution: url a?w={width} with width 320 becomes
        // a?w=320&impolicy=watermark&imwidth=320.
        if (watermark) {
            url = addWatermark(url, width)
        }
        return replaceWidth(url, width)
    }

    fun getImageUrlOrEmpty(key: ImageType): String {
        return images[key]?.url ?: ""
    }

    fun hasAllAspectRatios() = keys.containsAll(listOf(ImageType.ASPECT_RATIO_1x1, ImageType.ASPECT_RATIO_16x7, ImageType.ASPECT_RATIO_16x9))

    fun toUrlMap(): Map<ImageType, String> {
        val strings = mutableMapOf<ImageType, String>()
        for ((type, image) in images) {
            strings[type] = image.url
        }
        return strings
    }

    override fun toString(): String {
        return images.toString()
    }

    class ImageMapCreator : Parcelable.Creator<ImageMap> {
        override fun createFromParcel(parcel: Parcel): ImageMap {
            return ImageMap(parcel)
        }

        override fun newArray(size: Int): Array<ImageMap?> {
            return arrayOfNulls(size)
        }

        /**
         * Null-key entries are logged, with their value as metadata, and then dropped.
         */
        fun fromMap(map: Map<ImageType?, String>): ImageMap {
            val container = ImageMap()
            for ((key, value) in map) {
                if (key == null) {
                    val msg = "Key for value $value in image map is null"
                    val logger = Logs.compositeLogger
                    logger.putMetaData("imageMapValueForNullKey", value)
                    logger.logException(Exception(msg))
                } else {
                    container.addImage(Image(key, value))
                }
            }

            return container
        }
    }

    companion object {
        /**
         * Typed as ImageMapCreator, so callers can reach fromMap through ImageMap.CREATOR.
         */
        @kotlin.jvm.JvmField
        val CREATOR: ImageMapCreator = ImageMapCreator()
    }
}
