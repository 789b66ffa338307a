/*
 * Holds a serializable image reference: its kind and URL, plus optional display metadata that
 * defaults to null.
 */
package de.briritra.elderio.lib.model

import kotlinx.serialization.Serializable

@Serializable
data class MetaImage(
    val kind: MetaImageType,
    val url: String,
    val aspectRatio: ImageAspectRatio? = null,
    val imageSourceName: String? = null,
    val title: String? = null,
    val alt: String? = null,
    val colorScheme: ColorScheme? = null,
    /** Stated media type of the image (e.g. `image/avif`), if known. */
    val mimeType: String? = null,
) {
    init {
        // Throws IllegalArgumentException for an empty or whitespace-only url, and this check also
        // runs when decoding serialized data.
        require(url.isNotBlank()) { "MetaImage.url must not be empty" }
    }
}
