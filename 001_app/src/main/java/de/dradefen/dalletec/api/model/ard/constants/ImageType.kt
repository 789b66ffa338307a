package de.dradefen.dalletec.api.model.ard.constants

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Enumeration of currently used image aspect ratios. The enumeration also describes
 * the string representation of that ratio used by the ARD API.
 */
@JsonClass(generateAdapter = false)
enum class ImageType(private val apiValue: String) {

    @Json(name = "aspect1x1")
    ASPECT_RATIO_1x1("aspect1x1"),
    @Json(name = "aspect3x4")
    ASPECT_RATIO_3x4("aspect3x4"),
    @Json(name = "aspect16x7")
    ASPECT_RATIO_16x7("aspect16x7"),
    @Json(name = "aspect16x9")
    ASPECT_RATIO_16x9("aspect16x9"),
    @Json(name = "aspect24x9")
    ASPECT_RATIO_24x9("aspect24x9"),
    UNKNOWN("unknown");

    companion object {
        private val apiValueMap: Map<String, ImageType>

        init {
            // Built once when the class loads. Keys are the apiValue strings, which are all
            // distinct, so no entry overwrites another.
            apiValueMap = values().associateBy { it.apiValue }
        }

        /** The type with the given name or API value (stored image maps use either), or null for one the app does not know. */
        fun fromString(value: String): ImageType? = entries.firstOrNull { it.name == value } ?: apiValueMap[value]
    }
}
