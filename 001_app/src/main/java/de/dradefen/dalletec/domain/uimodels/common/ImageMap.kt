/*
 * Holds images keyed by their own key and resolves a key, or a fallback key, to an Image or to its
 * URL with the "{width}" placeholder filled in. Each key holds one Image, so a later add with the
 * same key replaces the earlier one. The companion CREATOR writes the map to a Parcel and rebuilds
 * it, and it can also build an instance from a plain key-to-URL map.
 */
package de.dradefen.dalletec.domain.uimodels.common

import android.os.Parcel
import android.os.Parcelable

class ImageMap() : Parcelable {
     private val map: MutableMap<String, Image> = mutableMapOf<String, Image>()

    constructor(parcel: Parcel) : this() {
        // Fills the map written by writeToParcel, using Image's class loader so the values can be
        // restored.
        parcel.readMap(map, Image::class.java.classLoader)
    }

    fun add(image: Image) {
        map[image.key] = image
    }

    fun getKeys(): Set<String> {
        // Returns the map's live key view rather than a copy, so later adds show up in it.
        return map.keys
    }

    override fun equals(other: Any?): Boolean {
        if (other !is ImageMap) {
            return false
        }
        // Only the entries are compared, which matches hashCode.
        return other.map == map
    }

    override fun hashCode(): Int {
        return map.hashCode()
    }


    // Accessor

    fun getUrl(key: String): String {
        // A missing key gives an empty string rather than null.
        return map[key]?.url ?: ""
    }

    fun getImage(key: String): Image? {
        return map[key]
    }

    fun getImage(key: String, keyFallback: String): Image? {
        return map[key] ?: map[keyFallback]
    }

    fun getImage(key: String, keyFallback: String, width: Int): String {
        // The primary key wins. If it is absent, the fallback URL is used, and if both are absent
        // replaceUrl runs on "" and returns "". For example, "img_{width}.jpg" with width 320
        // becomes "img_320.jpg".
        return if (map[key] != null) replaceUrl(map[key]!!.url, width) else replaceUrl(
            map[keyFallback]?.url ?: "",
            width
        )
    }

    fun getImage(key: String, width: Int): String {
        val image = map[key]
        // This overload has no fallback, so a missing key yields "".
        return if (image != null) replaceUrl(image.url, width) else ""
    }


    // Parcelable

    companion object CREATOR : Parcelable.Creator<ImageMap> {
        override fun createFromParcel(parcel: Parcel): ImageMap = ImageMap(parcel)
        override fun newArray(size: Int): Array<ImageMap?>  = arrayOfNulls(size)

        const val TYPE_16x9 = "aspect16x9"
        const val TYPE_16x7 = "aspect16x7"
        const val TYPE_1x1 = "aspect1x1"
        const val TYPE_3x4 = "aspect3x4"
        const val TYPE_VAR_XS = "varxs"
        const val TYPE_VAR_S = "vars"
        const val TYPE_VAR_M = "varm"
        const val TYPE_VAR_L = "varl"
        const val TYPE_VAR_XL = "varxl"
        const val TYPE_VAR_POD_M = "varpodm"
        const val TYPE_VAR_POD_L = "varpodl"
        const val TYPE_STAGE_2BG_1424 = "stage2bg1424"
        const val TYPE_STAGE_2BG_754 = "stage2bg754"
        const val TYPE_STAGE_2BG_996 = "stage2bg996"

        fun fromMap(map: Map<String, String>): ImageMap {
            val newImageMap = ImageMap()
            for (key in map.keys) {
                // Each key comes from map.keys, so this lookup finds a value.
                val url = map[key]!!
                newImageMap.add(Image(key, url))
            }
            return newImageMap
        }
    }

    override fun describeContents(): Int = 0
    override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.writeMap(map)


    // Helper

    private fun replaceUrl(url: String, width: Int): String {
        // Replaces every "{width}" occurrence, and a URL without it comes back unchanged.
        return url.replace("{width}", "$width")
    }
}
