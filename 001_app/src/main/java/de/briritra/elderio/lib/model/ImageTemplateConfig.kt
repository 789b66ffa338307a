/*
 * Serializable image template settings with an optional width range and optional named sizes;
 * equals and hashCode are written by hand to cover the array field.
 */
package de.briritra.elderio.lib.model

import kotlinx.serialization.Serializable

@Serializable
data class ImageTemplateConfig(
    val width: ImageTemplateWidthConfig? = null,
    val size: Array<ImageTemplateNamedSizeConfig>? = null
) {
    // The size array is compared by content, not by reference
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as ImageTemplateConfig

        if (width != other.width) return false
        // Two null size arrays count as equal here.
        if (!size.contentEquals(other.size)) return false

        return true
    }

    override fun hashCode(): Int {
        // A null width or a null size array each contributes 0 to the hash.
        return (width?.hashCode() ?: 0) * 31 + size.contentHashCode()
    }
}
